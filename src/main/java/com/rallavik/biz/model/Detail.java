package com.rallavik.biz.model;

import java.io.Serializable;

/**
 * The shop's pintuan and weidian switches; Serializable like the Data that holds it.
 */
public class Detail implements Serializable {

	public String pintuan;
	public String weidian;
}
