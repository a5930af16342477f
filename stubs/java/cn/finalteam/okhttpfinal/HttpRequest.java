/*
 * Builds one multipart form, text parts first and file parts after, queues it on the shared OkHttp
 * client and posts each outcome to the main looper: onStart, then onFailure or onSuccess, then one
 * onFinish. A String callback gets the raw reply text; other types are read by Gson, and a parse
 * error ends in ERROR_RESPONSE_JSON_EXCEPTION.
 */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for OkHttpFinal's HttpRequest: post sends the RequestParams as a multipart/form-data
 * POST with OkHttp and parses the reply body with Gson into the callback's type; the callback is
 * called on the main looper.
 */
public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    public static <T> void post(String url, RequestParams params, final BaseHttpRequestCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.textParts.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : params.fileParts) {
            File f = e.getValue();
            body.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(OCTET, f));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        main.post(callback::onStart);
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final int code = e instanceof SocketTimeoutException
                        ? BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT : BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN;
                final String msg = String.valueOf(e.getMessage());
                main.post(() -> {
                    callback.onFailure(code, msg);
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Headers headers = response.headers();
                final int status = response.code();
                final String text = response.body() == null ? null : response.body().string();
                main.post(() -> {
                    if (!response.isSuccessful()) {
                        callback.onFailure(status, response.message());
                    } else if (text == null || text.isEmpty()) {
                        callback.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_NULL, "服务器无返回数据");
                    } else {
                        T value;
                        try {
                            value = parse(text, callback);
                        } catch (JsonParseException e) {
                            callback.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_JSON_EXCEPTION, "数据解析失败");
                            callback.onFinish();
                            return;
                        }
                        callback.onSuccess(headers, value);
                    }
                    callback.onFinish();
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String text, BaseHttpRequestCallback<T> callback) {
        if (callback.type == String.class) {
            return (T) text;
        }
        return new Gson().fromJson(text, callback.type);
    }
}
