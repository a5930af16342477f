/*
 * Process-wide static values, including the payout Account and the Bluetooth settings; they last
 * only as long as the app process and registrationID starts empty, not null.
 */
package com.rallavik.biz.model;

public class Global {

	public static Account account;
    public static String mobile;
    public static String bluetooth_address;
    public static boolean speech;
    public static String Bluetooth_Tag;
    public static String PLAT_NAME = "PLAT_NAME";
	//极光
	public static String registrationID = "";
}
