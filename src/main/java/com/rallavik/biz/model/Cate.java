/*
 * Serializable category whose childrens list holds its subcategories; Data and DiscountData carry
 * lists of these, with ids and order keys held as strings.
 */
package com.rallavik.biz.model;

import java.io.Serializable;
import java.util.List;

public class Cate implements Serializable {

	public String cate_id;
	public String title;
	public String parent_id;
	public String orderby;
	public String dateline;
	public String icon;
	public List<Childrens> childrens;
}
