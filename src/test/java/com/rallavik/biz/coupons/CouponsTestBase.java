package com.rallavik.biz.coupons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavik.biz.AppTestBase;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the coupon, discount, score and YLH tests. */
abstract class CouponsTestBase extends AppTestBase {

    @Before
    public void signIn() {
        // Every coupon, discount, score and YLH test runs as the seed shop.
        loginAsSeedShop();
    }

    static JSONObject shop() {
        return backend.store.find("shops", "shop_id", "1");
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int count(Activity a, int listId) {
        ListView l = a.findViewById(listId);
        // Returns -1 until an adapter is set, so a wait for a count of 0 cannot pass before the
        // first load.
        return l.getAdapter() == null ? -1 : l.getAdapter().getCount();
    }

    /** Row view of a list, as its adapter makes it. */
    static View row(Activity a, int listId, int position) {
        ListView l = a.findViewById(listId);
        // Builds a fresh row with no view to reuse. It is not the row on screen, but it has the
        // adapter's listeners.
        return l.getAdapter().getView(position, null, l);
    }

    /** Clicks the view and returns what it started, if anything. */
    static Intent click(Activity a, View v) {
        v.performClick();
        idle();
        // Returns null when the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
