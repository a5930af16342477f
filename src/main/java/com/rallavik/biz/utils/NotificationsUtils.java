package com.rallavik.biz.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Tells whether the app may post notifications, which the pushed orders rely on.
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This is the app-wide switch only, not any one channel's setting.
        return nm.areNotificationsEnabled();
    }
}
