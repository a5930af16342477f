/*
 * Serializable customer review tied to an order and a shop, with its photos, the shop's reply and
 * both times as strings; Data, Items and Order each embed one.
 */
package com.rallavik.biz.model;

import java.io.Serializable;
import java.util.List;

public class CommentInfo implements Serializable {

	public List<String> photo_list;
	public String content;
	public String reply;
	public String uid;
	public String dateline;
	public String reply_time;
	public String comment_id;
	public String shop_id;
	public String order_id;

}
