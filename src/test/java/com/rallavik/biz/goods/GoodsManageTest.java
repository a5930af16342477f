/*
 * Drives the goods-category screen against the test backend as the seed shop. It checks the three
 * seeded categories, then adds one through the manage dialog, which is refused until the sort
 * field is also filled. It renames the first category, deletes the third and confirms the store no
 * longer holds it. Finally it checks that tapping a row, or the row's goods link, starts the
 * sub-category screen and the goods-list screen.
 */
package com.rallavik.biz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.GoodsArrayActivity;
import com.rallavik.biz.activity.GoodsClassActivity;
import com.rallavik.biz.activity.GoodsManageActivity;
import com.rallavik.biz.dialog.ManageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsManageTest extends AppTestBase {

    /**
     * Asks the adapter for a new view of the row, passing null so no view is recycled, and reads
     * its tv_category text. The text therefore follows the adapter's current data rather than the
     * rows the ListView has laid out.
     */
    static String title(ListView lv, int row) {
        return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.tv_category)).getText().toString();
    }

    /** Whether a select-all image shows the checked box. */
    static boolean on(ImageView iv) {
        // Two drawables loaded from the same resource share one ConstantState, so identity here
        // means the image currently shows checkbox_on_bg.
        return iv.getDrawable().getConstantState() == iv.getContext().getDrawable(R.mipmap.checkbox_on_bg).getConstantState();
    }

    @Test
    public void categoriesAreAddedRenamedDeletedAndOpened() {
        loginAsSeedShop();
        GoodsManageActivity a = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_cate);
        // The seed has three categories, and the one at row 1 owns two sub-categories.
        await(() -> lv.getAdapter().getCount() == 3);
        assertEquals("2个子分类", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_sub_count)).getText());

        a.findViewById(R.id.iv_add).performClick();
        ManageDialog add = (ManageDialog) ShadowDialog.getLatestDialog();
        add.getNameEditText().setText("套餐");
        // With only a name entered, confirming shows the toast and keeps the dialog open; the
        // second confirm, after the sort value is set, is the one that adds.
        add.findViewById(R.id.positiveButton).performClick();
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        add.getSortEditText().setText("9");
        add.findViewById(R.id.positiveButton).performClick();
        // The count goes from 3 to 4 and the new category sits at the last index, 3.
        await(() -> lv.getAdapter().getCount() == 4);
        assertEquals("套餐", title(lv, 3));

        // The edit link opens the dialog prefilled with the row's current name.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_edit).performClick();
        ManageDialog rename = (ManageDialog) ShadowDialog.getLatestDialog();
        assertEquals("热销", rename.getNameEditText().getText().toString());
        rename.getNameEditText().setText("招牌");
        rename.findViewById(R.id.positiveButton).performClick();
        await(() -> title(lv, 0).equals("招牌"));

        lv.getAdapter().getView(2, null, lv).findViewById(R.id.tv_del).performClick();
        // Delete asks for confirmation first; only the confirm removes row 2, the category checked
        // as absent below.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> lv.getAdapter().getCount() == 3);
        assertNull(backend.store.find("cates", "title", "果汁"));

        // Position 1 with id 1 starts the sub-category screen, and the category id travels as the
        // string "2", not as an int.
        lv.performItemClick(null, 1, 1);
        Intent sub = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsClassActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("2", sub.getStringExtra("cate_id"));
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_goods).performClick();
        assertEquals(GoodsArrayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
