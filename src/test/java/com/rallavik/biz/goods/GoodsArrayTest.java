/*
 * Exercises the product list screen: paging with load-more and refresh, deleting checked products
 * through a confirm dialog, select-all, drag reordering sent when the screen pauses, and error
 * replies. open waits for the first page and for laid-out rows, because drag addresses on-screen
 * child views. The other helpers build fresh row views from the adapter. Store lookups check what
 * the screen sent.
 */
package com.rallavik.biz.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.AddOutDeliverProductActivity;
import com.rallavik.biz.activity.GoodsArrayActivity;
import com.rallavik.biz.model.Items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoodsArrayTest extends AppTestBase {

    private ActivityController<GoodsArrayActivity> open() {
        ActivityController<GoodsArrayActivity> c = Robolectric.buildActivity(GoodsArrayActivity.class).setup();
        ListView lv = c.get().findViewById(R.id.list_view);
        // Ten rows is the first page; more than two laid-out children are needed because drag uses
        // getChildAt for rows 0 to 2.
        await(() -> lv.getAdapter().getCount() == 10 && lv.getChildCount() > 2);
        return c;
    }

    private static String title(ListView lv, int row) {
        return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.tv_product_name)).getText().toString();
    }

    private static CheckBox check(ListView lv, int row) {
        return lv.getAdapter().getView(row, null, lv).findViewById(R.id.checkbox);
    }

    /** Long-presses a tile, moves the finger over the given rows in turn and lifts it. */
    private static void drag(ListView lv, int from, int... over) {
        // The long click starts the drag on the child view at that index.
        lv.getChildAt(from).performLongClick();
        int y = 0;
        for (int row : over) {
            // Each move lands two pixels below the target row's top, so the finger is inside that
            // row; with no rows given, y stays 0.
            y = lv.getChildAt(row).getTop() + 2;
            lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, y, 0));
        }
        // Lifting at the last position ends the drag.
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
    }

    private static String orderby(String productId) {
        return backend.store.find("products", "product_id", productId).getString("orderby");
    }

    @Test
    public void productsPageAndTheCheckedOnesAreDeleted() {
        loginAsSeedShop();
        GoodsArrayActivity a = open().get();
        ListView lv = a.findViewById(R.id.list_view);
        SpringView spring = a.findViewById(R.id.spring_view);
        // The store has twelve products, so the load-more adds two after the first ten.
        spring.callLoadmore();
        await(() -> lv.getAdapter().getCount() == 12);
        assertEquals("扬州炒饭", title(lv, 0));
        assertEquals("可乐", title(lv, 10));
        // A refresh goes back to the first page only.
        spring.callFresh();
        await(() -> lv.getAdapter().getCount() == 10);

        a.findViewById(R.id.tv_editor).performClick();
        // Rows 1 and 2 are checked; after the delete the next product moves up to row 1, and the
        // store keeps ten of its twelve.
        check(lv, 1).setChecked(true);
        check(lv, 2).setChecked(true);
        idle();
        a.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> "阳春面".equals(title(lv, 1)));
        assertNull(backend.store.find("products", "title", "蛋炒饭"));
        assertEquals(10, backend.store.table("products").size());

        a.findViewById(R.id.tv_editor).performClick();
        // Select-all checks every shown row, so the delete empties the list.
        a.findViewById(R.id.ll_all_select).performClick();
        idle();
        a.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> lv.getAdapter().getCount() == 0);
    }

    @Test
    public void aDraggedOrderIsSavedOnPauseAndSeenOnReload() {
        loginAsSeedShop();
        ActivityController<GoodsArrayActivity> c = open();
        ListView lv = c.get().findViewById(R.id.list_view);
        // Row 0 is moved down to row 2.
        drag(lv, 0, 2);
        assertEquals("扬州炒饭", title(lv, 2));
        c.pause();
        // The new order reaches the store only when the screen pauses; product 1 then has orderby
        // 3, its place counted from 1.
        await(() -> "3".equals(orderby("1")));

        // A fresh screen lists the products by the saved order.
        ListView again = open().get().findViewById(R.id.list_view);
        assertEquals("蛋炒饭", title(again, 0));
        assertEquals("扬州炒饭", title(again, 2));
    }

    /** After a drag every shown product is sent with its new place, from 1; products not shown keep theirs. */
    @Test
    public void theWholeShownOrderIsSentAfterADrag() {
        loginAsSeedShop();
        ActivityController<GoodsArrayActivity> c = open();
        // Moving row 2 over rows 1 and 0 brings product 3 to the top, so the shown order 3, 1, 2,
        // 4 to 10 is numbered 1 to 10; products 11 and 12 were not shown and keep 11 and 12.
        drag(c.get().findViewById(R.id.list_view), 2, 1, 0);
        c.pause();
        await(() -> "1".equals(orderby("3")));
        String[] expected = {"2", "3", "1", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
        for (int i = 0; i < 12; i++) {
            assertEquals(expected[i], orderby(String.valueOf(i + 1)));
        }
    }

    /** The select-all image turns on once every row is checked and off when one is unchecked; select-all checks all. */
    @Test
    public void selectAllFollowsTheCheckedProducts() {
        loginAsSeedShop();
        GoodsArrayActivity a = open().get();
        ListView lv = a.findViewById(R.id.list_view);
        a.findViewById(R.id.tv_editor).performClick();
        for (int i = 0; i < 10; i++) {
            check(lv, i).setChecked(true);
        }
        // With every row checked the select-all image is on.
        assertTrue(GoodsManageTest.on(a.ivSelectBg));
        check(lv, 4).setChecked(false);
        assertFalse(GoodsManageTest.on(a.ivSelectBg));
        // Unchecking one row also clears the activity's select-all flag.
        assertFalse(a.isAllselected);
        // A row that showed checked product 3, reused for unchecked product 4, leaves product 3 checked.
        lv.getAdapter().getView(4, lv.getAdapter().getView(3, null, lv), lv);
        // Binding a recycled view to another row must not uncheck the product that view showed
        // before.
        assertTrue(((Items) lv.getAdapter().getItem(3)).isCheckd);
        // Select-all checks every row again, including the unchecked product 4.
        a.findViewById(R.id.ll_all_select).performClick();
        idle();
        assertTrue(GoodsManageTest.on(a.ivSelectBg));
        for (int i = 0; i < 10; i++) {
            assertTrue(((Items) lv.getAdapter().getItem(i)).isCheckd);
        }
    }

    /** Replies without a body show the network error; a page whose load failed loads on the next pull. */
    @Test
    public void errorRepliesShowTheNetworkError() {
        loginAsSeedShop();
        GoodsArrayActivity a = open().get();
        ListView lv = a.findViewById(R.id.list_view);
        SpringView spring = a.findViewById(R.id.spring_view);
        serverAnswersErrors();
        // A new screen whose first load fails shows the network error.
        awaitNetworkError(() -> Robolectric.buildActivity(GoodsArrayActivity.class).setup());
        // The failed load-more leaves the second page to the next one, which brings the count to
        // twelve.
        awaitNetworkError(spring::callLoadmore);
        pointAtBackend();
        spring.callLoadmore();
        await(() -> lv.getAdapter().getCount() == 12);
        assertEquals("可乐", title(lv, 10));

        serverAnswersErrors();
        a.findViewById(R.id.iv_add).performClick();
        // The add form's own load fails too.
        awaitNetworkError(() -> Robolectric.buildActivity(AddOutDeliverProductActivity.class, shadowOf(a).getNextStartedActivity()).setup());
        awaitNetworkError(() -> {
            a.findViewById(R.id.tv_editor).performClick();
            check(lv, 1).setChecked(true);
            idle();
            a.findViewById(R.id.tv_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        });
        // The failed delete leaves all twelve rows in place.
        assertEquals(12, lv.getAdapter().getCount());
    }
}
