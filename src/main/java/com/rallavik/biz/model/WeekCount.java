/*
 * Serializable week totals as strings: an overall _count and one count per client channel, held in
 * Data.week_count.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class WeekCount implements Serializable {

	public String _count;
	public String weixin_count;
	public String android_count;
	public String ios_count;
	public String wap_count;
}
