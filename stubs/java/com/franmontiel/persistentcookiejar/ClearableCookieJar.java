package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * Stand-in for PersistentCookieJar's ClearableCookieJar: an OkHttp CookieJar that can be emptied.
 */
public interface ClearableCookieJar extends CookieJar {
    void clearSession();

    void clear();
}
