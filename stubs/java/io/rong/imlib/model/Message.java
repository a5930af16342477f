package io.rong.imlib.model;

/**
 * Stand-in for the RongCloud SDK's Message: a received chat message (sender and text).
 */
public class Message {
    private final String senderUserId;
    private final String content;

    public Message(String senderUserId, String content) {
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getContent() {
        return content;
    }
}
