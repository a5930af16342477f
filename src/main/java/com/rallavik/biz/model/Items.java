/*
 * Serializable catch-all row for list replies such as orders, products, comments and messages;
 * each call fills only its own subset of string fields. It also implements IDragEntity, with the
 * id backed by the public int index, so getId and setId read and write index directly. Any direct
 * write to index therefore changes the id the drag code sees.
 */
package com.rallavik.biz.model;

import com.rallavik.biz.widget.dragdrop.IDragEntity;

import java.io.Serializable;
import java.util.List;

public class Items implements Serializable, IDragEntity {

	public String note;
	public String mobile;
	public String date;
	public String status;
	public String amount;
	public String order_id;
	public String order_status_label;
	public String order_status;
	public String product_id;
	public String picked;

	public String count;
	public String pic_id;
	public String photo_id;

	public String price;
	public String photo;

	public String coupon_id;
	public String coupon_amount;



	public String closed;
	public String is_onsale;
	public String stock;
	public String cate_name;
	public String sale_count;

	public String ltime;
	public String addr;
	public String contact;

	public String name;
	public String dateline;
	public String num;
	public String stime;


	
	public String title;
	public String icon;
	public String nickname;
	public String face;
	public String day;
	public String uid;
	public String intro;
	public String money;
	public String shop_id;

	/**
	 * The id is index rather than a server id, and it is 0 until set, so rows that were never
	 * assigned one all share id 0.
	 */
	@Override
	public int getId() {
		return index;
	}

	@Override
	public void setId(int id) {
		 this.index = id;
	}

	public int index;

	public String cate_id;

    /**
     * Local selection flag, false by default; JSON fills it only if a key with this exact name is
     * sent.
     */
    public  boolean isCheckd;
    public String sales;
    public String is_best;

	public String plat_id;
	public String order_amount;

	public String use_count;

    public List<String> photo_list;
    public String staff_id;
    public String hongbao;
    public String house;
    public String sale_sku;

	//SKU START
	public String spec_id;
	public String spec_name;
	public String spec_photo;
	//SKU END

	public List<Childrens> childrens;
	public String orderby;
	public String parent_id;

	public String mkey;
	public String apikey;
	public String partner;

	public String is_read;
	public String isQiniu;

	public String machine_code;

	public String sku;
	public String package_price;

	//评价返回
	public String score_fuwu;
	public String score_kouwei;
	public String content;
	public String comment_status;
	public String reply;
	public String reply_time;
	/**
	 * Reviewer and review detail nested in comment rows, as in Data.
	 */
	public MemberInfo member;
	public CommentInfo comment_info;
	public String comment_id;

	public String msg_id;

	public String pei_time;
	public String pei_time_label;
	public String pei_type;
}
