/*
 * Runs the account flows end to end against the backend server, from the login screen or a
 * logged-in state. They cover login with a wrong and then a right password, opening a shop with
 * category, map address and agent, password reset before and after login, choosing the server, and
 * naming a referrer. Each test drives real activities through the click and type helpers and waits
 * on the main looper for replies. It then checks what the app stored in Hawk or Api, or what the
 * backend's store holds.
 */
package com.rallavik.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.AvMapCheckLocation;
import com.rallavik.biz.activity.Av_PutSharePeople;
import com.rallavik.biz.activity.FindPasswordActivity;
import com.rallavik.biz.activity.ForgetPasswordActivity;
import com.rallavik.biz.activity.LoginActivity;
import com.rallavik.biz.activity.RegisterActivity;
import com.rallavik.biz.model.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each from the login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AccountTestBase {

    @Test
    public void logInWithTheSeedShop() {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_user_name, "13800000000");
        type(login, R.id.et_login_user_pwd, "000000");
        click(login, R.id.bt_login);
        // A wrong password must leave the login screen open and show the server's message as a
        // toast.
        await(() -> "密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        logIn("13800000000", "123456");
        // The right password stores in Hawk the same token Api holds, along with the seed shop's
        // uuid.
        assertEquals(Api.TOKEN, Hawk.get("token"));
        assertEquals("biz_1", Hawk.get("uuid"));
        // The upload token may arrive after the login reply, so it is awaited before it is
        // compared.
        await(() -> !Api.UPLOAD_TOKEN.isEmpty());
        assertEquals(Api.UPLOAD_TOKEN, Hawk.get("upload_token"));
    }

    @Test
    public void openAShopThenLogInAsIt() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_shop);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        type(reg, R.id.userNameEdt, "李四");
        type(reg, R.id.userPhoneEdt, "13900000001");
        click(reg, R.id.codebtn);
        passImageCode("13900000001");
        // A disabled code button shows that the SMS code request went through after the image code
        // was passed.
        assertFalse(reg.findViewById(R.id.codebtn).isEnabled());
        type(reg, R.id.codeEdt, smsCode("13900000001"));
        type(reg, R.id.passwordEdt, "abc123");
        type(reg, R.id.shopNameEdt, "李四面馆");
        type(reg, R.id.servicePhoneEdt, "0550-1234567");
        await(() -> {   // the categories come from shop/cate
            // The click is retried inside await because the picker opens only once the categories
            // have loaded; await idles the looper before each try.
            reg.findViewById(R.id.et_shop_type).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's choice reach the field before it is read.
        idle();
        assertEquals("美食-快餐", ((TextView) reg.findViewById(R.id.et_shop_type)).getText().toString());

        click(reg, R.id.tv_address);
        // The address comes from a result activity, so its intent is captured and the map screen
        // is built from it by hand.
        Intent forResult = shadowOf(reg).getNextStartedActivityForResult().intent;
        AvMapCheckLocation map = Robolectric.buildActivity(AvMapCheckLocation.class, forResult).setup().get();
        ListView agents = map.findViewById(R.id.map_agent_list);
        await(() -> agents.getAdapter() != null);
        type(map, R.id.map_address, "滁州市南谯区清流路1号");
        type(map, R.id.map_lat, "32.31");
        type(map, R.id.map_lng, "118.30");
        // Picks the agent row at position 1, which the checks below expect to be 滁州南谯代理 with agent
        // id 2.
        shadowOf(agents).performItemClick(1);
        click(map, R.id.map_ok);
        assertEquals(7777, shadowOf(map).getResultCode());
        // The map screen's result is handed back to the register screen by hand, with the same
        // code and intent.
        shadowOf(reg).receiveResult(forResult, 7777, shadowOf(map).getResultIntent());
        assertEquals("滁州南谯代理", ((TextView) reg.findViewById(R.id.et_shop_daili)).getText().toString());

        click(reg, R.id.loginbtn);
        // The saved shop row must hold the chosen category, agent, area and typed address, and the
        // new account must then be able to log in.
        await(reg::isFinishing);
        JSONObject shop = backend.store.find("shops", "mobile", "13900000001");
        assertEquals("11", shop.getString("cate_id"));
        assertEquals("2", shop.getString("agent_id"));
        assertEquals("120102", shop.getString("areas_id"));
        assertEquals("滁州市南谯区清流路1号", shop.getString("addr"));
        logIn("13900000001", "abc123");
    }

    @Test
    public void resetThePasswordThenLogInWithIt() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_user_phone, "13800000000");
        click(forget, R.id.codebtn);
        passImageCode("13800000000");
        type(forget, R.id.et_verify_code, smsCode("13800000000"));
        type(forget, R.id.et_login_user_pwd, "888888");
        click(forget, R.id.confirmBtn);
        await(forget::isFinishing);
        // A successful reset both closes the screen and shows this toast.
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        logIn("13800000000", "888888");
    }

    @Test
    public void resetThePasswordWhileLoggedInNeedsNoImageCode() {
        loginAsSeedShop();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_user_phone, "13800000000");
        click(find, R.id.codebtn);
        // When logged in, the code button needs no image code step: it disables at once and the
        // wait toast appears.
        assertFalse(find.findViewById(R.id.codebtn).isEnabled());
        await(() -> find.getString(R.string.请稍等).equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.et_verify_code, smsCode("13800000000"));
        type(find, R.id.et_login_user_pwd, "777777");
        click(find, R.id.confirmBtn);
        await(find::isFinishing);
        logIn("13800000000", "777777");
    }

    @Test
    public void chooseTheServer() {
        LoginActivity login = openLogin();
        TextView line = login.findViewById(R.id.vServer);
        click(login, R.id.vServer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Position 2 in the server list is expected to be an address on host t0.localhost.
        shadowOf((ListView) dialog.findViewById(R.id.server_list)).performItemClick(2);
        assertFalse(dialog.isShowing());
        assertTrue(Api.BASE_URL, Api.BASE_URL.startsWith("http://t0.localhost:"));
        // Picking it closes the dialog, rebuilds Api.BASE_URL and shows version, base URL and
        // picture URL on three lines; the next test's setup points the app back.
        assertEquals(Api.VERSION_NAME + "\n" + Api.BASE_URL + "\n" + Api.BASE_PIC_URL, line.getText().toString());
    }

    @Test
    public void nameAReferrer() {
        loginAsSeedShop();
        Av_PutSharePeople share = Robolectric.buildActivity(Av_PutSharePeople.class).setup().get();
        type(share, R.id.hcm_putshare_edit, "13900000009");
        click(share, R.id.hcm_share_ok);
        await(share::isFinishing);
        // Naming a referrer turns the invite prompt off locally and records the referrer's phone
        // on the seed shop's row.
        assertEquals("0", Hawk.get("if_show_invite"));
        assertEquals("13900000009", backend.store.find("shops", "mobile", "13800000000").getString("recommend"));
    }
}
