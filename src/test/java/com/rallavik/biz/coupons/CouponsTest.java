/*
 * Drives the coupon screens against the backend's coupons table: paging and refreshing
 * DiscountTickActivity's list, deleting, adding and editing coupons through AddTickActivity, and
 * the network error path. Rows are read by asking the list adapter for views through
 * CouponsTestBase's helpers. Replies arrive asynchronously, so the checks wait on row counts or
 * texts. CouponsTestBase signs in as the seed shop before each test.
 */
package com.rallavik.biz.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.AddTickActivity;
import com.rallavik.biz.activity.DiscountTickActivity;
import com.rallavik.biz.adapter.TickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends CouponsTestBase {

    /**
     * The first page holds 10 rows; waiting for them means every later step starts from a loaded
     * list.
     */
    private DiscountTickActivity openList() {
        DiscountTickActivity list = Robolectric.buildActivity(DiscountTickActivity.class).setup().get();
        await(() -> count(list, R.id.list_view) == 10);
        return list;
    }

    @Test
    public void listPagesReloadsAndDeletes() {
        DiscountTickActivity list = openList();
        SpringView spring = list.findViewById(R.id.spring_view);
        // Load-more adds the last 2 coupons, giving 12 rows, and refresh drops back to the first
        // page of 10.
        spring.callLoadmore();
        await(() -> count(list, R.id.list_view) == 12);
        spring.callFresh();
        await(() -> count(list, R.id.list_view) == 10);
        // newest first: coupon 12 (never picked), then 11, 10, 9 (picked once: delete disabled)
        assertFalse(row(list, R.id.list_view, 3).findViewById(R.id.tv_delete).isEnabled());
        // Row 0 is the newest coupon. After it is deleted and the list reloads, the ¥25.00 coupon
        // becomes the first row.
        View first = row(list, R.id.list_view, 0);
        assertEquals("¥30.00", text(first, R.id.tv_money));
        first.findViewById(R.id.tv_delete).performClick();
        await(() -> text(row(list, R.id.list_view, 0), R.id.tv_money).equals("¥25.00"));
        assertEquals("删除成功", toast());
        assertNull(backend.store.find("coupons", "coupon_id", "12"));
        // a picked coupon is refused by the server too
        ((TickAdapter) ((ListView) list.findViewById(R.id.list_view)).getAdapter()).reuqestDelete("9");
        await(() -> "已被领取的优惠券不能删除".equals(toast()));
    }

    @Test
    public void addAndEditCoupon() {
        DiscountTickActivity list = openList();
        // The title-right button starts the form with the add type. Leaving the stock empty trips
        // the local completeness check before anything is sent.
        Intent add = click(list, list.findViewById(R.id.title_right));
        assertEquals("add", add.getStringExtra("type"));
        AddTickActivity form = Robolectric.buildActivity(AddTickActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_use_condition)).setText("40");
        ((EditText) form.findViewById(R.id.et_value)).setText("6");
        click(form, form.findViewById(R.id.bt_confirm));
        assertEquals("请将信息补充完整", toast());
        ((EditText) form.findViewById(R.id.et_stock)).setText("50");
        click(form, form.findViewById(R.id.rl_end_set));
        // The end date is set through a date picker dialog; its DatePicker is found by walking the
        // dialog's view tree.
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 30);
        // A date 30 days ahead. %tF formats it as yyyy-MM-dd, the form that tv_end_time and the
        // list row are expected to show.
        find(picker.getWindow().getDecorView()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle lets the positive button's handler write the chosen date into tv_end_time before it
        // is checked.
        idle();
        assertEquals(String.format("%tF", day), text(form, R.id.tv_end_time));
        click(form, form.findViewById(R.id.bt_confirm));
        await(form::isFinishing);
        assertEquals("添加成功", toast());
        // After the form finishes, the list reloads with the new coupon in row 0.
        await(() -> text(row(list, R.id.list_view, 0), R.id.tv_money).equals("¥6.00"));
        assertEquals(String.format("%tF", day), text(row(list, R.id.list_view, 0), R.id.tv_end_time));

        // Editing row 0 opens the form filled from the saved coupon, with the condition shown with
        // two decimals.
        Intent edit = click(list, row(list, R.id.list_view, 0).findViewById(R.id.tv_repair));
        AddTickActivity editForm = Robolectric.buildActivity(AddTickActivity.class, edit).setup().get();
        assertEquals("40.00", text(editForm, R.id.et_use_condition));
        ((EditText) editForm.findViewById(R.id.et_value)).setText("40");
        click(editForm, editForm.findViewById(R.id.bt_confirm));
        await(() -> "优惠金额须大于0且小于使用条件".equals(toast()));
        ((EditText) editForm.findViewById(R.id.et_value)).setText("8");
        ((EditText) editForm.findViewById(R.id.et_stock)).setText("80");
        click(editForm, editForm.findViewById(R.id.bt_confirm));
        await(editForm::isFinishing);
        assertEquals("修改成功", toast());
        await(() -> text(row(list, R.id.list_view, 0), R.id.tv_stock_num).equals("80"));
        assertEquals("¥8.00", text(row(list, R.id.list_view, 0), R.id.tv_money));
        // Editing updates the row in place, so the list keeps 10 rows.
        assertTrue(count(list, R.id.list_view) == 10);
    }

    /** Replies without a body show 网络异常; the list asks again for the page whose load failed. */
    @Test
    public void errorRepliesShowTheNetworkToast() {
        DiscountTickActivity list = openList();
        serverAnswersErrors();
        SpringView spring = list.findViewById(R.id.spring_view);
        awaitNetworkError(spring::callLoadmore);
        awaitNetworkError(() -> row(list, R.id.list_view, 0).findViewById(R.id.tv_delete).performClick());
        // The form is built straight from an add intent, with the end date typed in so the picker
        // is not needed.
        AddTickActivity form = Robolectric.buildActivity(AddTickActivity.class, new Intent().putExtra("type", "add")).setup().get();
        ((EditText) form.findViewById(R.id.et_use_condition)).setText("40");
        ((EditText) form.findViewById(R.id.et_value)).setText("6");
        ((EditText) form.findViewById(R.id.et_stock)).setText("50");
        ((TextView) form.findViewById(R.id.tv_end_time)).setText("2099-12-31");
        awaitNetworkError(() -> click(form, form.findViewById(R.id.bt_confirm)));

        // With normal replies restored, reaching 12 rows shows that the failed second page is
        // loaded now rather than skipped.
        pointAtBackend();
        spring.callLoadmore();
        await(() -> count(list, R.id.list_view) == 12);
    }

    /**
     * Depth-first search for the first DatePicker in the tree; returns null when the subtree holds
     * none.
     */
    private static DatePicker find(View v) {
        if (v instanceof DatePicker) return (DatePicker) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker d = find(((ViewGroup) v).getChildAt(i));
            if (d != null) return d;
        }
        return null;
    }
}
