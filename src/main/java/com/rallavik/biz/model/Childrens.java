/*
 * Serializable subcategory with the same fields as Cate but no nested list, so the tree stops at
 * two levels.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class Childrens implements Serializable {

	public String cate_id;
	public String title;
	public String parent_id;
	public String orderby;
	public String dateline;
	public String icon;
}
