package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.model.Message;

/**
 * Stand-in for the RongCloud SDK's RongIMClient: the chat connection without a chat server. A
 * connect with a non-empty token succeeds (the user id is the token's part before its first ':',
 * or the whole token), an empty one is reported as incorrect; callbacks come on the main looper.
 * Messages that the chat service would push are handed to the registered listener by receive,
 * which also keeps each sender's conversation (its last message) for the conversation list.
 */
public class RongIMClient {

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public enum ErrorCode {UNKNOWN, RC_CONN_ID_REJECT, RC_CONN_NOT_AUTHRORIZED}

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener sListener;
    private static final Map<String, String> CONVERSATIONS = new LinkedHashMap<>();

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        // Unlike the SDK, no server checks the token. Only an empty token fails, and onError is
        // never called.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(token)) {
                callback.onTokenIncorrect();
            } else {
                int colon = token.indexOf(':');
                callback.onSuccess(colon > 0 ? token.substring(0, colon) : token);
            }
        });
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sListener = listener;
    }

    /** Delivers a message pushed by the chat service to the listener; false if none is set. */
    public static boolean receive(Message message) {
        CONVERSATIONS.remove(message.getSenderUserId());
        CONVERSATIONS.put(message.getSenderUserId(), message.getContent());
        return sListener != null && sListener.onReceived(message, 0);
    }

    /** The received conversations: sender to last message, the latest conversation last. */
    public static Map<String, String> conversations() {
        return CONVERSATIONS;
    }
}
