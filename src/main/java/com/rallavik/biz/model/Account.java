/*
 * Serializable payout account of a shop, with its type, number, holder name and shop_id held as
 * strings.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class Account implements Serializable {

	public String account_type;
	public String account_number;
	public String account_name;

	public String shop_id;
}
