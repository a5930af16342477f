/*
 * Walks the shop-profile hub and its sub-screens as the seed shop. It checks where each hub row
 * leads and the base profile save of category, map position, logo and name. It covers the notice,
 * album adds and deletes in edit mode, and open state with weekdays and hours. It also covers
 * business hours from a time picker, delivery settings and shop switches, error replies on each
 * screen, and the web pages, including a binding form read over HTTP. pickOptions() and pickTime()
 * drive picker dialogs by setting values and pressing the positive button; click, type, inDialog
 * and pickPicture come from MaterialTestBase.
 */
package com.rallavik.biz.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.*;
import com.rallavik.biz.model.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MaterialTest extends MaterialTestBase {

    private MaterialActivity hub() {
        loginAsSeedShop();
        MaterialActivity hub = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        // The hub counts as loaded once its verify text is non-empty.
        await(() -> text(hub, R.id.tv_verify).length() > 0);
        return hub;
    }

    /** Chooses the given rows of the latest option picker and confirms. */
    private static void pickOptions(int... rows) {
        List<NumberPicker> wheels = inDialog(NumberPicker.class);
        // Wheel i gets rows[i]; wheels beyond the given rows keep their values.
        for (int i = 0; i < rows.length; i++) wheels.get(i).setValue(rows[i]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickTime(int hour, int minute) {
        // The first TimePicker in the latest dialog is set, then confirmed with the positive
        // button.
        TimePicker t = inDialog(TimePicker.class).get(0);
        t.setHour(hour);
        t.setMinute(minute);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void hubShowsTheShopStateAndOpensEveryEntry() {
        MaterialActivity hub = hub();
        assertEquals("去认证", text(hub, R.id.tv_verify));
        assertEquals("去设置", text(hub, R.id.tv_set));
        // rows and screens are paired by index, fifteen each; two rows open Html5Activity.
        int[] rows = {R.id.rl_base_material, R.id.rl_business_setup, R.id.rl_business_time, R.id.rl_note_manager,
                R.id.rl_album_manager, R.id.rl_delivery_manage, R.id.rl_tuan_manager, R.id.rl_discount,
                R.id.rl_ticket_manager, R.id.rl_id_info, R.id.rl_bank_set, R.id.rl_myscroe, R.id.rl_bdylh,
                R.id.rl_putshare, R.id.rl_buyvip};
        Class<?>[] screens = {BaseMateriaActivity.class, ShopStatusActivityUp.class, BusinessSetupActivity.class,
                NoticeManagerActivity.class, EviAlbumActivity.class, PeiSongManagerActivityUp.class, ShopSetActivity.class,
                OutDeliverDiscountSettingActivity.class, DiscountTickActivity.class, IdentityActivity.class,
                BankActivity.class, Av_MyScroe.class, Html5Activity.class, Av_PutSharePeople.class, Html5Activity.class};
        for (int i = 0; i < rows.length; i++) {
            // click returns the intent the row started, whose target class is compared.
            assertEquals(screens[i].getName(), click(hub, rows[i]).getComponent().getClassName());
        }
    }

    @Test
    public void baseProfileSendsNameCategoryLogoAndMapPlaceInOneUpload() throws Exception {
        // The base screen is built from the intent the hub started.
        BaseMateriaActivity base = Robolectric.buildActivity(BaseMateriaActivity.class,
                click(hub(), R.id.rl_base_material)).setup().get();
        assertEquals("小明快餐店", text(base, R.id.nameEdt));
        Dialog loading = ShadowDialog.getLatestDialog(); // until the categories are in
        await(() -> !loading.isShowing());
        click(base, R.id.iv_type);
        pickOptions(1, 0); // 超市 - 便利店
        Intent toMap = click(base, R.id.position);
        // The map screen is built from the position row's intent and filled by hand.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        type(map, R.id.et_map_snippet, "滁州市南谯区");
        type(map, R.id.et_map_title, "清流路9号");
        type(map, R.id.et_map_lat, "32.31");
        type(map, R.id.et_map_lng, "118.30");
        click(map, R.id.bt_map_ok);
        // The two activities were built separately, so the map's result is handed back to the base
        // screen with receiveResult.
        shadowOf(base).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The logo is picked through the intent the photo button started.
        pickPicture(base, click(base, R.id.iv_photo));
        type(base, R.id.nameEdt, "小明快餐总店");
        click(base, R.id.bt_login);
        // The address is the map snippet followed by the title, and a latitude different from the
        // seed's shows the map result replaced it.
        await(() -> "小明快餐总店".equals(shop().getString("title")));
        assertEquals("便利店", shop().getString("cate_name"));
        assertEquals("滁州市南谯区清流路9号", shop().getString("addr"));
        assertNotEquals("32.301556", shop().getString("lat"));
        assertTrue(shop().getString("logo").startsWith("photo/"));
    }

    @Test
    public void noticeIsCheckedSavedAndRefreshesTheHub() {
        MaterialActivity hub = hub();
        Intent toNotice = click(hub, R.id.rl_note_manager);
        NoticeManagerActivity notice = Robolectric.buildActivity(NoticeManagerActivity.class, toNotice).setup().get();
        assertEquals("家常快餐，三十分钟送达", text(notice, R.id.infoEdt));
        // Whitespace-only text counts as empty and is refused.
        type(notice, R.id.infoEdt, "  ");
        click(notice, R.id.bt_confirm);
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
        type(notice, R.id.infoEdt, "今日满30减5");
        click(notice, R.id.bt_confirm);
        await(notice::isFinishing);
        assertEquals("今日满30减5", shop().getString("info"));
        // Once the hub refreshes, clicking it again passes the new notice as the "info" extra.
        await(() -> "今日满30减5".equals(click(hub, R.id.rl_note_manager).getStringExtra("info")));
    }

    @Test
    public void albumListsUploadsAndDeletesPhotos() throws Exception {
        loginAsSeedShop();
        EviAlbumActivity album = Robolectric.buildActivity(EviAlbumActivity.class).setup().get();
        GridView grid = album.findViewById(R.id.grid_view);
        await(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount()); // two photos and the add cell
        shadowOf(grid).performItemClick(2);
        shadowOf(inDialog(ListView.class).get(0)).performItemClick(1); // 从相册选择
        pickPicture(album, shadowOf(album).getNextStartedActivity());
        // The uploaded photo brings the grid to three photos plus the add cell.
        await(() -> grid.getAdapter().getCount() == 4);
        // The title action enters edit mode, where taps at 0 and 1 check two photos and tv_bottom
        // deletes them, leaving one photo and the add cell.
        click(album, R.id.title_right);
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(1);
        click(album, R.id.tv_bottom);
        await(() -> grid.getAdapter().getCount() == 2);
        List<JSONObject> left = backend.store.where("shopalbum", "shop_id", "1");
        assertEquals(1, left.size());
        assertEquals("3", left.get(0).getString("pic_id"));
        // Delete with nothing checked only shows the toast.
        click(album, R.id.tv_bottom);
        assertEquals("没有选中需要删除的照片", ShadowToast.getTextOfLatestToast());
        // A photo added in edit mode reloads the grid, which clears the checks: only the new one is then checked.
        click(album, R.id.title_right);
        // With one photo left, position 1 is the add cell; after the upload the new photo takes
        // position 1, and it alone is deleted.
        shadowOf(grid).performItemClick(1);
        shadowOf(inDialog(ListView.class).get(0)).performItemClick(1);
        pickPicture(album, shadowOf(album).getNextStartedActivity());
        await(() -> grid.getAdapter().getCount() == 3);
        shadowOf(grid).performItemClick(1);
        click(album, R.id.tv_bottom);
        await(() -> grid.getAdapter().getCount() == 2);
        assertEquals("3", backend.store.where("shopalbum", "shop_id", "1").get(0).getString("pic_id"));
    }

    @Test
    public void openStateWeekAndHoursAreSaved() {
        loginAsSeedShop();
        // Three time tabs, the first with 08:00 to 20:00 and the others empty.
        shop().put("tabs_list", JSON.parseArray("[{\"tab_index\":\"0\",\"start_time\":\"08:00\",\"end_time\":\"20:00\"},"
                + "{\"tab_index\":\"1\",\"start_time\":\"\",\"end_time\":\"\"},{\"tab_index\":\"2\",\"start_time\":\"\",\"end_time\":\"\"}]"));
        ShopStatusActivityUp status = Robolectric.buildActivity(ShopStatusActivityUp.class).setup().get();
        await(() -> "08:00".equals(text(status, R.id.hcm_shopstatus_stime1)));
        ((RadioButton) status.findViewById(R.id.rb_close)).setChecked(true);
        ((CheckBox) status.findViewById(R.id.cb_6)).setChecked(true);
        // The time fields are driven by a touch-up event rather than performClick.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        status.findViewById(R.id.hcm_shopstatus_stime1).dispatchTouchEvent(up);
        // The hour value is one above the hour shown, so 10 gives 09 and 22 gives 21, while the
        // minutes 30 and 0 read as 30 and 00.
        pickOptions(10, 30);
        status.findViewById(R.id.hcm_shopstatus_etime1).dispatchTouchEvent(up);
        pickOptions(22, 0);
        assertEquals("09:30", text(status, R.id.hcm_shopstatus_stime1));
        click(status, R.id.bt_repair);
        // Saving asks for confirmation before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(status::isFinishing);
        assertEquals("0", shop().getString("is_real_business"));
        // Only weekday 6 is stored after checking cb_6.
        assertEquals("[\"6\"]", shop().getJSONArray("week").toJSONString());
        assertEquals("21:00", shop().getJSONArray("tabs_list").getJSONObject(0).getString("end_time"));
    }

    @Test
    public void businessHoursComeFromTheTimePicker() {
        BusinessSetupActivity setup = Robolectric.buildActivity(BusinessSetupActivity.class,
                click(hub(), R.id.rl_business_time)).setup().get();
        // Confirming before any time is chosen is refused.
        click(setup, R.id.bt_confirm);
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        click(setup, R.id.rl_start_time);
        pickTime(8, 5);
        click(setup, R.id.rl_close_time);
        pickTime(20, 30);
        ((ToggleButton) setup.findViewById(R.id.tb_select)).setChecked(false);
        click(setup, R.id.bt_confirm);
        await(setup::isFinishing);
        // 8 and 5 are stored zero-padded as "08:05", and the toggle turned off stores yy_status
        // "0".
        assertEquals("08:05", shop().getString("yy_stime"));
        assertEquals("20:30", shop().getString("yy_ltime"));
        assertEquals("0", shop().getString("yy_status"));
    }

    @Test
    public void deliverySettingsAreLoadedCheckedAndSaved() {
        PeiSongManagerActivityUp pei = Robolectric.buildActivity(PeiSongManagerActivityUp.class,
                click(hub(), R.id.rl_delivery_manage)).setup().get();
        // rb_pei_shop checked shows the stored settings have loaded.
        await(() -> ((RadioButton) pei.findViewById(R.id.rb_pei_shop)).isChecked());
        // Saving straight after loading is refused with the toast.
        click(pei, R.id.bt_keep);
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        ((RadioButton) pei.findViewById(R.id.rb_pei_platform)).setChecked(true);
        type(pei, R.id.et_min_amount, "20");
        type(pei, R.id.et_pei_amount, "3.5");
        type(pei, R.id.et_pei_time, "40");
        type(pei, R.id.et_pei_distance, "5");
        click(pei, R.id.bt_keep);
        await(pei::isFinishing);
        assertEquals("1", shop().getString("pei_type"));
        // Amounts are stored with two decimals: "20" becomes "20.00" and "3.5" becomes "3.50".
        assertEquals("20.00", shop().getString("min_amount"));
        assertEquals("3.50", shop().getString("pei_amount"));
    }

    @Test
    public void shopSwitchesAreLoadedAndSavedTogether() {
        loginAsSeedShop();
        // weidian "1" makes its toggle load checked while the group-buy toggle loads off.
        shop().put("weidian", "1");
        ShopSetActivity set = Robolectric.buildActivity(ShopSetActivity.class).setup().get();
        ToggleButton tuan = set.findViewById(R.id.tb_tuan);
        ToggleButton weidian = set.findViewById(R.id.tb_micro_shop);
        await(weidian::isChecked);
        assertEquals(false, tuan.isChecked());
        tuan.setChecked(true);
        weidian.setChecked(false);
        // One save stores both switches.
        click(set, R.id.bt_keep);
        await(set::isFinishing);
        assertEquals("1", shop().getString("pintuan"));
        assertEquals("0", shop().getString("weidian"));
    }

    /** A reply without a body (HTTP 500) takes each request's failure path instead of crashing the screen. */
    @Test
    public void repliesWithoutABodyShowTheFailure() {
        loginAsSeedShop();
        EviAlbumActivity album = Robolectric.buildActivity(EviAlbumActivity.class).setup().get();
        GridView grid = album.findViewById(R.id.grid_view);
        await(() -> grid.getAdapter() != null);
        // Errors start only after the grid has loaded, so the delete below is the failing request.
        serverAnswersErrors();
        click(album, R.id.title_right);
        shadowOf(grid).performItemClick(0);
        awaitNetworkError(() -> click(album, R.id.tv_bottom));
        // Each of these screens shows the network error when its first load fails.
        for (Class<? extends android.app.Activity> screen : new Class[]{EviAlbumActivity.class, MaterialActivity.class,
                IdentityActivity.class}) {
            awaitNetworkError(() -> Robolectric.buildActivity(screen).setup());
        }
        Robolectric.buildActivity(BaseMateriaActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog(); // the categories' failure only closes it
        await(() -> !loading.isShowing());
        ShopSetActivity set = Robolectric.buildActivity(ShopSetActivity.class).setup().get();
        // Shop settings show the no_net view when their load fails, and saving still reports the
        // error.
        await(() -> set.findViewById(R.id.no_net).getVisibility() == android.view.View.VISIBLE);
        awaitNetworkError(() -> click(set, R.id.bt_keep));
        NoticeManagerActivity notice = Robolectric.buildActivity(NoticeManagerActivity.class).setup().get();
        type(notice, R.id.infoEdt, "今日满30减5");
        awaitNetworkError(() -> click(notice, R.id.bt_confirm));
        BusinessSetupActivity setup = Robolectric.buildActivity(BusinessSetupActivity.class).setup().get();
        click(setup, R.id.rl_start_time);
        pickTime(8, 5);
        click(setup, R.id.rl_close_time);
        pickTime(20, 30);
        awaitNetworkError(() -> click(setup, R.id.bt_confirm));
        // The shop's state never came, yet saving it is still offered.
        ShopStatusActivityUp status = awaitNetworkError(() -> Robolectric.buildActivity(ShopStatusActivityUp.class).setup().get());
        click(status, R.id.bt_repair);
        awaitNetworkError(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick());
    }

    @Test
    public void webPageOpensTheUrlUnderTheTitle() {
        Html5Activity web = Robolectric.buildActivity(Html5Activity.class, click(hub(), R.id.rl_buyvip)).setup().get();
        assertEquals("黄金会员", text(web, R.id.title_name));
        // The page URL is the base URL path with client_agent and jwt query parameters.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url.startsWith(Api.BASE_URL + "ucenter/buyvip/indexV2?client_agent=android&jwt="));
    }

    @Test
    public void ylhPageFormBindsTheShopAsTheHubThenShows() throws Exception {
        Html5Activity web = Robolectric.buildActivity(Html5Activity.class, click(hub(), R.id.rl_bdylh)).setup().get();
        // The loaded page is fetched over HTTP as a browser would, and it shows the unbound state
        // and the post form.
        String page = http(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl(), null);
        assertTrue(page.contains("尚未绑定云联惠ID") && page.contains("<form method=\"post\" action=\"ylh\">"));
        String form = "";
        // Collects every name/value pair in the page, which includes the hidden fields, into form
        // fields joined by &, without URL encoding.
        Matcher hidden = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
        while (hidden.find()) form += hidden.group(1) + "=" + hidden.group(2) + "&";
        form += "ylh_id=YLH3001&ylh_mobile=";
        // A seven-digit mobile is refused, while the eleven-digit one binds the id.
        assertTrue(http(Api.YLH_URL + "ylh", form + "1390000").contains("手机号不正确"));
        assertTrue(http(Api.YLH_URL + "ylh", form + "13900002222").contains("已绑定云联惠ID：YLH3001"));
        // A new hub reads the binding and now opens the bound screen with the id and mobile as
        // extras.
        MaterialActivity again = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        await(() -> text(again, R.id.tv_verify).length() > 0);
        Intent shown = click(again, R.id.rl_bdylh);
        assertEquals(Av_Temp_YLHBingding.class.getName(), shown.getComponent().getClassName());
        assertEquals("YLH3001", shown.getStringExtra("id"));
        assertEquals("13900002222", shown.getStringExtra("mobile"));
    }

    /** Gets the page, or posts the form to it as a browser would. */
    private static String http(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A null form leaves a GET; setDoOutput turns the request into a POST with the UTF-8 form
        // as its body.
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status, so only successful pages are
        // returned, read fully as UTF-8.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
