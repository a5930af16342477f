/*
 * Drives the money screens against backend.store, checking the screen and the stored shop record
 * after each step. Balance hub, money log, withdrawal form and bank account form are each built
 * directly or opened through the intent their button starts. The helpers chain as follows: click
 * runs the looper, opens checks which activity was started and returns its intent, and follow
 * builds that activity from the intent. The last test makes the server fail and checks that each
 * screen shows the network toast and recovers.
 */
package com.rallavik.biz.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.BankActivity;
import com.rallavik.biz.activity.CapitalCashActivity;
import com.rallavik.biz.activity.CapitalListActivity;
import com.rallavik.biz.activity.FindPasswordActivity;
import com.rallavik.biz.activity.MoneyManagerActivity;
import com.rallavik.biz.model.Account;
import com.rallavik.biz.model.Global;
import com.rallavik.biz.model.Items;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The money jobs through the real screens against the backend stand-in (seed balance 1280.50, 12 log rows). */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends AppTestBase {

    /**
     * Runs before each test, so every screen starts out logged in as the shop with shop_id 1.
     */
    @Before
    public void logIn() {
        loginAsSeedShop();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks and runs the looper (ButterKnife's click debouncing is released by a posted runnable). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns the started intent so that callers can read its extras or build the screen from it.
     * The assert fails the test if the click started some other activity.
     */
    static Intent opens(Activity from, int clickId, Class<?> type) {
        click(from, clickId);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Building from the real intent means extras such as money arrive as the hub set them.
     */
    static <T extends Activity> T follow(Activity from, int clickId, Class<T> type) {
        return Robolectric.buildActivity(type, opens(from, clickId, type)).setup().get();
    }

    /**
     * The money log keeps its rows in the ListView with id lv_message.
     */
    static ListView list(Activity a) {
        return a.findViewById(R.id.lv_message);
    }

    @Test
    public void moneyHubShowsTheBalanceAndOpensLogAndWithdrawal() {
        MoneyManagerActivity hub = Robolectric.buildActivity(MoneyManagerActivity.class).setup().get();
        await(() -> text(hub, R.id.tv_money).equals("1280.50"));
        // The hub passes the balance it shows to the withdrawal form as the money extra.
        assertEquals("1280.50", opens(hub, R.id.rl_capital_cash, CapitalCashActivity.class).getStringExtra("money"));
        opens(hub, R.id.rl_capital_list, CapitalListActivity.class);
    }

    @Test
    public void moneyLogPagesAndReloads() {
        CapitalListActivity log = Robolectric.buildActivity(CapitalListActivity.class).setup().get();
        // The first page holds 10 rows. A load-more then adds the remaining 2 of the 12 rows, for
        // 12 in all. The 58.00 row is first and the 35.00 row is last.
        await(() -> list(log).getAdapter().getCount() == 10);
        assertEquals("1280.50", text(log, R.id.tv_amount));
        assertEquals("58.00", ((Items) list(log).getAdapter().getItem(0)).money);
        SpringView spring = log.findViewById(R.id.spring_view);
        spring.callLoadmore();
        await(() -> list(log).getAdapter().getCount() == 12);
        assertEquals("35.00", ((Items) list(log).getAdapter().getItem(11)).money);
        // A refresh brings the list back to 10, so it replaces the rows instead of adding to them.
        spring.callFresh();
        await(() -> list(log).getAdapter().getCount() == 10);
    }

    @Test
    public void withdrawalRules() {
        CapitalCashActivity cash = Robolectric.buildActivity(CapitalCashActivity.class,
                new Intent().putExtra("money", "1280.50")).setup().get();
        // Each row holds an amount, a password and the toast expected. 1280.51 is 0.01 above the
        // 1280.50 balance. 654321 is a wrong password, while 123456 lets the withdrawal through in
        // the next test.
        String[][] cases = {{"", "123456", "请输入提现金额"}, {"1280.51", "123456", "提现金额不能大于账户余额"},
                {"100", "654321", "密码不正确"}};
        for (String[] c : cases) {
            ((EditText) cash.findViewById(R.id.moneyEdt)).setText(c[0]);
            ((EditText) cash.findViewById(R.id.password)).setText(c[1]);
            click(cash, R.id.button);
            // The toast is awaited, not read at once, because the password check needs a reply
            // from the server. c is a fresh variable in each pass, so the lambda can capture it.
            await(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // None of the rejected attempts may touch the stored balance.
        assertEquals("1280.50", backend.store.find("shops", "shop_id", 1).getString("money"));
        opens(cash, R.id.forget_passwd, FindPasswordActivity.class);
        opens(cash, R.id.ll_bank, BankActivity.class);
    }

    @Test
    public void withdrawalLowersTheBalanceAndJoinsTheLog() {
        MoneyManagerActivity hub = Robolectric.buildActivity(MoneyManagerActivity.class).setup().get();
        await(() -> text(hub, R.id.tv_money).equals("1280.50"));
        // Following the hub's intent passes the money extra of 1280.50 to the form.
        CapitalCashActivity cash = follow(hub, R.id.rl_capital_cash, CapitalCashActivity.class);
        ((EditText) cash.findViewById(R.id.moneyEdt)).setText("80.50");
        ((EditText) cash.findViewById(R.id.password)).setText("123456");
        click(cash, R.id.button);
        await(cash::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // The hub built before the withdrawal must show 1280.50 − 80.50 = 1200.00 without being
        // rebuilt.
        await(() -> text(hub, R.id.tv_money).equals("1200.00"));
        CapitalListActivity log = follow(hub, R.id.rl_capital_list, CapitalListActivity.class);
        await(() -> list(log).getAdapter().getCount() == 10);
        Items first = (Items) list(log).getAdapter().getItem(0);
        // The withdrawal is the newest log row, and it is signed negative.
        assertEquals("-80.50", first.money);
        assertEquals("提现", first.intro);
        assertEquals("1200.00", text(log, R.id.tv_amount));
    }

    @Test
    public void bankAccountIsSavedAndShown() {
        Global.account = new Account(); // what the home screen keeps from biz/info for a shop without a card
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        MaterialSpinner spinner = bank.findViewById(R.id.spinner);
        // The spinner shows the first bank only after the bank list has loaded, so this wait comes
        // before any click.
        await(() -> text(bank, R.id.spinner).equals("中国工商银行"));
        click(bank, R.id.button);
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        // Index 1 is the bank whose name the result intent must carry.
        spinner.setSelectedIndex(1);
        ((EditText) bank.findViewById(R.id.account_name)).setText("王小明");
        ((EditText) bank.findViewById(R.id.account_number)).setText("6222020000000001");
        click(bank, R.id.button);
        await(bank::isFinishing);
        // The form closes with result code 100 and the chosen bank name as account_type.
        assertEquals(100, shadowOf(bank).getResultCode());
        assertEquals("中国建设银行", shadowOf(bank).getResultIntent().getStringExtra("account_type"));
        JSONObject saved = backend.store.find("shops", "shop_id", 1).getJSONObject("account");
        assertEquals("6222020000000001", saved.getString("account_number"));

        // A new form must load the saved account: the number, the holder and spinner index 1.
        BankActivity again = Robolectric.buildActivity(BankActivity.class).setup().get();
        MaterialSpinner spinner2 = again.findViewById(R.id.spinner);
        await(() -> text(again, R.id.account_number).equals("6222020000000001"));
        assertEquals("王小明", text(again, R.id.account_name));
        assertEquals(1, spinner2.getSelectedIndex());
        CapitalCashActivity cash = Robolectric.buildActivity(CapitalCashActivity.class).setup().get();
        // The withdrawal form labels the account as bank name, then holder and number in brackets.
        assertEquals("中国建设银行(王小明6222020000000001)", text(cash, R.id.user));
    }

    /**
     * Fills only the name and the number, so the bank comes from the spinner's default.
     */
    static void fillBank(BankActivity bank) {
        ((EditText) bank.findViewById(R.id.account_name)).setText("王小明");
        ((EditText) bank.findViewById(R.id.account_number)).setText("6222020000000001");
    }

    /** Replies without a body show 网络异常; the log asks again for the page whose load failed. */
    @Test
    public void errorRepliesShowTheNetworkToast() {
        // The log's first page and the bank list load before the server is switched to errors, so
        // those screens already have data.
        CapitalListActivity log = Robolectric.buildActivity(CapitalListActivity.class).setup().get();
        await(() -> list(log).getAdapter().getCount() == 10);
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        await(() -> text(bank, R.id.spinner).equals("中国工商银行"));
        serverAnswersErrors();
        SpringView spring = log.findViewById(R.id.spring_view);
        awaitNetworkError(spring::callLoadmore);
        fillBank(bank);
        awaitNetworkError(() -> click(bank, R.id.button));
        CapitalCashActivity cash = Robolectric.buildActivity(CapitalCashActivity.class).setup().get();
        ((EditText) cash.findViewById(R.id.moneyEdt)).setText("10");
        ((EditText) cash.findViewById(R.id.password)).setText("123456");
        awaitNetworkError(() -> click(cash, R.id.button));
        // awaitNetworkError hands back what its lambda returns, here a bank form whose bank list
        // failed to load.
        BankActivity noBanks = awaitNetworkError(() -> Robolectric.buildActivity(BankActivity.class).setup().get());
        fillBank(noBanks);
        click(noBanks, R.id.button);
        // A send with no bank list is refused locally as incomplete information.
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());

        pointAtBackend();
        spring.callLoadmore();
        // 12 rows means 10 + 2, so the failed load-more did not move the page on.
        await(() -> list(log).getAdapter().getCount() == 12);
    }
}
