/*
 * Serializable per-customer totals, amount and order count as strings, nested as custom in Data
 * and DiscountData.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class Custom implements Serializable {

	public String total_amount;
	public String total_order;
	public String uid;

}
