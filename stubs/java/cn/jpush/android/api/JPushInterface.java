package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the JPush SDK's JPushInterface: the action and extra names of the push broadcasts
 * (a push reaches the app as such a broadcast to its JPushBroadcast receiver) and a registration
 * id, made once per installation by init and kept in SharedPreferences. There is no push server.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /** Registers this installation: makes its registration id on first start. */
    public static void init(Context context) {
        // Unlike the SDK, which broadcasts ACTION_REGISTRATION_ID once registered, init only makes
        // the id locally and sends no broadcast.
        SharedPreferences p = prefs(context);
        if (!p.contains("registration_id")) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            p.edit().putString("registration_id", id).apply();
        }
        if (debug) {
            System.out.println("JPush registration id: " + getRegistrationID(context));
        }
    }

    /** The id made by init, or "" when the app has not registered (as the SDK before registering). */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }
}
