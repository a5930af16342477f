/*
 * Serializable user summary with nickname, uid and face, nested as member in Data and Items.
 */
package com.rallavik.biz.model;

import java.io.Serializable;

public class MemberInfo implements Serializable {

	
	public String nickname;
	public String uid;
	public String face;

}
