/*
 * Checks the delivery discount settings screen end to end. It loads the saved toggles, amount and
 * threshold rows, edits them, and is refused when a reduction is invalid. After a valid save it
 * finishes, and a reopened screen shows the stored values with two decimals.
 */
package com.rallavik.biz.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.rallavik.biz.R;
import com.rallavik.biz.activity.OutDeliverDiscountSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeliveryDiscountTest extends CouponsTestBase {

    /**
     * The screen is usable only once the loading overlay is gone, so every test waits for that
     * first.
     */
    private static OutDeliverDiscountSettingActivity open() {
        OutDeliverDiscountSettingActivity a = Robolectric.buildActivity(OutDeliverDiscountSettingActivity.class).setup().get();
        await(() -> a.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        return a;
    }

    private static boolean on(OutDeliverDiscountSettingActivity a, int id) {
        return ((ToggleButton) a.findViewById(id)).isChecked();
    }

    /**
     * Turns each threshold row into et_one:et_two followed by a comma, so the whole list compares
     * as one string, for example 30.00:3.00,50.00:8.00,.
     */
    private static String rows(OutDeliverDiscountSettingActivity a) {
        LinearLayout ll = a.findViewById(R.id.ll_one);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ll.getChildCount(); i++) {
            s.append(text(ll.getChildAt(i), R.id.et_one)).append(':').append(text(ll.getChildAt(i), R.id.et_two)).append(',');
        }
        return s.toString();
    }

    @Test
    public void loadSaveAndReopen() {
        OutDeliverDiscountSettingActivity a = open();
        assertTrue(on(a, R.id.tb_online_pay_select));
        assertFalse(on(a, R.id.tb_arrive_pei_select) || on(a, R.id.tb_take_select));
        assertEquals("0.00", text(a, R.id.et_abstract));
        assertTrue(on(a, R.id.tb_first_select));
        assertEquals("30.00:3.00,50.00:8.00,", rows(a));

        ((ToggleButton) a.findViewById(R.id.tb_take_select)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_abstract)).setText("4");
        LinearLayout ll = a.findViewById(R.id.ll_one);
        // Deleting row 0 leaves the 50/8 row first, and bt_add appends an empty row at index 1.
        ll.getChildAt(0).findViewById(R.id.delete).performClick();
        a.findViewById(R.id.bt_add).performClick();
        ((EditText) ll.getChildAt(1).findViewById(R.id.et_one)).setText("80");
        ((EditText) ll.getChildAt(1).findViewById(R.id.et_two)).setText("80");
        // The new row's reduction of 80 equals its threshold of 80, so the save is refused with a
        // toast starting 满减设置有误.
        a.findViewById(R.id.bt_repair).performClick();
        await(() -> toast() != null && toast().startsWith("满减设置有误"));
        ((EditText) ll.getChildAt(1).findViewById(R.id.et_two)).setText("15");
        idle();
        a.findViewById(R.id.bt_repair).performClick();
        await(a::isFinishing);
        assertEquals("修改成功", toast());

        // A fresh screen reads its values back from the backend, so what it shows confirms that
        // the save was stored.
        OutDeliverDiscountSettingActivity again = open();
        assertTrue(on(again, R.id.tb_take_select) && on(again, R.id.tb_online_pay_select));
        assertEquals("4.00", text(again, R.id.et_abstract));
        assertEquals("50.00:8.00,80.00:15.00,", rows(again));
    }
}
