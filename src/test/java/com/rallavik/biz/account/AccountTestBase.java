package com.rallavik.biz.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.LoginActivity;
import com.rallavik.biz.activity.MainActivity;
import com.rallavik.biz.dialog.VerifyCodeDialogUp;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.utils.store.SP;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: logged out, the default server, typing, clicking, following screens, the codes. */
public abstract class AccountTestBase extends AppTestBase {

    /**
     * The tokens are static and outlive a test. Clearing them makes each test start logged out.
     */
    @Before
    public void loggedOut() {
        Api.TOKEN = "";
        Api.UPLOAD_TOKEN = "";
    }

    /**
     * A click's debounce is lifted by a posted task: run it, else the next test's first click is dropped. The server
     * choice is kept in a static store: back to the default server for the next test.
     */
    @After
    public void defaultServer() {
        idle();
        // Emptied before initUrl, which reads these keys back from the store.
        for (String key : new String[]{"base_url", "base_picurl", "base_url_history", "base_urlinit"}) {
            SP.getAppNet().put(key, "");
        }
        Api.initUrl();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs what the click posted, so its effects can be checked as soon as this returns.
        idle();
    }

    static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Checks that the next started screen is of the expected class, then builds it from that same
     * intent so its extras arrive.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Logs in through LoginActivity and checks that MainActivity opens. */
    static void logIn(String mobile, String passwd) {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_user_name, mobile);
        type(login, R.id.et_login_user_pwd, passwd);
        click(login, R.id.bt_login);
        // The login screen finishes itself once the login succeeds.
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The server asks a caller that is not logged in for the image code: read it from its state and send it. */
    static void passImageCode(String mobile) {
        // The code is read from the server's table, so the dialog alone is not enough to go on.
        // The code must also be stored.
        await(() -> ShadowDialog.getLatestDialog() instanceof VerifyCodeDialogUp && !backend.store.table("img_codes").isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.verify_code_et)).setText(backend.store.table("img_codes").get(0).getString("code"));
        dialog.findViewById(R.id.sure_tv).performClick();
        // The dialog closes only when the code is accepted.
        await(() -> !dialog.isShowing());
    }

    /** The SMS code the server made for the mobile (it also prints it in its log). */
    static String smsCode(String mobile) {
        return backend.store.find("sms_codes", "mobile", mobile).getString("code");
    }
}
