/*
 * Serializable time slot of Data.tabs_list; tab_index picks the state, bounded by start_time and
 * end_time.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class ShopStatusTime implements Serializable {

	public String tab_index;//	  0	营业  1 店休  2 小休
	public String start_time;
	public String end_time;
}
