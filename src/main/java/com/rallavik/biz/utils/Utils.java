package com.rallavik.biz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;

import com.rallavik.biz.widget.ConfirmDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: dates, numbers, phone numbers, screen sizes.
 */
public class Utils {

    /**
     * A point in degrees.
     */
    public static class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static void syso(String msg) {
        Log.d("biz", msg);
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 11 digits starting with 1 and 3 to 9.
     */
    public static boolean isMobileNumber(String mobile) {
        // The whole string must match, so "+86" or spaces fail; null gives false.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * The device's model, sent as CLIENT_TYPE.
     */
    public static String getClientStr() {
        // "" when the model is unknown.
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getVersionName(Context context) {
        try {
            // Any lookup failure gives "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unix seconds to a date text; an empty or unreadable value gives "".
     */
    public static String convertDate(String seconds, String format) {
        try {
            // Seconds times 1000, so "1" is one second after the epoch; null or non-numeric input
            // gives "".
            return getTime(new Date(Long.parseLong(seconds) * 1000), format);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A date text to unix seconds; one that does not parse gives "".
     */
    public static String convertTime(String date, String format) {
        try {
            // Only ParseException is caught; other exceptions reach the caller.
            return String.valueOf(new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getTime(Date date, String format) {
        // Locale.CHINA sets the names of months and days; the time zone is the device's.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * "HH:mm" to {hour, minute}; null when it does not read.
     */
    public static int[] getHMByStr(String str) {
        try {
            String[] parts = str.split(":");
            // "9:05" gives {9, 5}; with no ':' the missing minute throws and null is returned;
            // extra parts such as ":30" are ignored.
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether the hour and minute of time lie between the start and the end, an end before the
     * start running past midnight.
     */
    public static boolean isCurrentInTimeScope(long ms, Time time, int beginHour, int beginMinute,
                                               int endHour, int endMinute) {
        // In minutes since midnight: 22:00 is 1320, 06:00 is 360, and 23:30 (1410) is inside 22:00
        // to 06:00.
        int now = time.hour * 60 + time.minute;
        int begin = beginHour * 60 + beginMinute;
        int end = endHour * 60 + endMinute;
        if (begin <= end) {
            // Both ends count as inside.
            return now >= begin && now <= end;
        }
        return now >= begin || now <= end;
    }

    public static float toFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            // An unreadable or null value reads as 0.
            return 0;
        }
    }

    /**
     * Converts a Gaode (GCJ-02) point to Baidu's (BD-09).
     */
    public static LatLng gaode_bd_encrypt(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        // Latitude comes first in the result, as in LatLng.
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Asks with message before dialling phone.
     */
    public static void dialPhone(final Context context, String message, final String phone) {
        new ConfirmDialog(context).setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // NEW_TASK lets a non-activity context start the dialer.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }).show();
    }

    public static void doSendSMSTo(Context context, String phone, String message) {
        // No NEW_TASK flag here, so context must be an activity.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", message);
        context.startActivity(intent);
    }
}
