/*
 * Event object carrying one message string, set by the constructor and read back through getmMsg.
 */
package com.rallavik.biz.model;

public class RefreshEvent {

    private String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
