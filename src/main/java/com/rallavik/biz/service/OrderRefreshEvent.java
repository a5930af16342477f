package com.rallavik.biz.service;

import com.rallavik.biz.model.RefreshEvent;

/**
 * Event-bus message for a pushed order: the message is the order id, the type is "Remind" for a
 * reminder push. Being a RefreshEvent, it also reaches the RefreshEvent subscribers.
 */
public class OrderRefreshEvent extends RefreshEvent {

    /**
     * Null unless setType is called, so compare it as "Remind".equals(type).
     */
    private String type;

    public OrderRefreshEvent(String msg) {
        super(msg);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
