/*
 * Each factory call opens a private SharedPreferences file by name through the application
 * context. put writes synchronously with commit, and getString gives "" for an absent key, so
 * Api.initUrl builds the URLs with no prefix when none is stored.
 */
package com.rallavik.biz.utils.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallavik.biz.activity.MyApplicaton;

/**
 * Named SharedPreferences stores; getAppNet() keeps the server choice.
 */
public class SP {

    private final SharedPreferences preferences;

    private SP(String name) {
        preferences = MyApplicaton.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SP getAppNet() {
        return new SP("app_net");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /**
     * An absent key reads as "".
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
