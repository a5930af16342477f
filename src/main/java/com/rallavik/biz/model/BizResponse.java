/*
 * Reply envelope for requestData: the server's error and message plus the payload decoded into
 * Data.
 */
package com.rallavik.biz.model;

public class BizResponse {
	public Data data;
	public String message;
	public String error;
}
