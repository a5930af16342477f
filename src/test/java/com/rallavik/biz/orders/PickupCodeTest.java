/*
 * Robolectric tests of pickup-code verification. An order row opens a code dialog that refuses an
 * empty or used code, and the detail's accept followed by the scan screen hands a code over. Both
 * routes end on WaimaiResumeActivity showing the code and the order, with the order stored at
 * status "8". codeDialog, next and assertResumeShows are shared helpers, and OrderDetailTest
 * imports next.
 */
package com.rallavik.biz.orders;

import static com.rallavik.biz.orders.OrderActionsTest.detail;
import static com.rallavik.biz.orders.OrderActionsTest.row;
import static com.rallavik.biz.orders.OrderActionsTest.status;
import static com.rallavik.biz.orders.OrderListsTest.ids;
import static com.rallavik.biz.orders.OrderListsTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.OrderDetailActivity;
import com.rallavik.biz.activity.OrderManageActivity;
import com.rallavik.biz.activity.ScallingActivity;
import com.rallavik.biz.activity.WaimaiResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickupCodeTest extends AppTestBase {

    static Dialog codeDialog(TextView button, String code) {
        // The click opens the code dialog, the newest one ShadowDialog knows of; the caller then
        // picks which button to press.
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        return dialog;
    }

    static Intent next(Activity a) {
        // peek waits without consuming the intent; get then consumes it, so a later call sees the
        // following started activity.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertResumeShows(Intent intent, String code, String orderId) {
        assertEquals(WaimaiResumeActivity.class.getName(), intent.getComponent().getClassName());
        WaimaiResumeActivity w = Robolectric.buildActivity(WaimaiResumeActivity.class, intent).setup().get();
        assertEquals(code, ((TextView) w.findViewById(R.id.tv_spend_number)).getText().toString());
        assertEquals(orderId, ((TextView) w.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("-¥0.00", ((TextView) w.findViewById(R.id.tv_youhui)).getText().toString());
        // Besides the screen, the stored order must have moved to status "8" once its code is
        // used.
        assertEquals("8", status(orderId));
    }

    @Test
    public void typedCodeOpensItsOrderAnEmptyOrUsedCodeIsRefused() {
        loginAsSeedShop();
        OrderManageActivity a = open(1);
        await(() -> ids(a, 1).contains("1005"));
        TextView verify = row(a, 1, "1005").findViewById(R.id.get_order);
        // Order 1005 sits in the in-progress tab, and its row already offers verification.
        assertEquals("验证核销", verify.getText().toString());
        codeDialog(verify, "").findViewById(R.id.positiveButton).performClick();
        // An empty code is refused on the spot, with no request, so the toast is checked without
        // waiting.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        codeDialog(verify, "52810057").findViewById(R.id.positiveButton).performClick();
        assertResumeShows(next(a), "52810057", "1005");

        codeDialog(verify, "52810057").findViewById(R.id.positiveButton).performClick();
        // Using the same code again is refused by the server, so this toast comes only after the
        // reply and needs a wait.
        await(() -> "该自提码已使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void acceptedInTheDetailThenTheScanRouteHandsTheCodeOver() {
        loginAsSeedShop();
        OrderDetailActivity d = detail("1011");
        TextView verify = d.findViewById(R.id.get_order);
        await(() -> "接单".contentEquals(verify.getText()));
        verify.performClick();
        // Order 1011 must be accepted first; the same button then turns into verification.
        await(() -> "验证核销".contentEquals(verify.getText()));
        // The dialog's scan link is used instead of confirm, so the empty code is never sent.
        codeDialog(verify, "").findViewById(R.id.tv_scan).performClick();
        Intent scan = next(d);
        assertEquals(ScallingActivity.class.getName(), scan.getComponent().getClassName());
        ScallingActivity s = Robolectric.buildActivity(ScallingActivity.class, scan).setup().get();
        ((EditText) s.findViewById(R.id.et_code)).setText("52810118");
        s.findViewById(R.id.tv_confirm).performClick();
        // The resume screen is started by the scan screen, not by the detail.
        assertResumeShows(next(s), "52810118", "1011");
    }
}
