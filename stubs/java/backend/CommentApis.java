// Stand-in for the app's server (backend stand-in): the shop's customer comments and its replies to them.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CommentApis {
    private CommentApis() {
    }

    public static void register(BackendServer s) {
        s.handle("biz/comment/items", CommentApis::items);
        s.handle("biz/comment/detail", CommentApis::detail);
        s.handle("biz/comment/reply", CommentApis::reply);
    }

    /** The shop's comments, newest first, 10 a page, with the count of all of them. */
    static Object items(Call c) {
        String shopId = c.shop().getString("shop_id");
        List<JSONObject> rows = new ArrayList<>(c.store.where("comments", "shop_id", shopId));
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("dateline")).reversed());
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject r : Store.page(rows, c.page())) items.add(view(c.store, r));
        JSONObject out = new JSONObject();
        out.put("items", items);
        out.put("total_count", String.valueOf(rows.size()));
        return out;
    }

    /** The comment on one of the shop's orders. */
    static Object detail(Call c) {
        String orderId = c.need("order_id", "订单不存在");
        JSONObject row = own(c, "order_id", orderId, "该订单暂无评价");
        return view(c.store, row);
    }

    static Object reply(Call c) {
        String commentId = c.need("comment_id", "评价不存在");
        String reply = c.need("reply", "请填写回复内容");
        JSONObject row = own(c, "comment_id", commentId, "评价不存在");
        row.put("reply", reply);
        row.put("reply_time", Store.now());
        return view(c.store, row);
    }

    private static JSONObject own(Call c, String key, String value, String msg) {
        String shopId = c.shop().getString("shop_id");
        for (JSONObject r : c.store.where("comments", key, value)) {
            if (shopId.equals(r.getString("shop_id"))) return r;
        }
        throw new ApiError("201", msg);
    }

    /**
     * The shop's evaluation totals as biz/info gives them to the evaluation screen: the number of
     * comments, how many praise (overall score 4 or 5), and the sums of the service and taste
     * scores (the screen divides them by the number of comments).
     */
    public static void scores(Store store, String shopId, JSONObject data) {
        int praise = 0;
        int fuwu = 0;
        int kouwei = 0;
        List<JSONObject> rows = store.where("comments", "shop_id", shopId);
        for (JSONObject r : rows) {
            if (r.getIntValue("score") >= 4) praise++;
            fuwu += r.getIntValue("score_fuwu");
            kouwei += r.getIntValue("score_kouwei");
        }
        data.put("comments", String.valueOf(rows.size()));
        data.put("praise_num", String.valueOf(praise));
        data.put("score_fuwu", String.valueOf(fuwu));
        data.put("score_kouwei", String.valueOf(kouwei));
    }

    /** A comment as the app reads it, with the reviewer's profile from "members". */
    static JSONObject view(Store store, JSONObject r) {
        JSONObject out = new JSONObject(r);
        JSONObject m = store.find("members", "uid", r.getString("uid"));
        JSONObject member = new JSONObject();
        member.put("uid", r.getString("uid"));
        member.put("nickname", m == null ? "" : m.getString("nickname"));
        member.put("face", m == null ? "" : m.getString("face"));
        out.put("member", member);
        return out;
    }
}
