/*
 * Drives the review screens against the backend store that the tests seed and inspect: the manage
 * list with its score header and paging, replying from a list row or from an order id, and both
 * screens' behaviour when the server answers with errors. Each test logs in as the seed shop first
 * and builds activities through Robolectric. It then uses await to wait for asynchronous loads
 * before checking views or the store rows the screens changed.
 */
package com.rallavik.biz.evalmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.widget.SpringView;
import com.rallavik.biz.AppTestBase;
import com.rallavik.biz.R;
import com.rallavik.biz.activity.EvaluateManageActivity;
import com.rallavik.biz.activity.EvaluateReplyActivity;
import com.rallavik.biz.model.Data;

import backend.CommentApis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest extends AppTestBase {

    /**
     * Reads a TextView's text as a String under the given root, so an id whose view is not a
     * TextView fails with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Asks the adapter for a fresh view with no recycled one, so rows beyond the laid-out part of
     * the list can be checked too.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void listShowsShopScoresAndCommentsPaged() {
        loginAsSeedShop();
        // The three seeded comments plus nine copies make twelve, the total the header shows; the
        // first page holds ten and the load-more brings the last two.
        for (int i = 0; i < 9; i++) { // more reviews, so that there is a second page
            backend.store.insert("comments", "comment_id", (JSONObject) backend.store.find("comments", "comment_id", "2").clone());
        }
        // Comment 3 is the newest row, so this gives row 0 the single photo its grid counts below.
        backend.store.find("comments", "comment_id", "3").put("photo_list", java.util.Arrays.asList("photo/1.jpg"));
        JSONObject info = new JSONObject(); // the totals biz/info hands the home screen
        // The Data built from these totals goes in as the "data" extra, and the header's praise
        // rate and rating bars are expected from it.
        CommentApis.scores(backend.store, "1", info);
        Data data = info.toJavaObject(Data.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateManageActivity.class).putExtra("data", data);
        ActivityController<EvaluateManageActivity> c = Robolectric.buildActivity(EvaluateManageActivity.class, intent).setup();
        EvaluateManageActivity a = c.get();
        ListView list = a.findViewById(R.id.list_view);
        // The list loads asynchronously; ten rows means the first page has arrived.
        await(() -> list.getAdapter().getCount() == 10);
        assertEquals("91.67%", text(a.getWindow().getDecorView(), R.id.praise_numText));
        assertEquals(4.0f, ((RatingBar) a.findViewById(R.id.evaluation_ratingbar_fw)).getRating(), 0.01);
        assertEquals(4.75f, ((RatingBar) a.findViewById(R.id.evaluation_ratingbar_kw)).getRating(), 0.1);
        assertEquals("共12条评价", text(a.getWindow().getDecorView(), R.id.tv_num));
        // Rows run newest first: row 0 is comment 3, and row 11 is the oldest, which already
        // carries a reply.
        View newest = row(list, 0);
        assertEquals("张伟", text(newest, R.id.tv_mobile));
        assertEquals("菜有点咸，米饭凉了。", text(newest, R.id.tv_eva_content));
        assertEquals(2f, ((RatingBar) newest.findViewById(R.id.wei)).getRating(), 0.01);
        assertEquals("回复", text(newest, R.id.tv_reply));
        assertEquals(1, ((GridView) newest.findViewById(R.id.gv_photo)).getAdapter().getCount());

        serverAnswersErrors(); // a failed load-more leaves the second page to the next one
        // Runs the load-more while the server answers errors and waits for the network error, so
        // the next load-more must ask for the same page again.
        awaitNetworkError(((SpringView) a.findViewById(R.id.spring_view))::callLoadmore);
        pointAtBackend();
        ((SpringView) a.findViewById(R.id.spring_view)).callLoadmore();
        // Ten rows plus the second page's two.
        await(() -> list.getAdapter().getCount() == 12);
        View oldest = row(list, 11);
        assertEquals("谢谢您的支持，欢迎再来！", text(oldest, R.id.tv_reply_content));
        assertEquals("已回复", text(oldest, R.id.tv_reply));
        // A comment that already has a reply disables its reply button.
        assertFalse(oldest.findViewById(R.id.tv_reply).isEnabled());
        c.destroy();
    }

    @Test
    public void replyGoesUnderTheComment() {
        loginAsSeedShop();
        // Without a "data" extra the list still loads the three seeded comments.
        ActivityController<EvaluateManageActivity> c = Robolectric.buildActivity(EvaluateManageActivity.class).setup();
        EvaluateManageActivity a = c.get();
        ListView list = a.findViewById(R.id.list_view);
        await(() -> list.getAdapter().getCount() == 3);
        row(list, 0).findViewById(R.id.tv_reply).performClick();
        // The click only records the started intent, so the test builds the reply activity from
        // it.
        Intent started = shadowOf(a).getNextStartedActivity();
        EvaluateReplyActivity reply = Robolectric.buildActivity(EvaluateReplyActivity.class, started).setup().get();
        assertEquals("张伟", ((TextView) reply.findViewById(R.id.nick)).getText().toString());

        // An empty reply is refused with a toast.
        reply.findViewById(R.id.button).performClick();
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        idle(); // the button takes the next click after the frame
        ((EditText) reply.findViewById(R.id.replay)).setText("抱歉，我们会改进");
        reply.findViewById(R.id.button).performClick();
        // The reply screen finishes only after the save succeeds.
        await(reply::isFinishing);
        assertEquals("抱歉，我们会改进", backend.store.find("comments", "comment_id", "3").getString("reply"));
        // The manage list reloads after the reply, so row 0 shows the new reply text.
        await(() -> "抱歉，我们会改进".equals(text(row(list, 0), R.id.tv_reply_content)));
        c.destroy();
    }

    @Test
    public void replyFromAnOrderLoadsItsComment() {
        loginAsSeedShop();
        // With type "order" the reply screen looks the comment up by order id instead of getting
        // it from a list row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateReplyActivity.class)
                .putExtra("type", "order").putExtra("id", "1003");
        EvaluateReplyActivity reply = Robolectric.buildActivity(EvaluateReplyActivity.class, intent).setup().get();
        await(() -> "李娜".equals(((TextView) reply.findViewById(R.id.nick)).getText().toString()));
        assertEquals("35分钟", ((TextView) reply.findViewById(R.id.pei_time)).getText().toString());

        intent.putExtra("id", "1005"); // an order nobody reviewed
        // Reuses the same intent with only the id changed.
        Robolectric.buildActivity(EvaluateReplyActivity.class, intent).setup();
        await(() -> "该订单暂无评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void errorRepliesShowTheNetworkToast() {
        loginAsSeedShop();
        serverAnswersErrors();
        ActivityController<EvaluateManageActivity> c = awaitNetworkError(() -> Robolectric.buildActivity(EvaluateManageActivity.class).setup());
        // After a failed first load the loading overlay is hidden rather than left on screen.
        assertEquals(View.GONE, c.get().findViewById(R.id.fl_loading).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateReplyActivity.class)
                .putExtra("type", "order").putExtra("id", "1003");
        EvaluateReplyActivity reply = awaitNetworkError(() -> Robolectric.buildActivity(EvaluateReplyActivity.class, intent).setup().get());
        ((EditText) reply.findViewById(R.id.replay)).setText("谢谢");
        // A failed submit leaves the reply screen open, so the reply can be sent again.
        awaitNetworkError(() -> reply.findViewById(R.id.button).performClick());
        assertFalse(reply.isFinishing());
        c.destroy();
    }
}
