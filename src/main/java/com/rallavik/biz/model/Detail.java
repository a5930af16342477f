package com.rallavik.biz.model;

/**
 * Not Serializable, so a Data holding a Detail fails Java serialization when detail is non-null.
 */
public class Detail {

	public String pintuan;
	public String weidian;
}
