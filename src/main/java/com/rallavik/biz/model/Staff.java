/*
 * Serializable staff member with a name, mobile, id and a location as lng and lat strings.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class Staff implements Serializable {

	public String name;
	public String mobile;
	public String staff_id;
	public String lng;
	public String lat;
}
