package com.rallavik.biz.model;

import com.rallavik.biz.utils.store.SP;

/**
 * The server's addresses and the tokens every request carries.
 */
public class Api {

    /**
     * The one setting that points the app at its server: host and port, read from the system
     * property "biz.server" (this machine's backend stand-in by default).
     */
    public static final String SERVER = System.getProperty("biz.server", "localhost:8686");

    public static String BASE_URL;
    public static String BASE_PIC_URL;
    public static String YLH_URL;

    public static String TOKEN = "";
    public static String UPLOAD_TOKEN = "";
    public static String VERSION_NAME = "";

    /**
     * Lets the login screen show the server line and open ServerSelectDialog.
     */
    public static boolean isUrlEditAble = true;

    /**
     * Builds the URLs from the host prefix that ServerSelectDialog stores ("" or "name.").
     */
    public static void initUrl() {
        BASE_URL = "http://" + SP.getAppNet().getString("base_url") + SERVER + "/";
        BASE_PIC_URL = "http://" + SP.getAppNet().getString("base_picurl") + SERVER + "/";
        YLH_URL = BASE_URL;
    }
}
