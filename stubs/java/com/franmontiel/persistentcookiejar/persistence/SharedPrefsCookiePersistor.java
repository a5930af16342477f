package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: keeps cookies in the
 * SharedPreferences file "CookiePersistence", one entry per cookie, as the Set-Cookie text together
 * with the URL it came from.
 */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String value = String.valueOf(e.getValue());
            int split = value.indexOf('\n');
            HttpUrl url = split < 0 ? null : HttpUrl.parse(value.substring(0, split));
            Cookie c = url == null ? null : Cookie.parse(url, value.substring(split + 1));
            if (c != null) {
                cookies.add(c);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            String url = (c.secure() ? "https://" : "http://") + c.domain() + c.path();
            // The stub stores the cookie's URL and Set-Cookie text, but the library stores a
            // hex-encoded serialized cookie, so neither can read back what the other wrote.
            editor.putString(key(c), url + "\n" + c);
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            editor.remove(key(c));
        }
        editor.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    private static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name();
    }
}
