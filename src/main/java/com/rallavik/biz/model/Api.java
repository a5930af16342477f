package com.rallavik.biz.model;

import com.rallavik.biz.utils.store.SP;

/**
 * The server's addresses and the tokens every request carries.
 */
public class Api {

    /**
     * Null until initUrl runs, so it must run before any request or picture load.
     */
    public static String BASE_URL;
    public static String BASE_PIC_URL;
    public static String YLH_URL;

    /**
     * Empty until login fills them.
     */
    public static String TOKEN = "";
    public static String UPLOAD_TOKEN = "";
    public static String VERSION_NAME = "";

    /**
     * Lets the login screen show the server line and open ServerSelectDialog.
     */
    public static boolean isUrlEditAble = true;

    /**
     * Builds the URLs from the host prefix that ServerSelectDialog stores ("" or "name.") and the
     * one setting that points the app at its server: host and port, the system property
     * "biz.server" (this machine's backend stand-in by default).
     */
    public static void initUrl() {
        // The default is used when the property is not set.
        String server = System.getProperty("biz.server", "localhost:8686");
        BASE_URL = "http://" + SP.getAppNet().getString("base_url") + server + "/";
        BASE_PIC_URL = "http://" + SP.getAppNet().getString("base_picurl") + server + "/";
        YLH_URL = BASE_URL;
    }
}
