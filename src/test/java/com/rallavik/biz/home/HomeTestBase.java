/*
 * Helpers shared by the home and print tests. home() logs in the seed shop, starts the main screen
 * and waits until the waiting-order counter has text. push() broadcasts a notification-received
 * intent whose extra JSON carries the sound, order id and type. tips() keeps only the TipDialog
 * instances among the shown dialogs, in the order they were shown. firstNewOrder() returns the
 * seed shop's first order with status "0".
 */
package com.rallavik.biz.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.MainActivity;
import com.rallavik.biz.dialog.TipDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The home screen started as the seed shop, a push as the push service delivers it, and the views
 * the tests read.
 */
abstract class HomeTestBase extends AppTestBase {

    static MainActivity home() {
        loginAsSeedShop();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-empty counter means the first data load has reached the screen.
        await(() -> text(a, R.id.tv_jie_num).length() > 0);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<Dialog> tips() {
        List<Dialog> tips = new ArrayList<>();
        // Dialogs keep their show order, so index 0 is the first tip shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof TipDialog) tips.add(d);
        return tips;
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static void push(String sound, String orderId, String type) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"sound\":\"" + sound + "\",\"order_id\":\"" + orderId + "\",\"type\":\"" + type + "\"}"));
        idle();
    }

    static String firstNewOrder() {
        for (JSONObject o : backend.store.where("orders", "shop_id", "1")) {
            if ("0".equals(o.getString("order_status"))) return o.getString("order_id");
        }
        // Fails the calling test when the seed holds no status-"0" order for shop 1.
        throw new AssertionError("no new order in the seed");
    }
}
