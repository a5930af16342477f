/*
 * Serializable entry of DiscountData.youhui; both amounts and the id are held as strings.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class Discount  implements Serializable{

	public String youhui_id;
	public String order_amount;//订单金额
	public String youhui_amount;//金额
}
