/*
 * Exercises the specification list of product "1" as the seed shop. The first test checks the two
 * seeded entries and the product name in the title. It adds a specification, which is refused
 * until a price is set and is then saved with a photo chosen through the photo sheet. It then
 * edits the first row and deletes the second. The second test switches the backend to error
 * replies and checks that both a fresh list load and a delete show the network error while the
 * existing list keeps its rows.
 */
package com.rallavik.biz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.AddSpecificationActivity;
import com.rallavik.biz.activity.SpecificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpecificationTest extends AppTestBase {

    /**
     * Reads a view of the row built by the adapter with no recycled view, so the text follows the
     * adapter's current data.
     */
    private static String text(ListView lv, int row, int id) {
        return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void specificationsAreListedAddedEditedAndDeleted() throws Exception {
        loginAsSeedShop();
        // The product id is passed as a string, and the saved specification is later expected to
        // carry the same "1".
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SpecificationActivity.class).putExtra("product_id", "1");
        SpecificationActivity a = Robolectric.buildActivity(SpecificationActivity.class, in).setup().get();
        ListView lv = a.findViewById(R.id.lv_message);
        await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("扬州炒饭", ((TextView) a.findViewById(R.id.title_name)).getText().toString());

        a.findViewById(R.id.ll_bottom).performClick();
        // The add screen is built from the intent the list actually started, so it receives
        // whatever extras the list put there.
        AddSpecificationActivity add = Robolectric.buildActivity(AddSpecificationActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.ed_product_name)).setText("中份");
        ((EditText) add.findViewById(R.id.et_ku_num)).setText("20");
        // Name and stock are filled but the price is not, so saving is refused with the toast.
        add.findViewById(R.id.title_right).performClick();
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_price)).setText("20");
        idle();
        add.findViewById(R.id.iv_add_photo).performClick();
        // The sheet's layout is the first child of the dialog's content view; its child at index 1
        // is the option list, and item 1 of that list is chosen.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) sheet.getChildAt(1)).performItemClick(null, 1, 1);
        AddProductTest.pickPhoto(add);
        idle();
        add.findViewById(R.id.title_right).performClick();
        // One save both finishes the add screen and grows the list behind it from two rows to
        // three.
        await(() -> lv.getAdapter().getCount() == 3);
        assertTrue(add.isFinishing());
        JSONObject spec = backend.store.find("specs", "spec_name", "中份");
        assertEquals("1", spec.getString("product_id"));
        // The uploaded photo is stored as a path beginning with "photo/".
        assertTrue(spec.getString("spec_photo").startsWith("photo/"));

        // tv_two on row 0 opens the edit screen for that row; only the price is changed, to 23.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_two).performClick();
        AddSpecificationActivity edit = Robolectric.buildActivity(AddSpecificationActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_price)).setText("23");
        edit.findViewById(R.id.title_right).performClick();
        // Only the end of the price label is compared, so any text before the number does not
        // matter.
        await(() -> text(lv, 0, R.id.tv_actual_price).endsWith("23"));

        // tv_one deletes without a confirmation dialog; the count drops back to 2 and the entry
        // named in the store check is gone.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_one).performClick();
        await(() -> lv.getAdapter().getCount() == 2);
        assertNull(backend.store.find("specs", "spec_name", "小份"));
    }

    /** A reply without a body to the list or to a delete shows the network error. */
    @Test
    public void errorRepliesShowTheNetworkError() {
        loginAsSeedShop();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SpecificationActivity.class).putExtra("product_id", "1");
        ListView lv = Robolectric.buildActivity(SpecificationActivity.class, in).setup().get().findViewById(R.id.lv_message);
        // The first screen loads normally before errors are switched on, so the row count checked
        // at the end is known to be 2.
        await(() -> lv.getAdapter().getCount() == 2);
        serverAnswersErrors();
        awaitNetworkError(() -> Robolectric.buildActivity(SpecificationActivity.class, in).setup());
        // A failed delete must leave the list unchanged, which the count check after it confirms.
        awaitNetworkError(() -> lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_one).performClick());
        assertEquals(2, lv.getAdapter().getCount());
    }
}
