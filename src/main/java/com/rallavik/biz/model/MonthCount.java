/*
 * Month totals as strings: an overall _count and one count per client channel, held in
 * Data.month_count.
 */
package com.rallavik.biz.model;

public class MonthCount {

	public String _count;
	public String wap_count;
	public String weixin_count;
	public String android_count;
	public String ios_count;
}
