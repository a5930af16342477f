package com.rallavik.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.AvMapCheckLocation;
import com.rallavik.biz.activity.Av_PutSharePeople;
import com.rallavik.biz.activity.ForgetPasswordActivity;
import com.rallavik.biz.activity.LoginActivity;
import com.rallavik.biz.activity.MainActivity;
import com.rallavik.biz.activity.RegisterActivity;
import com.rallavik.biz.dialog.VerifyCodeDialogUp;
import com.rallavik.biz.model.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each from the login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Logs in through LoginActivity and checks that MainActivity opens. */
    LoginActivity logIn(String mobile, String passwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_user_name, mobile);
        type(login, R.id.et_login_user_pwd, passwd);
        click(login, R.id.bt_login);
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return login;
    }

    /** The server asks a caller that is not logged in for the image code: read it from its state and send it. */
    void passImageCode(String mobile) {
        await(() -> ShadowDialog.getLatestDialog() instanceof VerifyCodeDialogUp && !backend.store.table("img_codes").isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.verify_code_et)).setText(backend.store.table("img_codes").get(0).getString("code"));
        dialog.findViewById(R.id.sure_tv).performClick();
        await(() -> backend.store.find("sms_codes", "mobile", mobile) != null);
        await(() -> !dialog.isShowing());
    }

    String smsCode(String mobile) {
        return backend.store.find("sms_codes", "mobile", mobile).getString("code");
    }

    @Test
    public void logInWithTheSeedShop() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_user_name, "13800000000");
        type(login, R.id.et_login_user_pwd, "000000");
        click(login, R.id.bt_login);
        await(() -> "密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        logIn("13800000000", "123456");
        assertEquals(Api.TOKEN, Hawk.get("token"));
        assertEquals("biz_1", Hawk.get("uuid"));
        await(() -> Api.UPLOAD_TOKEN != null && !Api.UPLOAD_TOKEN.isEmpty());
    }

    @Test
    public void openAShopThenLogInAsIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_shop);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        type(reg, R.id.userNameEdt, "李四");
        type(reg, R.id.userPhoneEdt, "13900000001");
        click(reg, R.id.codebtn);
        passImageCode("13900000001");
        assertFalse(reg.findViewById(R.id.codebtn).isEnabled());
        type(reg, R.id.codeEdt, smsCode("13900000001"));
        type(reg, R.id.passwordEdt, "abc123");
        type(reg, R.id.shopNameEdt, "李四面馆");
        type(reg, R.id.servicePhoneEdt, "0550-1234567");

        // TODO category picker

        click(reg, R.id.tv_address);
        Intent forResult = shadowOf(reg).getNextStartedActivityForResult().intent;
        AvMapCheckLocation map = Robolectric.buildActivity(AvMapCheckLocation.class, forResult).setup().get();
        ListView agents = map.findViewById(R.id.map_agent_list);
        await(() -> agents.getAdapter() != null);
        type(map, R.id.map_address, "滁州市南谯区清流路1号");
        type(map, R.id.map_lat, "32.31");
        type(map, R.id.map_lng, "118.30");
        shadowOf(agents).performItemClick(1);
        click(map, R.id.map_ok);
        assertEquals(7777, shadowOf(map).getResultCode());
        shadowOf(reg).receiveResult(forResult, 7777, shadowOf(map).getResultIntent());
        assertEquals("滁州南谯代理", ((TextView) reg.findViewById(R.id.et_shop_daili)).getText().toString());

        click(reg, R.id.loginbtn);
        await(reg::isFinishing);
        assertEquals("2", backend.store.find("shops", "mobile", "13900000001").getString("agent_id"));
        logIn("13900000001", "abc123");
    }

    @Test
    public void resetThePasswordThenLogInWithIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_user_phone, "13800000000");
        click(forget, R.id.codebtn);
        passImageCode("13800000000");
        type(forget, R.id.et_verify_code, smsCode("13800000000"));
        type(forget, R.id.et_login_user_pwd, "888888");
        click(forget, R.id.confirmBtn);
        await(forget::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        logIn("13800000000", "888888");
    }

    @Test
    public void chooseTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView line = login.findViewById(R.id.vServer);
        click(login, R.id.vServer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.server_list);
        shadowOf(list).performItemClick(2);
        assertFalse(dialog.isShowing());
        assertTrue(Api.BASE_URL, Api.BASE_URL.contains("t0."));
        assertEquals(Api.VERSION_NAME + "\n" + Api.BASE_URL + "\n" + Api.BASE_PIC_URL, line.getText().toString());
    }

    @Test
    public void nameAReferrer() {
        loginAsSeedShop();
        Av_PutSharePeople share = Robolectric.buildActivity(Av_PutSharePeople.class).setup().get();
        type(share, R.id.hcm_putshare_edit, "13900000009");
        click(share, R.id.hcm_share_ok);
        await(share::isFinishing);
        assertEquals("0", Hawk.get("if_show_invite"));
        assertEquals("13900000009", backend.store.find("shops", "mobile", "13800000000").getString("recommend"));
    }
}
