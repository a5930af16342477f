/*
 * Sends server API calls in two ways. Retrofit services go to Api.BASE_URL with a cookie jar kept
 * in shared preferences and a 15-second connect timeout. Multipart uploads go through okhttpfinal
 * to BASE_URL plus "api.php". Each call adds the same client fields (client "BIZ", OS "ANDROID",
 * city "0550", client type, token and version) to the API name and parameter string. The two
 * Retrofit builders differ only in log level and service interface.
 */
package com.rallavik.biz.utils;

import android.text.TextUtils;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.rallavik.biz.activity.MyApplicaton;
import com.rallavik.biz.interfaces.ApiRequestInterface;
import com.rallavik.biz.interfaces.ApiRequestJsonInterfce;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.BizResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * okhttp  封装
 */
public class HttpUtils {

    public static ApiRequestInterface getRetrofit() {
        // A new client is built on every call, but the jar loads and saves cookies through shared
        // preferences, so a session cookie set by one request is seen by later ones.
        ClearableCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplicaton.getAppContext()));
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies, while the JSON variant below logs only
        // headers.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();
        // Retrofit rejects a base URL that does not end in "/", which is also why the upload path
        // can append "api.php" directly.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(ApiRequestInterface.class);
    }

    public static Call<BizResponse> requestData(String api, String param) {

        // Arguments are positional, so their order must follow ApiRequestInterface. An empty
        // VERSION_NAME is sent as "1.0.0".
        return getRetrofit().requestData(api, "BIZ", "ANDROID", Utils.getClientStr(), "0550",
                Api.TOKEN, TextUtils.isEmpty(Api.VERSION_NAME) ? "1.0.0" : Api.VERSION_NAME, param);
    }

    public static ApiRequestJsonInterfce getJsonRetrofit() {
        ClearableCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplicaton.getAppContext()));
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(ApiRequestJsonInterfce.class);
    }

    // 请求通用的JSON
    public static Call<ResponseBody> requstJsonData(String api, String params) {
        // Here version comes before city and token, matching the parameter order of
        // ApiRequestJsonInterfce rather than that of requestData.
        return getJsonRetrofit().requestJsonData(api, "BIZ", "ANDROID", Utils.getClientStr(),
                TextUtils.isEmpty(Api.VERSION_NAME) ? "1.0.0" : Api.VERSION_NAME, "0550", Api.TOKEN, params);
    }

    //  上传文件
    public static void requestFileData(String api, RequestParams params, BaseHttpRequestCallback<BizResponse> httpCallback) {
        params.addFormDataPart("CLIENT_API", "BIZ");
        params.addFormDataPart("CLIENT_OS", "ANDROID");
        params.addFormDataPart("CITY_ID", "0550");
        params.addFormDataPart("CLIENT_TYPE", Utils.getClientStr());
        // Uploads use UPLOAD_TOKEN, not the TOKEN sent by the Retrofit calls.
        params.addFormDataPart("TOKEN", Api.UPLOAD_TOKEN);
        params.addFormDataPart("CLIENT_VAR", TextUtils.isEmpty(Api.VERSION_NAME) ? "1.0.0" : Api.VERSION_NAME);
        params.addFormDataPart("API", api);
        // The callback receives the result, and the method itself returns nothing.
        HttpRequest.post(Api.BASE_URL + "api.php", params, httpCallback);
    }
}
