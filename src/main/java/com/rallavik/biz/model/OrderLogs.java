/*
 * Serializable entry of an order's logs list, with its status, text, time and source as strings.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class OrderLogs implements Serializable {
	public String log_id;
	public String order_id;
	public String log;
	public String status;
	public String dateline;
	public String from;
}
