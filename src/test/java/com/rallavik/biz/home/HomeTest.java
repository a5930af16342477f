/*
 * Covers the home screen as the seed shop. It checks the order counters, greeting, verification
 * banner and message icon computed from the stored orders, shop and messages. It also checks where
 * each tile, grid cell and title icon navigates, and the startup prompts for low volume and
 * disabled notifications. A pushed order posts a refresh event, plays its sound and, once
 * auto-accept is on, is accepted; a chat message sets an unread dot; and failed requests show the
 * network error. home(), push(), text() and shown() come from HomeTestBase.
 */
package com.rallavik.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.MainActivity;
import com.rallavik.biz.model.RefreshEvent;
import com.rallavik.biz.service.OrderRefreshEvent;
import com.rallavik.biz.utils.SoundPoolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.ConversationListActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HomeTestBase {

    /**
     * Inserts a minimal order holding only the shop and the status, keyed by the order_id column.
     */
    static void order(String shop, String status) {
        JSONObject o = new JSONObject();
        o.put("shop_id", shop);
        o.put("order_status", status);
        backend.store.insert("orders", "order_id", o);
    }

    @Test
    public void homeShowsTheShopsCountsAndBanner() {
        backend.store.table("orders").clear();
        // Shop 1 gets six orders with statuses 0, 0, 1, 3, 8 and -1, and the asserted counts
        // 2+2+1+1 add up to those six; shop 2's order is counted in none of them.
        for (String st : new String[]{"0", "0", "1", "3", "8", "-1"}) order("1", st);
        order("2", "0");
        backend.store.table("msgs").clear();
        JSONObject msg = new JSONObject();
        msg.put("shop_id", "1");
        msg.put("is_read", "0");
        // A single unread message for shop 1 makes the title message icon visible.
        backend.store.insert("msgs", "msg_id", msg);
        // A verified shop with agent_id "0" shows the banner with the agent text and hides its
        // button.
        backend.store.find("shops", "shop_id", "1").put("verify", "1");
        backend.store.find("shops", "shop_id", "1").put("agent_id", "0");
        MainActivity a = home();
        assertEquals("2个|2个|1个|1个", text(a, R.id.tv_jie_num) + "|" + text(a, R.id.tv_pei_num) + "|"
                + text(a, R.id.tv_complete_num) + "|" + text(a, R.id.tv_cancel_num));
        // The greeting combines the shop's title with the waiting count of 2.
        assertEquals("欢迎您，小明快餐店，您有2个订单待处理", text(a, R.id.tv_song_info));
        assertEquals(View.VISIBLE, shown(a, R.id.ll_verify_status));
        assertTrue(text(a, R.id.tv_verify_status).contains("代理商"));
        assertEquals(View.GONE, shown(a, R.id.tv_verify_bt));
        assertEquals(View.VISIBLE, shown(a, R.id.title_msg));
        assertFalse(Hawk.get("jwt", "").isEmpty());

        // verify and bt are paired by index: "0" and "2" show the button with the matching text,
        // while "1" with agent_id "1" hides the whole banner, shown by a null entry.
        String[] verify = {"0", "2", "1"};
        String[] bt = {"去认证", "重新认证", null};
        for (int i = 0; i < 3; i++) {
            backend.store.find("shops", "shop_id", "1").put("verify", verify[i]);
            backend.store.find("shops", "shop_id", "1").put("agent_id", "1");
            backend.store.table("msgs").clear();
            a.requestData(false);
            // Copied into a local so the lambda can capture one value per pass.
            String want = bt[i];
            await(() -> want == null ? shown(a, R.id.ll_verify_status) == View.GONE : text(a, R.id.tv_verify_bt).equals(want));
        }
        // Every pass cleared the messages, so after the refreshes the icon is gone.
        assertEquals(View.GONE, shown(a, R.id.title_msg));
    }

    @Test
    public void tilesGridAndIconsOpenTheirScreens() {
        MainActivity a = home();
        int[] tiles = {R.id.ll_wait_order, R.id.ll_wait_pei, R.id.ll_complete, R.id.ll_cacel, R.id.tv_song_info};
        // Tiles and status extras are paired by index; the greeting text opens status 1, the same
        // as the second tile.
        int[] status = {0, 1, 2, 3, 1};
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            // getShortClassName gives ".activity.Name"; removing the prefix leaves the bare name.
            assertEquals("OrderManageActivity", next.getComponent().getShortClassName().replace(".activity.", ""));
            assertEquals(status[i], next.getIntExtra("status", -1));
        }
        String opened = "";
        GridView grid = a.findViewById(R.id.gv_home_function);
        for (int i = 0; i < grid.getCount(); i++) {
            grid.performItemClick(null, i, i);
            // Here the prefix is replaced by a space, so the joined names begin with a space, as
            // the expected string does.
            opened += shadowOf(a).getNextStartedActivity().getComponent().getShortClassName().replace(".activity.", " ");
        }
        for (int id : new int[]{R.id.iv_message, R.id.iv_set, R.id.iv_second_right}) {
            a.findViewById(id).performClick();
            idle();
            opened += shadowOf(a).getNextStartedActivity().getComponent().getShortClassName().replace(".activity.", " ");
        }
        assertEquals(" GoodsManageActivity EvaluateManageActivity MaterialActivity CustomerManagerActivity"
                + " MoneyManagerActivity StatsActivity MessageActivity SetActivity ScallingActivity", opened);
        // Back moves the task to the background and leaves the activity running.
        a.onBackPressed();
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
    }

    @Test
    public void lowVolumeAndNoNotificationsArePrompted() {
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // A music volume of 1 and disabled notifications make the screen show two tip dialogs, the
        // volume one first.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        MainActivity a = home();
        List<Dialog> dialogs = tips();
        assertEquals(2, dialogs.size());
        // Accepting the volume tip raises the stream to its maximum and stores that value under
        // "volume".
        dialogs.get(0).findViewById(R.id.positiveButton).performClick();
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(max, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(max, (int) Hawk.get("volume"));
        dialogs.get(1).findViewById(R.id.positiveButton).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
    }

    public static class Events {
        final List<RefreshEvent> got = new ArrayList<>();

        @Subscribe
        public void on(RefreshEvent e) {
            got.add(e);
        }
    }

    @Test
    public void pushedOrderPostsEventsPlaysItsSoundAndIsAutoAccepted() throws Exception {
        MainActivity a = home();
        Events events = new Events();
        EventBus.getDefault().register(events);
        String id = firstNewOrder();
        push("newOrder.mp3", id, "newOrder");
        assertEquals(1, events.got.size());
        assertEquals(id, ((OrderRefreshEvent) events.got.get(0)).getmMsg());
        // Reads the private static pool through reflection so its shadow can be driven.
        Field f = SoundPoolUtils.class.getDeclaredField("pool");
        f.setAccessible(true);
        SoundPool pool = (SoundPool) f.get(null);
        // The new-order sound is checked as played only after its load is reported complete.
        shadowOf(pool).notifyResourceLoaded(R.raw.neworder, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.neworder));
        // Without auto-accept the pushed order keeps status "0".
        assertEquals("0", backend.store.find("orders", "order_id", id).getString("order_status"));

        Hawk.put("autoJiedan", true);
        // onResume runs again after the flag is set and before the next push.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        push("Remind.mp3", id, "Remind");
        assertEquals("Remind", ((OrderRefreshEvent) events.got.get(1)).getType());
        // With auto-accept on, the Remind push leads to the success toast and the order moves to
        // status "1".
        await(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", backend.store.find("orders", "order_id", id).getString("order_status"));
        // The default EventBus outlives this test, so the subscriber is removed here.
        EventBus.getDefault().unregister(events);

        // Opening a notification of type Remind starts order management at status 1 from the
        // application context.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"Remind\"}"));
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(".activity.OrderManageActivity", opened.getComponent().getShortClassName());
        assertEquals(1, opened.getIntExtra("status", -1));
    }

    @Test
    public void receivedChatMessageShowsTheDotUntilTheChatIsOpenedOnTheList() {
        // A chat token is stored before the screen starts.
        Hawk.put("rong_token", "biz_1:stand-in");
        MainActivity a = home();
        // Three messages from two senders: the list below shows one row per sender with that
        // sender's latest text, member_1 first because its last message came last.
        RongIMClient.receive(new Message("member_1", "你好"));
        RongIMClient.receive(new Message("member_2", "到了吗"));
        RongIMClient.receive(new Message("member_1", "谢谢"));
        assertEquals(View.VISIBLE, shown(a, R.id.iv_chat_msg));
        a.findViewById(R.id.iv_chat).performClick();
        idle();
        // Opening the chat hides the unread dot.
        assertEquals(View.GONE, shown(a, R.id.iv_chat_msg));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals("rong://com.rallavik.biz/conversationlist", chat.getDataString());
        // The intent names no class; it is matched to ConversationListActivity through its data
        // URI.
        assertEquals(ConversationListActivity.class.getName(), a.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // The conversation list is the first child of the content view.
        ListView list = (ListView) ((ViewGroup) Robolectric.buildActivity(ConversationListActivity.class, chat).setup()
                .get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("member_1：谢谢", list.getItemAtPosition(0));
        assertEquals("member_2：到了吗", list.getItemAtPosition(1));
    }

    @Test
    public void failedRepliesOnHomeShowTheNetworkError() {
        MainActivity a = home();
        String id = firstNewOrder();
        serverAnswersErrors();
        a.requestDetail(id);
        // Both the refresh and the single-order request fail under error replies and show the
        // network error.
        awaitNetworkError(() -> a.requestData(false));
        awaitNetworkError(() -> a.request(id));
    }
}
