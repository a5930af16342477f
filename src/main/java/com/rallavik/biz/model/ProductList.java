/*
 * Serializable order line of Data.product_list, the same as Product without spec_id and desc_info.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class ProductList implements Serializable {

	public String pid;
	public String order_id;
	public String product_name;
	public String product_id;
	public String product_price;
	public String product_number;
	public String amount;
	public String spec_name;
	public String package_price;
}
