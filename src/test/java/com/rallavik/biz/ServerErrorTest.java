/*
 * Each test logs in and loads a screen from the working server, then switches the app to a server
 * that answers every request with HTTP 500 and no body. It then drives more requests, each wrapped
 * so the test waits for the network error toast. A screen that crashed on the empty reply fails
 * the test, and one that showed nothing times out in await.
 */
package com.rallavik.biz;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.rallavik.biz.activity.GoodsManageActivity;
import com.rallavik.biz.activity.MoneyManagerActivity;
import com.rallavik.biz.activity.PeiSongManagerActivityUp;
import com.rallavik.biz.activity.ScallingActivity;
import com.rallavik.biz.activity.StatsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Screens whose replies come without a body (an HTTP error status) show the network error as a
 * failed request does, instead of crashing.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerErrorTest extends AppTestBase {

    /**
     * Clicks a view and waits for the error toast that the click's request ends in.
     */
    private static void click(Activity a, int id) {
        awaitNetworkError(() -> a.findViewById(id).performClick());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void moneyStatsAndPickupShowTheNetworkError() {
        loginAsSeedShop();
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        // Waiting for the week chart's data makes sure the first load came from the working server
        // before errors start.
        await(() -> ((LineChart) stats.findViewById(R.id.line_chart_week)).getData() != null);
        serverAnswersErrors();
        click(stats, R.id.text2);
        click(stats, R.id.text3);
        // Opening this screen sends a request itself, so building it is the step that is awaited.
        awaitNetworkError(() -> Robolectric.buildActivity(MoneyManagerActivity.class).setup());
        ScallingActivity scan = Robolectric.buildActivity(ScallingActivity.class).setup().get();
        type(scan, R.id.et_code, "52810118");
        click(scan, R.id.tv_confirm);
    }

    @Test
    public void goodsAndDeliveryShowTheNetworkError() {
        loginAsSeedShop();
        GoodsManageActivity goods = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        ListView lv = goods.findViewById(R.id.lv_cate);
        // Three categories must be loaded before the third is deleted, so that getView at position
        // 2 has a row.
        await(() -> lv.getAdapter().getCount() == 3);
        serverAnswersErrors();
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.tv_del).performClick();
        // The delete button opens a confirmation dialog, and pressing its positive button is the
        // awaited step.
        awaitNetworkError(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick());
        awaitNetworkError(() -> Robolectric.buildActivity(GoodsManageActivity.class).setup());
        // Opening the delivery screen already meets the error; the returned activity is then
        // filled in and saved to send one more request.
        PeiSongManagerActivityUp pei = awaitNetworkError(() -> Robolectric.buildActivity(PeiSongManagerActivityUp.class).setup().get());
        type(pei, R.id.et_min_amount, "20");
        type(pei, R.id.et_pei_amount, "3.5");
        type(pei, R.id.et_pei_time, "40");
        type(pei, R.id.et_pei_distance, "5");
        click(pei, R.id.bt_keep);
    }
}
