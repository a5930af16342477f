/*
 * Serializable object decoded from Data.waimai that pairs shop state such as yy_status and audit
 * with order totals. It also nests the fuller Order, including its review.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class Waimai implements Serializable {

	public Order order;
	public String order_id;
	public String total_price;
	public String order_youhui;
	public String hongbao;
	public String amount;
	public String shop_id;
	public String yy_status;
	public String yy_ltime;
	public String yy_stime;
	public String yy_xiuxi;
	public String audit;
	public String first_youhui;
	public String spend_number;
}
