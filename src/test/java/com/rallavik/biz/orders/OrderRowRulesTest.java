/*
 * Renders one OrderAdapter row for a hand-built Items order and folds its action button, give-up
 * link and pickup tag into a single string, so one table of assertEquals lines covers the
 * adapter's rules by tab, pei_type, order_status, staff_id and reply. It needs no login or
 * backend, only the Robolectric application context.
 */
package com.rallavik.biz.orders;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.adapter.OrderAdapter;
import com.rallavik.biz.model.CommentInfo;
import com.rallavik.biz.model.Items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Which button an order row shows for which tab and state. */
@RunWith(RobolectricTestRunner.class)
public class OrderRowRulesTest {

    static String row(int tab, String peiType, String status, String staffId, String reply) {
        Items item = new Items();
        item.order_id = "1";
        item.dateline = "1796000000";
        item.pei_type = peiType;
        item.order_status = status;
        item.order_status_label = "配送中";
        item.staff_id = staffId;
        // A null reply means no review (comment_status "0"); any non-null reply, even "", marks a
        // review (comment_status "1"), which is how "" and "谢谢" lead to different buttons.
        item.comment_status = reply == null ? "0" : "1";
        item.comment_info = new CommentInfo();
        item.comment_info.reply = reply;
        OrderAdapter adapter = new OrderAdapter(RuntimeEnvironment.getApplication(), tab);
        adapter.setDatas(Collections.singletonList(item));
        View v = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        TextView button = v.findViewById(R.id.get_order);
        // The button text, plus "(off)" when it is disabled, "+放弃" when give-up shows and "+自提单"
        // when the pickup tag shows; for example, row(2, "1", "1", "0", null) gives "等待骑手接单(off)".
        return button.getText() + (button.isEnabled() ? "" : "(off)")
                + (v.findViewById(R.id.tv_give_up).getVisibility() == View.VISIBLE ? "+放弃" : "")
                + (v.findViewById(R.id.tv_order_type).getVisibility() == View.VISIBLE ? "+自提单" : "");
    }

    @Test
    public void buttonFollowsTabDeliveryTypeAndState() {
        // In tab 2, pei_type "3" gives verification with the pickup tag, pei_type "1" gives
        // disabled rider states, and pei_type "0" gives start delivery or delivered. In tab 3, an
        // unanswered review offers a reply, and otherwise the row shows a disabled "completed".
        assertEquals("接单+放弃", row(1, "0", "0", "0", null));
        assertEquals("验证核销+自提单", row(2, "3", "1", "0", null));
        assertEquals("开始配送", row(2, "0", "1", "0", null));
        assertEquals("开始配送", row(2, "0", "2", "0", null));
        assertEquals("等待骑手接单(off)", row(2, "1", "1", "0", null));
        assertEquals("配送中(off)", row(2, "1", "3", "7", null));
        assertEquals("已送达", row(2, "0", "3", "0", null));
        assertEquals("回复", row(3, "0", "8", "0", ""));
        assertEquals("已完成(off)", row(3, "0", "8", "0", "谢谢"));
        assertEquals("已完成(off)", row(3, "1", "8", "7", null));
    }
}
