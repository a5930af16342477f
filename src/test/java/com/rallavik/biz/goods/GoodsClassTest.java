/*
 * Tests the subcategory screen for category 2, which starts with two rows. It covers adding
 * through the manage dialog, renaming a row, and deleting checked rows after a confirm. It also
 * checks how select-all follows the list's checked items and the network error on failed replies.
 * Changes are checked both in the shown rows and in the backend store's cates table.
 */
package com.rallavik.biz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.GoodsClassActivity;
import com.rallavik.biz.dialog.ManageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsClassTest extends AppTestBase {

    /**
     * Reads the checkbox of an on-screen child after idle, so row is a child index and that row
     * must be laid out.
     */
    private static boolean ticked(ListView lv, int row) {
        idle();
        return ((CheckBox) lv.getChildAt(row).findViewById(R.id.checkbox)).isChecked();
    }

    @Test
    public void subcategoriesAreAddedRenamedAndTheCheckedOnesDeleted() {
        loginAsSeedShop();
        // cate_id picks the parent whose subcategories are listed.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GoodsClassActivity.class).putExtra("cate_id", "2");
        GoodsClassActivity a = Robolectric.buildActivity(GoodsClassActivity.class, in).setup().get();
        ListView lv = a.findViewById(R.id.lv_message);
        await(() -> lv.getAdapter().getCount() == 2);

        a.findViewById(R.id.iv_add).performClick();
        ManageDialog add = (ManageDialog) ShadowDialog.getLatestDialog();
        add.getNameEditText().setText("米线");
        add.getSortEditText().setText("3");
        // The dialog's name and sort go to the create request; the new subcategory is stored with
        // parent 2 and shows as the third row.
        add.findViewById(R.id.positiveButton).performClick();
        await(() -> lv.getAdapter().getCount() == 3);
        assertEquals("2", backend.store.find("cates", "title", "米线").getString("parent_id"));

        // Each row's repair icon opens the same dialog to rename that subcategory.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_repair).performClick();
        ManageDialog rename = (ManageDialog) ShadowDialog.getLatestDialog();
        rename.getNameEditText().setText("盖饭");
        rename.findViewById(R.id.positiveButton).performClick();
        await(() -> "盖饭".equals(GoodsManageTest.title(lv, 0)));

        a.findViewById(R.id.tv_editor).performClick();
        idle(); // the bound clicks take one a frame
        // A delete with no row checked still asks for confirmation, then is refused with a toast.
        a.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals("未选择需要删除的分类", ShadowToast.getTextOfLatestToast());
        // Item clicks without a view toggle rows 0 and 2 through the list's own checked state; row
        // 2 is the added 米线.
        lv.performItemClick(null, 0, 0);
        lv.performItemClick(null, 2, 2);
        idle();
        a.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Of the three rows only 面条, the unchecked one, is left.
        await(() -> lv.getAdapter().getCount() == 1);
        assertEquals("面条", GoodsManageTest.title(lv, 0));
        assertNull(backend.store.find("cates", "title", "米线"));
    }

    /** Select-all checks every row; unchecking one row clears select-all, and only checked rows go. */
    @Test
    public void selectAllFollowsTheCheckedRows() {
        loginAsSeedShop();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GoodsClassActivity.class).putExtra("cate_id", "2");
        GoodsClassActivity a = Robolectric.buildActivity(GoodsClassActivity.class, in).setup().get();
        ListView lv = a.findViewById(R.id.lv_message);
        await(() -> lv.getAdapter().getCount() == 2);
        a.findViewById(R.id.tv_editor).performClick();
        // In edit mode select-all checks both rows.
        a.findViewById(R.id.ll_all_select).performClick();
        assertEquals(2, lv.getCheckedItemCount());
        // A second click on a checked row unchecks it and turns the select-all image off.
        lv.performItemClick(null, 1, 1);
        assertEquals(1, lv.getCheckedItemCount());
        assertFalse(GoodsManageTest.on(a.findViewById(R.id.iv_select_bg)));
        // Checking it again makes every row checked, which turns select-all back on.
        lv.performItemClick(null, 1, 1);
        assertTrue(GoodsManageTest.on(a.findViewById(R.id.iv_select_bg)));
        assertTrue(ticked(lv, 1));
        // Select-all on a fully checked list unchecks everything; the next press checks all again.
        a.findViewById(R.id.ll_all_select).performClick();
        assertEquals(0, lv.getCheckedItemCount());
        assertFalse(ticked(lv, 1));
        a.findViewById(R.id.ll_all_select).performClick();
        assertEquals(2, lv.getCheckedItemCount());
    }

    /** A reply without a body to the list, create, rename or delete shows the network error. */
    @Test
    public void errorRepliesShowTheNetworkError() {
        loginAsSeedShop();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GoodsClassActivity.class).putExtra("cate_id", "2");
        GoodsClassActivity a = Robolectric.buildActivity(GoodsClassActivity.class, in).setup().get();
        ListView lv = a.findViewById(R.id.lv_message);
        await(() -> lv.getAdapter().getCount() == 2);
        serverAnswersErrors();
        // A second screen whose first load fails shows the network error.
        awaitNetworkError(() -> Robolectric.buildActivity(GoodsClassActivity.class, in).setup());
        awaitNetworkError(() -> {
            a.findViewById(R.id.iv_add).performClick();
            ManageDialog add = (ManageDialog) ShadowDialog.getLatestDialog();
            add.getNameEditText().setText("米线");
            add.getSortEditText().setText("3");
            add.findViewById(R.id.positiveButton).performClick();
        });
        awaitNetworkError(() -> {
            lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_repair).performClick();
            // Confirming the rename dialog as it opened still sends a request, and its failed
            // reply shows the error.
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        });
        // requestPair is called directly with fixed arguments, and its failed reply shows the
        // network error.
        awaitNetworkError(() -> a.requestPair("盖饭", "1", "3"));
        awaitNetworkError(() -> {
            a.findViewById(R.id.tv_editor).performClick();
            idle();
            lv.performItemClick(null, 0, 0);
            a.findViewById(R.id.tv_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        });
        // None of the failed requests changed the two shown rows.
        assertEquals(2, lv.getAdapter().getCount());
    }
}
