/*
 * Serializable holder for a uuid, token and appkey, decoded from Data.rongcloud.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class RongCloud implements Serializable {

	public String uuid;
	public String token;
	public String appkey;
}
