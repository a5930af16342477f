// Stand-in for the app's server (backend stand-in): the shop's messages (order, evaluation, complaint, system) and their read state.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MsgApis {
    /** Message types as the app's tabs ask for them: 1 order, 2 evaluation, 3 complaint, 4 system. */
    private static final String[] COUNT_NAMES = {"odrmsg_count", "pijmsg_count", "tsumsg_count", "sysmsg_count"};

    private MsgApis() {
    }

    public static void register(BackendServer s) {
        s.handle("biz/msg/items", MsgApis::items);
        s.handle("biz/msg/read", MsgApis::read);
        s.handle("biz/shop/msg/read", MsgApis::read);
    }

    /**
     * The shop's messages of one type, newest first, 10 a page; is_read 1 keeps the read ones,
     * 2 the unread ones, anything else all. Also the unread count of each type.
     */
    static Object items(Call c) {
        String shopId = c.shop().getString("shop_id");
        String type = c.str("type");
        String isRead = c.str("is_read");
        List<JSONObject> rows = new ArrayList<>();
        int[] unread = new int[COUNT_NAMES.length];
        for (JSONObject r : c.store.where("msgs", "shop_id", shopId)) {
            int t = r.getIntValue("type");
            if ("0".equals(r.getString("is_read")) && t >= 1 && t <= unread.length) unread[t - 1]++;
            if (!type.equals(r.getString("type"))) continue;
            if ("1".equals(isRead) && !"1".equals(r.getString("is_read"))) continue;
            if ("2".equals(isRead) && !"0".equals(r.getString("is_read"))) continue;
            rows.add(r);
        }
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("dateline")).reversed());
        JSONObject out = new JSONObject();
        out.put("items", Store.page(rows, c.page()));
        out.put("total_count", String.valueOf(rows.size()));
        for (int i = 0; i < unread.length; i++) out.put(COUNT_NAMES[i], String.valueOf(unread[i]));
        return out;
    }

    /** Marks one of the shop's messages read. */
    static Object read(Call c) {
        String shopId = c.shop().getString("shop_id");
        String msgId = c.need("msg_id", "消息不存在");
        JSONObject row = c.store.find("msgs", "msg_id", msgId);
        if (row == null || !shopId.equals(row.getString("shop_id"))) throw new ApiError("201", "消息不存在");
        row.put("is_read", "1");
        return null;
    }
}
