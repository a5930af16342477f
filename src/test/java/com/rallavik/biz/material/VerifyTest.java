/*
 * Walks the shop verification screens end to end under Robolectric. IdentityActivity is the hub
 * whose rows open the identity form and the two licence forms. Each form is first sent incomplete
 * to check its toast, then filled in, given pictures through the picker helper, and sent until the
 * server accepts it. The test then reads the result back from the hub's status texts, the shop
 * record in backend.store and, for the banner, MainActivity.
 */
package com.rallavik.biz.material;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.rallavik.biz.R;
import com.rallavik.biz.activity.BusinessLicenseActivity;
import com.rallavik.biz.activity.CateringLicenseActivity;
import com.rallavik.biz.activity.IdentityActivity;
import com.rallavik.biz.activity.IdentityVerifyActivity;
import com.rallavik.biz.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyTest extends MaterialTestBase {

    /**
     * Returns only after the xuke status text is non-empty, so the statuses from the server have
     * arrived before any test reads them.
     */
    private IdentityActivity hub() {
        loginAsSeedShop();
        IdentityActivity hub = Robolectric.buildActivity(IdentityActivity.class).setup().get();
        await(() -> text(hub, R.id.xuke).length() > 0);
        return hub;
    }

    /**
     * Builds the form from the intent the row click really started, so any extras the hub adds
     * reach the form as they would in the app.
     */
    private static <T extends android.app.Activity> T open(IdentityActivity hub, int row, Class<T> form) {
        Intent intent = click(hub, row);
        assertEquals(form.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(form, intent).setup().get();
    }

    /** Sends a licence form: first without a photo (the server's message), then with one. */
    private static void sendLicence(IdentityActivity hub, int row, Class<? extends android.app.Activity> form,
                                    int numberField, String photoMessage) throws Exception {
        // The steps go in this order: nothing filled, then the number only, then a photo. Each
        // send therefore proves one rule more than the last.
        android.app.Activity f = open(hub, row, form);
        click(f, R.id.bt_keep);
        // This is asserted right after the click, while the photo message below has to be awaited.
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        type(f, numberField, "91341100MA2N00001X");
        click(f, R.id.bt_keep);
        // Waits for the photo message given by the server, shown after a send that has a number
        // but no picture.
        await(() -> photoMessage.equals(ShadowToast.getTextOfLatestToast()));
        // The click on the photo frame returns the picker intent, and pickPicture answers exactly
        // that intent.
        pickPicture(f, click(f, R.id.fL_add_my_photo));
        click(f, R.id.bt_keep);
        // A finishing form is the sign that the send went through.
        await(f::isFinishing);
    }

    @Test
    public void ownerIdentityIsCheckedSentAndApproved() throws Exception {
        IdentityActivity hub = hub();
        // Before any send, the hub shows the not-yet-sent status and the form's button reads as a
        // plain submit.
        assertEquals("待提交", text(hub, R.id.ziliao));
        IdentityVerifyActivity form = open(hub, R.id.authentication, IdentityVerifyActivity.class);
        assertEquals("提交", text(form, R.id.bt_keep));
        type(form, R.id.et_name, "王小明");
        click(form, R.id.bt_keep);
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_id_card_num, "341102199001011234");
        pickPicture(form, click(form, R.id.fL_add_my_photo));
        click(form, R.id.bt_keep);
        // With the name, ID number and owner photo filled in, only the shop photo is still
        // missing, so this toast must name it.
        await(() -> "请上传店铺照片".equals(ShadowToast.getTextOfLatestToast()));
        pickPicture(form, click(form, R.id.fl_add_shop_photo));
        click(form, R.id.bt_keep);
        // The hub that is already open must update itself to approved. The name sent must be
        // stored on the shop record.
        await(() -> "审核通过".equals(text(hub, R.id.ziliao)));
        assertEquals("王小明", shop().getString("id_name"));
        // Opening the form again shows the approved label and the stored ID number filled in.
        IdentityVerifyActivity again = open(hub, R.id.authentication, IdentityVerifyActivity.class);
        assertEquals("认证通过", text(again, R.id.bt_keep));
        assertEquals("341102199001011234", text(again, R.id.et_id_card_num));
    }

    @Test
    public void licencesNeedNumberAndPhotoAndTheBannerGoesOnceAllAreApproved() throws Exception {
        IdentityActivity hub = hub();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = main.findViewById(R.id.ll_verify_status);
        // The banner must be showing while nothing is verified yet.
        await(() -> banner.getVisibility() == View.VISIBLE);
        sendLicence(hub, R.id.businessLicence, BusinessLicenseActivity.class, R.id.et_business_num, "请上传营业执照照片");
        sendLicence(hub, R.id.serviceLicense, CateringLicenseActivity.class, R.id.et_catering_num, "请上传餐饮服务许可证照片");
        await(() -> "审核通过".equals(text(hub, R.id.xuke)) && "审核通过".equals(text(hub, R.id.zhizhao)));
        assertEquals("0", shop().getString("verify")); // the owner's identity is still missing
        IdentityVerifyActivity form = open(hub, R.id.authentication, IdentityVerifyActivity.class);
        type(form, R.id.et_name, "王小明");
        type(form, R.id.et_id_card_num, "341102199001011234");
        pickPicture(form, click(form, R.id.fL_add_my_photo));
        pickPicture(form, click(form, R.id.fl_add_shop_photo));
        click(form, R.id.bt_keep);
        // The shop's verify flag turns from 0 to 1 only once the identity has been sent after both
        // licences.
        await(() -> "1".equals(shop().getString("verify")));
        // MainActivity was built before the change, so it is asked to load again before its banner
        // can go.
        main.requestData(false);
        await(() -> banner.getVisibility() == View.GONE);
    }
}
