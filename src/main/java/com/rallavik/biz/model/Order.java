package com.rallavik.biz.model;

import java.io.Serializable;

import org.w3c.dom.Comment;

/**
 * comment is typed as org.w3c.dom.Comment, so a JSON object under that key will not map to a
 * review.
 */
public class Order implements Serializable {

    public String total_price;
    public String order_youhui;
    public String hongbao;
    public String amount;
    public Comment comment;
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
