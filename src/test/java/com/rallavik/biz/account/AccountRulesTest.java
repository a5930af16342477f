/*
 * Checks the account screens' rules under Robolectric, using AccountTestBase's helpers. Empty or
 * short input is refused with a toast before any request is sent. A wrong image code keeps the
 * verify dialog open. Error replies end in each screen's failure path, the code buttons count down
 * and then come back, and a chosen server moves to the front of the stored history. Each test
 * types into views, clicks, and then reads toasts, dialogs and the backend's store tables. The
 * base class clears the tokens before each test and resets the server keys and Api.initUrl after
 * it, so the tests do not depend on their order.
 */
package com.rallavik.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.FindPasswordActivity;
import com.rallavik.biz.activity.ForgetPasswordActivity;
import com.rallavik.biz.dialog.VerifyCodeDialogUp;
import com.rallavik.biz.activity.LoginActivity;
import com.rallavik.biz.activity.RegisterActivity;
import com.rallavik.biz.utils.TimeCount;
import com.rallavik.biz.utils.store.SP;
import com.rallavik.biz.widget.SecondTimeCount;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AccountTestBase {

    /**
     * Each screen is stopped by a local check, and the sms_codes table staying empty at the end
     * shows that no code request reached the backend.
     */
    @Test
    public void emptyFieldsShowTheAppsMessageAndSendNothing() {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_user_name, "13800000000");
        // The password is left empty, so the refusal comes at once and is read right after click's
        // idle, with nothing to await.
        click(login, R.id.bt_login);
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(reg, R.id.codebtn);
        assertEquals(reg.getString(R.string.手机号为空), ShadowToast.getTextOfLatestToast());
        // With nothing typed or chosen, the first refusal the register button reports is the
        // missing agent choice.
        click(reg, R.id.loginbtn);
        assertEquals("请选择代理商", ShadowToast.getTextOfLatestToast());

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_user_phone, "13800000000");
        click(forget, R.id.confirmBtn);
        assertEquals(forget.getString(R.string.请将信息补充完整), ShadowToast.getTextOfLatestToast());
        // Seven digits instead of eleven: the code button checks the length before any image-code
        // dialog appears.
        type(forget, R.id.et_user_phone, "1380000");
        click(forget, R.id.codebtn);
        assertEquals(forget.getString(R.string.手机号长度为11位), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.table("sms_codes").isEmpty());
    }

    @Test
    public void aWrongImageCodeIsAskedAgainAndSendsNoSms() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_user_phone, "13800000000");
        click(forget, R.id.codebtn);
        // The image-code dialog appears only after its request returns, so the test waits for it
        // rather than reading it at once.
        await(() -> ShadowDialog.getLatestDialog() instanceof VerifyCodeDialogUp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.verify_code_et)).setText("0000");
        dialog.findViewById(R.id.sure_tv).performClick();
        TextView tip = dialog.findViewById(R.id.tip_tv);
        await(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("输入有误，请重新输入", tip.getText().toString());
        // The dialog stays open for another try, and the code button stays enabled, which shows
        // that no countdown started.
        assertTrue(dialog.isShowing() && forget.findViewById(R.id.codebtn).isEnabled());
        assertTrue(backend.store.table("sms_codes").isEmpty());
    }

    /** A reply without a body (HTTP 500) takes each request's failure path instead of crashing the screen. */
    @Test
    public void repliesWithoutABodyShowTheFailure() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_user_phone, "13800000000");
        click(forget, R.id.codebtn);
        await(() -> ShadowDialog.getLatestDialog() instanceof VerifyCodeDialogUp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Error replies are switched on only after the dialog has opened, so the verify request is
        // the first to fail. The tip then shows the HTTP status text instead of a server message.
        serverAnswersErrors();
        ((EditText) dialog.findViewById(R.id.verify_code_et)).setText("0000");
        dialog.findViewById(R.id.sure_tv).performClick();
        TextView tip = dialog.findViewById(R.id.tip_tv);
        await(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("HTTP 500", tip.getText().toString());
        dialog.dismiss();
        // With the dialog dismissed, each later code and confirm request of the forget, find and
        // register screens is driven to the network error in turn.
        networkMessage(forget, R.id.codebtn);
        type(forget, R.id.et_verify_code, "123456");
        type(forget, R.id.et_login_user_pwd, "888888");
        networkMessage(forget, R.id.confirmBtn);

        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_user_phone, "13800000000");
        networkMessage(find, R.id.codebtn);
        type(find, R.id.et_verify_code, "123456");
        type(find, R.id.et_login_user_pwd, "777777");
        networkMessage(find, R.id.confirmBtn);

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The register screen shows a loading dialog while its first request runs. The category
        // field is clicked only after that dialog has closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        networkMessage(reg, R.id.et_shop_type); // no categories came
        type(reg, R.id.userPhoneEdt, "13900000001");
        networkMessage(reg, R.id.codebtn);
        click(reg, R.id.tv_address);
        // Answers the address screen's request with result code 7777 carrying agent_id and
        // shopAddress. Without this the register button would stop at the agent check instead of
        // sending its request.
        shadowOf(reg).receiveResult(shadowOf(reg).getNextStartedActivityForResult().intent, 7777,
                new Intent().putExtra("agent_id", "2").putExtra("shopAddress", "滁州市南谯区清流路1号"));
        // The same text in the remaining fields is enough to get past the local checks, so the
        // register click ends in the network error.
        for (int id : new int[]{R.id.userNameEdt, R.id.codeEdt, R.id.passwordEdt, R.id.shopNameEdt, R.id.servicePhoneEdt}) {
            type(reg, id, "李四123");
        }
        ((TextView) reg.findViewById(R.id.et_shop_type)).setText("美食-快餐");
        networkMessage(reg, R.id.loginbtn);
    }

    /**
     * Clicks the view and expects awaitNetworkError to see the failure message the click's request
     * produces.
     */
    private static void networkMessage(Activity a, int id) {
        awaitNetworkError(() -> click(a, id));
    }

    @Test
    public void theCodeButtonsCountDownThenOfferAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Button register = new Button(app);
        Button forget = new Button(app);
        new TimeCount(60000, 1000, register, app).start();
        new SecondTimeCount(45000, 1000, forget, app).start();
        // Both counters run on the main looper's virtual clock. After 44 s the 45 s counter has at
        // most 1 s left and the 60 s counter has 16 s left; the patterns allow one tick of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44));
        assertTrue(forget.getText().toString().matches("[01]秒"));
        assertTrue(register.getText().toString().matches("1[56]" + app.getString(R.string.秒)));
        assertFalse(register.isEnabled() || forget.isEnabled());
        // At 46 s only the 45 s counter has finished, re-enabling its button, while the 60 s one
        // is still counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("重新获取", forget.getText().toString());
        assertTrue(forget.isEnabled());
        assertFalse(register.isEnabled());
        // At 61 s the 60 s counter has finished too; its final text is compared with the string
        // resource rather than with a literal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(app.getString(R.string.重新获取), register.getText().toString());
        assertTrue(register.isEnabled());
    }

    @Test
    public void aChosenServerMovesToTheFrontOfTheHistory() {
        LoginActivity login = openLogin();
        // The history is a JSON array stored in SP.getAppNet under base_url_history. Each pick
        // puts that entry first and keeps the order of the rest.
        choose(login, 2);   // t0
        choose(login, 4);   // p0
        Dialog dialog = open(login);
        EditText input = dialog.findViewById(R.id.server_input);
        // The dialog's input opens holding the most recent pick.
        assertEquals("p0", input.getText().toString());
        input.setText("dev");
        dialog.findViewById(R.id.server_ok).performClick();
        assertEquals(Arrays.asList("dev", "p0", "t0", "正式服", "test", "e0", "p1"),
                JSON.parseArray(SP.getAppNet().getString("base_url_history"), String.class));
    }

    /**
     * Each click on vServer opens a new dialog, so callers always work with the latest one.
     */
    private Dialog open(LoginActivity login) {
        click(login, R.id.vServer);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The position counts rows in the list as it is shown at that moment, which already reflects
     * earlier picks.
     */
    private void choose(LoginActivity login, int position) {
        shadowOf((ListView) open(login).findViewById(R.id.server_list)).performItemClick(position);
    }
}
