package com.rallavik.biz.activity;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.utils.Utils;

/**
 * The application: opens the stored values and builds the server addresses before any screen.
 */
public class MyApplicaton extends Application {

    private static MyApplicaton instance;

    public static MyApplicaton getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws a NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before the Hawk.get calls below.
        Hawk.init(this).build();
        // Registers with the push service, which gives the id that login and sign-up send.
        JPushInterface.init(this);
        // What login stored keeps the merchant signed in across starts.
        Api.TOKEN = Hawk.get("token", "");
        Api.UPLOAD_TOKEN = Hawk.get("upload_token", "");
        Api.VERSION_NAME = Utils.getVersionName(this);
        Api.initUrl();
    }
}
