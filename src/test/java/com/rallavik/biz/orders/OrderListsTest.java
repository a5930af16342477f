/*
 * Robolectric tests of OrderManageActivity's four tabs. The tabs are pages of a ViewPager whose
 * fragments each hold a ListView (lv_message) inside a SpringView. The tests cover which orders
 * each tab lists and in what order, paging with pull-up, and reloading on pull-down, on showing a
 * tab again and on EventBus events. They also check that a failed load-more hides its extra views
 * and that the next pull loads the page. open, list and ids are shared helpers that the other
 * order tests import.
 */
package com.rallavik.biz.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.OrderManageActivity;
import com.rallavik.biz.adapter.PagerAdapter;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.service.OrderRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListsTest extends AppTestBase {

    /**
     * The "status" extra picks the tab shown first; opening with 1 shows the pager at item 1.
     */
    static OrderManageActivity open(int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class).putExtra("status", status);
        return Robolectric.buildActivity(OrderManageActivity.class, intent).setup().get();
    }

    static ListView list(OrderManageActivity a, int tab) {
        ViewPager pager = a.findViewById(R.id.order_viewpager);
        // Reaches into the tab's fragment view, so it needs that fragment's view to have been
        // created by the pager.
        return ((PagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.lv_message);
    }

    static List<String> ids(OrderManageActivity a, int tab) {
        ListView lv = list(a, tab);
        List<String> ids = new ArrayList<>();
        // The adapter is checked on every pass, so a tab not yet loaded gives an empty list
        // instead of throwing, and await conditions simply stay false until data arrives.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            ids.add(((Items) lv.getAdapter().getItem(i)).order_id);
        }
        return ids;
    }

    @Test
    public void eachTabListsItsStateAndTheStatusExtraPicksTheTab() {
        loginAsSeedShop();
        OrderManageActivity a = open(1);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.order_viewpager)).getCurrentItem());
        // The in-progress tab lists the five seeded orders from newest id to oldest: 1009 down to
        // 1005.
        await(() -> ids(a, 1).equals(Arrays.asList("1009", "1008", "1007", "1006", "1005")));
        a.findViewById(R.id.text1).performClick();
        await(() -> ids(a, 0).equals(Arrays.asList("1012", "1011", "1010")));
        a.findViewById(R.id.text3).performClick();
        await(() -> ids(a, 2).equals(Arrays.asList("1004", "1003", "1002")));
        a.findViewById(R.id.text4).performClick();
        await(() -> ids(a, 3).equals(Arrays.asList("1001")));
    }

    @Test
    public void pullUpPagesPullDownAndEventsReloadOrSwitchTab() {
        for (int i = 0; i < 11; i++) {
            // Each copy keeps 1012's fields, including its open status, so it lands on tab 0 under
            // a new id with a later dateline.
            JSONObject o = (JSONObject) backend.store.find("orders", "order_id", "1012").clone();
            o.put("order_id", String.valueOf(2000 + i));
            o.put("dateline", String.valueOf(1796000000 + i));
            backend.store.table("orders").add(o);
        }
        loginAsSeedShop();
        OrderManageActivity a = open(0);
        // The 3 seeded open orders plus 11 copies make 14; the first page holds 10.
        await(() -> ids(a, 0).size() == 10);
        SpringView spring = (SpringView) list(a, 0).getParent();
        // Load-more fetches the remaining 4, and 2000, the copy with the lowest added dateline,
        // comes last at index 13.
        spring.callLoadmore();
        await(() -> ids(a, 0).size() == 14 && ids(a, 0).get(13).equals("2000"));
        // shown again, the tab reloads from page 1
        a.findViewById(R.id.text3).performClick();
        a.findViewById(R.id.text1).performClick();
        await(() -> ids(a, 0).size() == 10);
        spring.callLoadmore();
        await(() -> ids(a, 0).size() == 14);
        // A pull-down refresh drops back to the first page of 10.
        spring.callFresh();
        await(() -> ids(a, 0).size() == 10);
        backend.store.find("orders", "order_id", "1012").put("order_status", "-1");
        // The store is changed behind the app, and the "order_ok" event reloads the tab, so 1012,
        // now "-1", leaves it.
        EventBus.getDefault().post(new RefreshEvent("order_ok"));
        await(() -> !ids(a, 0).contains("1012"));
        backend.store.find("orders", "order_id", "1012").put("order_status", "0");
        // An OrderRefreshEvent for 1012 also reloads the list, bringing the order back once its
        // status is "0" again.
        EventBus.getDefault().post(new OrderRefreshEvent("1012"));
        await(() -> ids(a, 0).contains("1012"));
        OrderRefreshEvent remind = new OrderRefreshEvent("1005");
        remind.setType("Remind");
        EventBus.getDefault().post(remind);
        // A "Remind" event for 1005 switches the pager to tab 1 during the post itself, since the
        // assertion does not wait.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.order_viewpager)).getCurrentItem());
    }

    @Test
    public void aFailedLoadMoreShowsTheNetworkErrorAndTheNextPullLoadsThatPage() {
        // One seeded order from each tab (1012, 1009, 1004, 1001), so its copies land on that same
        // tab.
        String[] sample = {"1012", "1009", "1004", "1001"};
        for (int t = 0; t < 4; t++) {
            for (int i = 0; i < 11; i++) {
                JSONObject o = (JSONObject) backend.store.find("orders", "order_id", sample[t]).clone();
                // Ids run 3000 + 100·t + i, so tab t=2, copy i=5 gives 3205, and the four tabs
                // never share an id.
                o.put("order_id", String.valueOf(3000 + 100 * t + i));
                o.put("dateline", "1700000000");
                backend.store.table("orders").add(o);
            }
        }
        loginAsSeedShop();
        OrderManageActivity a = open(0);
        // The four header views text1 to text4 select tabs 0 to 3.
        int[] tabs = {R.id.text1, R.id.text2, R.id.text3, R.id.text4};
        for (int t = 0; t < 4; t++) {
            int tab = t;
            a.findViewById(tabs[t]).performClick();
            // Each tab has at least 11 copies, so its first page is a full 10 and a second page
            // exists.
            await(() -> ids(a, tab).size() == 10);
            SpringView spring = (SpringView) list(a, tab).getParent();
            serverAnswersErrors();
            awaitNetworkError(spring::callLoadmore);
            for (int i = 0; i < spring.getChildCount(); i++) {
                // After the failed load-more, every SpringView child other than the list must be
                // GONE, so no loading header or footer stays on screen.
                if (spring.getChildAt(i) != list(a, tab)) assertEquals(View.GONE, spring.getChildAt(i).getVisibility());
            }
            pointAtBackend();
            spring.callLoadmore();
            // With the backend answering again, a fresh pull adds the page that failed, taking the
            // count past 10.
            await(() -> ids(a, tab).size() > 10);
        }
    }
}
