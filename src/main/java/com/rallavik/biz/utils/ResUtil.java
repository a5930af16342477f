/*
 * Looks up resources through the application singleton, so callers need no Context of their own.
 * Every method requires MyApplicaton.getInstance() to return a live instance.
 */
package com.rallavik.biz.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.rallavik.biz.activity.MyApplicaton;

/**
 * 资源相关方法工具类
 */
public class ResUtil {
    /**
     * 获取尺寸
     */
    public static float getDimension(@DimenRes int resId) {
        return MyApplicaton.getInstance().getResources().getDimension(resId);
    }

    /**
     * 获取字符串资源
     */
    @NonNull
    public static String getString(int stringId, Object... formatArgs) {
        // formatArgs fill the string's format placeholders. For example, a resource "%1$d items"
        // with 3 gives "3 items".
        return MyApplicaton.getInstance().getString(stringId, formatArgs);
    }

    @NonNull
    public static String getString(int stringId) {
        return MyApplicaton.getInstance().getString(stringId);
    }

    public static int getColor(@ColorRes int color) {
        // ContextCompat picks the right color lookup for the running API level, and the result is
        // a packed ARGB int, not a resource id.
        return ContextCompat.getColor(MyApplicaton.getInstance(), color);
    }

    public static boolean getBoolean(@BoolRes int resId) {
        return MyApplicaton.getInstance().getResources().getBoolean(resId);
    }

    public static int getInteger(@IntegerRes int resId) {
        return MyApplicaton.getInstance().getResources().getInteger(resId);
    }

    public static Drawable getDrawable(@DrawableRes int drawableRes){
        return ContextCompat.getDrawable(MyApplicaton.getInstance(),drawableRes);
    }
}
