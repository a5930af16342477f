/*
 * Checks the message center's four tabs against seeded unread messages: the badge counts, each
 * tab's unread list, and marking a message read by opening it. The helpers reach the list through
 * the pager's current fragment, so after each tab click they follow the newly shown page. The
 * second test grows the table to check paging and error replies.
 */
package com.rallavik.biz.evalmsg;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.MessageActivity;
import com.rallavik.biz.adapter.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTestBase {

    /**
     * Takes the fragment for the pager's current item from the adapter and returns its view, so
     * the result changes when a tab is switched.
     */
    private static View page(MessageActivity a) {
        ViewPager pager = a.findViewById(R.id.message_viewpager);
        return ((PagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static ListView list(MessageActivity a) {
        return page(a).findViewById(R.id.lv_message);
    }

    @Test
    public void fourTabsListUnreadMessagesAndReadingClearsTheCounts() {
        loginAsSeedShop();
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        int[] tabs = {R.id.text1, R.id.text2, R.id.text3, R.id.text4};
        int[] badges = {R.id.num1, R.id.num2, R.id.num3, R.id.num4};
        // Unread counts per tab in the seed data, in the same order as the tabs and badges above.
        String[] unread = {"2", "2", "1", "1"};
        await(() -> list(a).getAdapter().getCount() == 2);
        for (int t = 0; t < 4; t++) {
            assertEquals(unread[t], ((TextView) a.findViewById(badges[t])).getText().toString());
        }
        assertEquals("新订单提醒", ((TextView) list(a).getAdapter().getView(0, null, list(a)).findViewById(R.id.tv_msg_title)).getText());

        for (int t = 0; t < 4; t++) {
            a.findViewById(tabs[t]).performClick();
            int n = Integer.parseInt(unread[t]);
            await(() -> list(a).getAdapter().getCount() == n);
            // Row 0 is clicked each time because the read message leaves the list, so the count
            // falls from n-1 down to 0.
            for (int left = n - 1; left >= 0; left--) { // reading a message takes it off the unread list
                ListView lv = list(a);
                lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
                int rest = left;
                await(() -> list(a).getAdapter().getCount() == rest);
            }
            // Once a tab has no unread message its badge is hidden.
            assertEquals(View.GONE, a.findViewById(badges[t]).getVisibility());
        }
        // Reading through every tab leaves all of shop 1's messages marked read in the store.
        for (JSONObject m : backend.store.where("msgs", "shop_id", "1")) {
            assertEquals("1", m.getString("is_read"));
        }
    }

    @Test
    public void errorRepliesShowTheNetworkToastAndAFailedPageIsAskedAgain() {
        loginAsSeedShop();
        // Each unread message gets ten copies, so every tab has more than one page of ten.
        for (JSONObject m : backend.store.where("msgs", "is_read", "0")) {
            for (int i = 0; i < 10; i++) {
                backend.store.insert("msgs", "msg_id", (JSONObject) m.clone());
            }
        }
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        int[] tabs = {R.id.text1, R.id.text2, R.id.text3, R.id.text4};
        // Rows after the second page: twenty where the list fills both pages, eleven where it ends
        // inside the second.
        int[] twoPages = {20, 20, 11, 11};
        for (int t = 0; t < 4; t++) {
            a.findViewById(tabs[t]).performClick();
            await(() -> list(a).getAdapter().getCount() == 10);
            serverAnswersErrors();
            ListView lv = list(a);
            // Opening a message while the server answers errors shows the network error.
            awaitNetworkError(() -> lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0));
            // A failed load-more does not count as loaded; after pointAtBackend the next load-more
            // asks for the same page.
            awaitNetworkError(((SpringView) page(a).findViewById(R.id.spring_view))::callLoadmore);
            pointAtBackend();
            ((SpringView) page(a).findViewById(R.id.spring_view)).callLoadmore();
            int n = twoPages[t];
            await(() -> list(a).getAdapter().getCount() == n);
        }
    }
}
