package com.rallavik.biz.model;

import java.io.Serializable;

/**
 * The order under waimai in a pickup check's reply; comment is the customer's review.
 */
public class Order implements Serializable {

    public String total_price;
    public String order_youhui;
    public String hongbao;
    public String amount;
    public CommentInfo comment;
    public String order_id;
    public String contact;
    public String mobile;
    public String intro;
    public String dateline;
    public String first_youhui;
    public String maidan_amount;
    public String unyouhui;
    public String spend_number;
}
