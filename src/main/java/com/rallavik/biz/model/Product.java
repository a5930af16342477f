/*
 * Serializable order line of Data.products; it has every ProductList field plus spec_id and
 * desc_info, all held as strings.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class Product implements Serializable {
    public String pid;
    public String product_id;
    public String order_id;
    public String product_name;
    public String spec_id;
    public String product_price;
    public String product_number;
    public String desc_info;
    public String amount;
    public String spec_name;
    public String package_price;
}
