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

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import cn.jpush.android.api.JPushInterface;

/**
 * The home screen started as the seed shop, a push as the push service delivers it, and the views
 * the tests read.
 */
abstract class HomeTestBase extends AppTestBase {

    /**
     * Screens of earlier tests stay subscribed to the event bus, and a bound click of an earlier
     * test whose re-enabling never ran would swallow this test's first click: both are reset.
     */
    @Before
    public void forgetEarlierTests() throws Exception {
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    static MainActivity home() {
        loginAsSeedShop();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> text(a, R.id.tv_jie_num).length() > 0);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<Dialog> tips() {
        List<Dialog> tips = new ArrayList<>();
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
        throw new AssertionError("no new order in the seed");
    }
}
