/*
 * Covers the points screens. Av_MyScroe lists point entries and opens the linked order, and
 * Av_MyScroe_Share lists referred shops by member state. The YLH screens check the phone, store
 * the binding on the shop and pass it back as a result. The last test seeds extra rows so that
 * both lists need a second page, then checks that a failed load-more is requested again. Data
 * comes from the backend's store, and the login from CouponsTestBase.
 */
package com.rallavik.biz.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.Av_MyScroe;
import com.rallavik.biz.activity.Av_MyScroe_Share;
import com.rallavik.biz.activity.Av_Temp_Binding4YLH;
import com.rallavik.biz.activity.Av_Temp_YLHBingding;
import com.rallavik.biz.activity.Html5Activity;
import com.rallavik.biz.activity.OrderDetailActivity;
import com.rallavik.biz.model.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ScoreTest extends CouponsTestBase {

    @Test
    public void myScoreEntriesOpenTheirOrder() {
        Av_MyScroe a = Robolectric.buildActivity(Av_MyScroe.class).setup().get();
        await(() -> count(a, R.id.hcm_lv_myscroe) == 5);
        // The balance line, then row 0 as an exchange that costs points and row 1 as an earning.
        assertEquals("剩余积分：101", text(a, R.id.hcm_tv_myscroe));
        assertEquals("积分兑换", text(row(a, R.id.hcm_lv_myscroe, 0), R.id.hcm_item_scroe_time));
        assertEquals("-30", text(row(a, R.id.hcm_lv_myscroe, 0), R.id.hcm_item_scroe_point));
        assertEquals("+58", text(row(a, R.id.hcm_lv_myscroe, 1), R.id.hcm_item_scroe_point));
        ListView list = a.findViewById(R.id.hcm_lv_myscroe);
        // Row 0 has no order, so clicking it starts nothing; row 1 opens OrderDetailActivity with
        // order_id 1004.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        list.performItemClick(null, 1, 1);
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1004", order.getStringExtra("order_id"));
        Intent share = click(a, a.findViewById(R.id.hcm_2myshare));
        assertEquals(Av_MyScroe_Share.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void referralsList() {
        // Two shops share one recommend value, one with isvip 1 and one with 0. The list shows
        // them in insert order and labels each by that flag.
        for (String[] s : new String[][]{{"13900000001", "1"}, {"13900000002", "0"}}) {
            backend.store.insert("shops", "shop_id", JSONObject.parseObject(
                    "{\"title\":\"店" + s[0] + "\",\"mobile\":\"" + s[0] + "\",\"isvip\":\"" + s[1] + "\",\"recommend\":\"13800000000\"}"));
        }
        Av_MyScroe_Share a = Robolectric.buildActivity(Av_MyScroe_Share.class).setup().get();
        await(() -> count(a, R.id.hcm_lv_myscroe) == 2);
        assertEquals("2人", text(a, R.id.hcm_allshare_num));
        // The shop has no recommender of its own, so the header shows 无.
        assertEquals("我的推荐人：无", text(a, R.id.hcm_tv_myscroe_share));
        assertEquals("13900000001", text(row(a, R.id.hcm_lv_myscroe, 0), R.id.hcm_item_scroe_share_phone));
        assertEquals("会员用户", text(row(a, R.id.hcm_lv_myscroe, 0), R.id.hcm_item_scroe_share_state));
        assertEquals("普通用户", text(row(a, R.id.hcm_lv_myscroe, 1), R.id.hcm_item_scroe_share_state));
    }

    @Test
    public void ylhBindingChangeAndRegistration() throws Exception {
        Data user = new Data();
        user.mobile = "13800000000";
        // The binding screens read the user's mobile from Hawk under the key user, so it has to be
        // stored before they open.
        Hawk.put("user", user);
        // Empty id and mobile extras make the screen show the unbound text.
        Intent shown = new Intent().putExtra("id", "").putExtra("mobile", "");
        Av_Temp_YLHBingding binding = Robolectric.buildActivity(Av_Temp_YLHBingding.class, shown).setup().get();
        assertEquals("未绑定", text(binding, R.id.hcm_ylhid));
        Intent change = click(binding, binding.findViewById(R.id.hcm_ylhchange));
        assertEquals(Av_Temp_Binding4YLH.class.getName(), change.getComponent().getClassName());

        Av_Temp_Binding4YLH bind = Robolectric.buildActivity(Av_Temp_Binding4YLH.class, change).setup().get();
        // The register link opens Html5Activity, with its title carried in the bundle extra.
        Intent reg = click(bind, bind.findViewById(R.id.hcm_bylh_2regist));
        assertEquals(Html5Activity.class.getName(), reg.getComponent().getClassName());
        assertEquals("云联惠注册", reg.getBundleExtra("bundle").getString("title"));
        ((EditText) bind.findViewById(R.id.hcm_bylh_id)).setText("YLH2001");
        ((EditText) bind.findViewById(R.id.hcm_bylh_phone)).setText("1390000");
        // A seven-digit phone is refused locally before any request is sent.
        click(bind, bind.findViewById(R.id.hcm_bylh_2bind));
        assertEquals("手机号不正确，请填写", toast());
        ((EditText) bind.findViewById(R.id.hcm_bylh_phone)).setText("13900001111");
        // A valid phone saves ylh_mobile on the shop, and the screen finishes with result code
        // 7777 carrying the id.
        click(bind, bind.findViewById(R.id.hcm_bylh_2bind));
        await(bind::isFinishing);
        assertEquals(7777, shadowOf(bind).getResultCode());
        Intent result = shadowOf(bind).getResultIntent();
        assertEquals("YLH2001", result.getStringExtra("id"));
        assertEquals("13900001111", shop().getString("ylh_mobile"));
        // Handing that result back to the first binding screen makes it finish. A new screen built
        // from the result intent then shows the bound id and phone.
        shadowOf(binding).receiveResult(change, 7777, result);
        assertTrue(binding.isFinishing());
        Av_Temp_YLHBingding again = Robolectric.buildActivity(Av_Temp_YLHBingding.class, result).setup().get();
        assertEquals("YLH2001", text(again, R.id.hcm_ylhid));
        assertEquals("13900001111", text(again, R.id.hcm_ylhmobile));
    }

    /** A failed load-more of the points and of the referrals is asked for again by the next one. */
    @Test
    public void failedLoadMoreIsAskedForAgain() throws InterruptedException {
        // Adds 12 referred shops and 7 score rows; with the 5 seeded scores, both lists hold 12,
        // which is a page of 10 and a page of 2.
        for (int i = 0; i < 12; i++) {
            backend.store.insert("shops", "shop_id", JSONObject.parseObject("{\"title\":\"店" + i + "\",\"mobile\":\"1390000000" + i
                    + "\",\"isvip\":\"0\",\"recommend\":\"13800000000\"}"));
            if (i < 7) {
                backend.store.insert("scores", "score_id", JSONObject.parseObject("{\"shop_id\":\"1\",\"point\":\"1\",\"iorD\":\"i\","
                        + "\"reason\":\"签到\",\"order_id\":\"0\",\"dateline\":\"" + (1700000000 + i) + "\"}"));
            }
        }
        Av_MyScroe score = Robolectric.buildActivity(Av_MyScroe.class).setup().get();
        Av_MyScroe_Share share = Robolectric.buildActivity(Av_MyScroe_Share.class).setup().get();
        await(() -> count(score, R.id.hcm_lv_myscroe) == 10 && count(share, R.id.hcm_lv_myscroe) == 10);
        for (Activity a : new Activity[]{score, share}) {
            SpringView spring = a.findViewById(R.id.springview);
            // Error replies are switched on for each list just before its load-more, and normal
            // replies come back before the retry.
            serverAnswersErrors();
            spring.callLoadmore();
            idle();
            // Sleeps in 10 ms steps, at most 1000 times, while the main looper is idle, so the
            // loop ends once the failed reply posts work to it.
            for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(10); // the failed reply shows nothing
            }
            idle();
            pointAtBackend();
            // Reaching 12 rows means the page whose load failed is requested again rather than
            // skipped.
            spring.callLoadmore();
            await(() -> count(a, R.id.hcm_lv_myscroe) == 12);
        }
    }
}
