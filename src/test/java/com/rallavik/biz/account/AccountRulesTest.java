package com.rallavik.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.ForgetPasswordActivity;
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
public class AccountRulesTest extends AppTestBase {

    @Test
    public void emptyFieldsShowTheAppsMessageAndSendNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountJobsTest.type(login, R.id.et_login_user_name, "13800000000");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.findViewById(R.id.codebtn).performClick();
        assertEquals(reg.getString(R.string.手机号为空), ShadowToast.getTextOfLatestToast());
        idle();
        reg.findViewById(R.id.loginbtn).performClick();
        assertEquals("请选择代理商", ShadowToast.getTextOfLatestToast());

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        AccountJobsTest.type(forget, R.id.et_user_phone, "13800000000");
        forget.findViewById(R.id.confirmBtn).performClick();
        assertEquals(forget.getString(R.string.请将信息补充完整), ShadowToast.getTextOfLatestToast());
        idle();
        AccountJobsTest.type(forget, R.id.et_user_phone, "1380000");
        forget.findViewById(R.id.codebtn).performClick();
        assertEquals(forget.getString(R.string.手机号长度为11位), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.table("sms_codes").isEmpty());
    }

    @Test
    public void theCodeButtonCountsDownThenOffersAgain() {
        Button register = new Button(RuntimeEnvironment.getApplication());
        Button forget = new Button(RuntimeEnvironment.getApplication());
        new TimeCount(60000, 1000, register, RuntimeEnvironment.getApplication()).start();
        new SecondTimeCount(45000, 1000, forget, RuntimeEnvironment.getApplication()).start();
        idle();
        assertEquals("60秒", register.getText().toString());
        assertEquals("45秒", forget.getText().toString());
        assertFalse(register.isEnabled() || forget.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertEquals("重新获取", forget.getText().toString());
        assertTrue(forget.isEnabled());
        assertFalse(register.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("重新获取", register.getText().toString());
        assertTrue(register.isEnabled());
    }

    @Test
    public void aChosenServerMovesToTheFrontOfTheHistory() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        choose(login, 2);   // t0
        choose(login, 4);   // p0
        Dialog dialog = open(login);
        EditText input = dialog.findViewById(R.id.server_input);
        assertEquals("p0", input.getText().toString());
        input.setText("dev");
        dialog.findViewById(R.id.server_ok).performClick();
        assertEquals(Arrays.asList("dev", "p0", "t0", "正式服", "test", "e0", "p1"),
                JSON.parseArray(SP.getAppNet().getString("base_url_history"), String.class));
    }

    private Dialog open(LoginActivity login) {
        login.findViewById(R.id.vServer).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private void choose(LoginActivity login, int position) {
        ListView list = open(login).findViewById(R.id.server_list);
        shadowOf(list).performItemClick(position);
    }
}
