/*
 * Catch-all payload decoded from the data object of a BizResponse; each call fills only the fields
 * its reply carries, and every other field stays null. Numbers, flags and times are held as
 * strings, so callers must parse them and handle null or empty values. Nested objects and lists
 * reuse the other model classes, such as Items for list rows, Account for payout details and
 * Waimai for an order lookup. isRead is static, so one value is shared app-wide and it is left out
 * of both JSON decoding and Java serialization.
 */
package com.rallavik.biz.model;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    public List<String > photo_list;
    public String comment_status;
    public CommentInfo comment_info;
    public String comment_id;
    public String product_name;
    public String product_price;
    /**
     * Two product lists of different classes; a reply may fill either one, so readers should check
     * both for null.
     */
    public List<Product> products;
    public List<ProductList> product_list;

    public String amount;
    public String order_id;
    public String total_price;
    public String order_youhui;
    public String hongbao;
    public String youhui;
    public String youhui_title;

    public String pid;
    public String title;
    public String money;
    public static boolean isRead =  false;

	public String code;
	public Account account;

	public String verify;
	public String verify_cy;
	public String verify_dianzhu;
	public String verify_yyzz;
	public String verify_name;
	public List<String> bank_list;

	//提现列表两个字段
	public String pmid;
	public String pay_code;
    public String order_status;
    public String order_status_label;
    public String coupon;

	public String total_money;
	public String week_money;
	public String today_money;

	/**
	 * Order history, one OrderLogs entry per logged step.
	 */
	public List<OrderLogs> logs;
    public String online_pay;
    public String pay_status;
    public String intro;
    public String contact;
    public String mobile;
    public String phone;
    public String isvip;
	public String content;
	public String dateline;

	/**
	 * month_count and week_count are objects while month_counts and week_counts are plain strings;
	 * each decodes only from the JSON key with its exact name.
	 */
	public MonthCount month_count;
	public WeekCount week_count;
	public String month_counts;
	public String week_counts;
	public String orders;
	public String today_count;

	public String msg_new_count;

	public MemberInfo member;
	public Custom custom;
	public RongCloud rongcloud;
	public Waimai waimai;

	public String is_daofu;
	public String is_ziti;
	public String is_new;
	public String agent_id;
	public String audit;

	public String province_id;
	public String city_id;
	public String city_name;

	public String token;
	public String jwt;
	public String new_logo;

	public String shop_id;
	public String shop_photo;
	public String shop_title;
	public String fullFree;
	public String score;
	public String score_kouwei;
	public String score_fuwu;
	public String comments;
	public String praise_num;
	public String views;
	public String areas_id;
	public String addr;
	public String lat;
	public String lng;
	public String icon;
	public String info;

	public String freight;
	public String month_money;
	public String total_count;

	/**
	 * Time slots of the shop; each ShopStatusTime tab_index picks the state listed in that class's
	 * comment.
	 */
	public List<ShopStatusTime> tabs_list;
	public String system_trusteeship;
	public String first_youhui;

	/**
	 * Generic list rows shared by many replies; which Items fields are set depends on the call.
	 */
	public List<Items> items;
	public Staff staff;

	public String sms_code;
	public String id_name;
	public String logo;
	public String id_number;
	public String id_photo;
	public String yz_number;
	public String yz_photo;
	public String cy_number;
	public String cy_photo;
	public String house;
	public String yy_status;
	public String yy_ltime;
	public String yy_stime;
	public String yy_xiuxi;
	public String order_pei_count;
	public String order_jie_count;
	public String order_end_count;

	public String staff_id;



	public String choose_silvercat_bean;
	public String package_price;
	public String tixian_percent;
    public String sysmsg_count;
    public String tsumsg_count;
    public String odrmsg_count;
    public String pijmsg_count;
	public String biz_download;
	public String biz_intro;
	public String biz_version;
	public String order_cancel_count;

	public String isHaveAgent;
	public String agent;
	/**
	 * Agent choices, one Agents entry each; isHaveAgent and agent are separate string fields.
	 */
	public List<Agents> agent_list;
	public String pei_type;

	public String pei_time;
	public String first_amount;
	public String min_amount;
	public String pei_time_label;
	public String cate_name;
	public String pei_amount;
	public String pei_distance;
	public String ylh_mobile;
	public String ylh_id;
	/**
	 * Fee bands, one FreightStage row each, all values still strings.
	 */
	public List<FreightStage> freight_stage;
	public List<Cate> cate;
	public String is_real_business;
	public String cate_id;

	/**
	 * Holds the shop's pintuan and weidian switches.
	 */
	public Detail detail;
	public List<String> week;
	public String ifShowInvite;
}
