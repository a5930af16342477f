/*
 * Payload of a DiscoutResponse, a narrower counterpart of Data that shares most of its shop, count
 * and delivery fields. Here youhui is a list of Discount rows where Data holds a string under the
 * same name. As in Data, each field is an optional string filled only when the reply carries it,
 * and the static isRead flag is separate from Data.isRead and outside JSON and serialization.
 */
package com.rallavik.biz.model;

import java.io.Serializable;
import java.util.List;

public class DiscountData implements Serializable {

    public String money;
    public static boolean isRead =  false;
	public String code;

	public String total_money;
	public String week_money;
	public String today_money;

	public String mobile;

	public MonthCount month_count;
	public WeekCount week_count;
	public String month_counts;
	public String week_counts;
	public String orders;
	public String today_count;

	public String total_count;

	public String logo;

    public String pid;
    public String title;

	public String score;
	public String score_kouwei;

	public String freight;
	public String month_money;

	public List<Items> items;
	/**
	 * A list here, so this class decodes replies whose youhui is a JSON array; Data expects a
	 * single value under the same key.
	 */
	public List<Discount> youhui;
	public String youhui_title;
	public String token;
	public String info;
	public String min_amount;//商家的最低配送时间
	public String pei_time;//自配送最低时间
	public String pei_type;

	public String audit;
	public String addr;
	public String cate_id;
	public String cate_name;
	public String icon;
	public String is_daofu;
	public String is_ziti;
	public String is_new;
	public String lat;
	public String lng;
	public String phone;
	public String pmid;
	public String shop_id;
	public List<Cate> cate;
	public List<FreightStage> freight_stage;
	public String city_id;
	public String city_name;
	public String yy_status;
	public String yy_ltime;
	public String yy_stime;
	public String yy_xiuxi;
	public Custom custom;
	public String first_amount;
	public String pei_amount;
	public String pei_distance;
	public String online_pay;

	public String praise_num;
	public String views;
	public String comments;
	public String verify_name;

	public String order_pei_count;
	public String order_jie_count;
	public String order_end_count;
	public String tixian_percent;
	public String sysmsg_count;
	public String tsumsg_count;
	public String odrmsg_count;
	public String pijmsg_count;

	public String product_name;
}
