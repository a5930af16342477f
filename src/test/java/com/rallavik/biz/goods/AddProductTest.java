/*
 * Tests adding and editing a product in the product form. A form with a missing field is refused,
 * and a complete form with a picked photo is saved to the backend store. A product opened from the
 * product list shows its stored values and saves a changed price. The form loads its category
 * spinner asynchronously, so open waits for the spinner's three entries before a test types
 * anything.
 */
package com.rallavik.biz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.AddOutDeliverProductActivity;
import com.rallavik.biz.activity.GoodsArrayActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddProductTest extends AppTestBase {

    /** Answers the image picker that the activity started with one picture file. */
    static void pickPhoto(Activity a) throws Exception {
        // Writes a small temporary file so the returned path points at a real file.
        File photo = File.createTempFile("goods", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The activity must already have started the picker, so this is called right after the
        // photo view's click.
        Intent picker = shadowOf(a).getNextStartedActivity();
        // The path goes back in a one-element list under "select_result", as a successful result
        // for that picker intent.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
    }

    private static AddOutDeliverProductActivity open(Intent in) {
        AddOutDeliverProductActivity a = Robolectric.buildActivity(AddOutDeliverProductActivity.class, in).setup().get();
        MaterialSpinner spinner = a.findViewById(R.id.spinner);
        // Three entries mean the category list has loaded; until then getItems may be null.
        await(() -> spinner.getItems() != null && spinner.getItems().size() == 3);
        return a;
    }

    @Test
    public void aProductIsAddedWithAPhotoAndAMissingFieldIsRefused() throws Exception {
        loginAsSeedShop();
        AddOutDeliverProductActivity a = open(new Intent(RuntimeEnvironment.getApplication(), AddOutDeliverProductActivity.class).putExtra("types", "add"));
        ((EditText) a.findViewById(R.id.nameEdt)).setText("椰子水");
        ((EditText) a.findViewById(R.id.valueEdt)).setText("1");
        ((EditText) a.findViewById(R.id.et_stock)).setText("30");
        // The price is still empty here, so the save is refused with a toast and no product is
        // stored.
        a.findViewById(R.id.button).performClick();
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.find("products", "title", "椰子水"));

        ((EditText) a.findViewById(R.id.priceEdt)).setText("7");
        // Lets the first click's work settle before the photo view and the button are clicked
        // again.
        idle();
        a.findViewById(R.id.iv_photo).performClick();
        pickPhoto(a);
        idle();
        a.findViewById(R.id.button).performClick();
        // The form finishes only after the product is saved.
        await(a::isFinishing);
        JSONObject p = backend.store.find("products", "title", "椰子水");
        assertEquals("7", p.getString("price"));
        // No category was chosen in the spinner, and the product is stored with category 1.
        assertEquals("1", p.getString("cate_id"));
        // The uploaded photo is stored as a path under photo/.
        assertTrue(p.getString("photo").startsWith("photo/"));
        assertEquals("添加商品成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListedProductIsEdited() {
        loginAsSeedShop();
        GoodsArrayActivity list = Robolectric.buildActivity(GoodsArrayActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.list_view);
        await(() -> lv.getAdapter().getCount() == 10);
        // The row's tv_three opens the form for product 1 as a started intent, which the test then
        // builds.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_three).performClick();
        AddOutDeliverProductActivity a = open(shadowOf(list).getNextStartedActivity());
        EditText price = a.findViewById(R.id.priceEdt);
        // The form comes prefilled with the stored price and the product's category name.
        assertEquals("18", price.getText().toString());
        assertEquals("主食", ((MaterialSpinner) a.findViewById(R.id.spinner)).getText().toString());
        price.setText("19");
        a.findViewById(R.id.button).performClick();
        await(a::isFinishing);
        assertEquals("19", backend.store.find("products", "product_id", "1").getString("price"));
        // Only the price was changed; the title keeps its stored value.
        assertEquals("扬州炒饭", backend.store.find("products", "product_id", "1").getString("title"));
    }
}
