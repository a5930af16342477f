/*
 * Event object carrying one flag, isBack, set by the constructor but left public and mutable.
 */
package com.rallavik.biz.model;

public class WebViewEvent {

    public boolean isBack;

    public WebViewEvent(boolean back) {
        isBack = back;
    }
}
