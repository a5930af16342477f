/*
 * Reply envelope like BizResponse, but with its payload decoded into a DiscountData.
 */
package com.rallavik.biz.model;

public class DiscoutResponse {
	public DiscountData data;
	public String message;
	public String error;
}
