// Stand-in for the app's server (backend stand-in): the shop's fans and the customers who ordered from it.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CustomerApis {
    private CustomerApis() {
    }

    public static void register(BackendServer s) {
        s.handle("biz/member/fans", CustomerApis::fans);
        s.handle("biz/member/order", CustomerApis::orderCustomers);
        s.handle("biz/member/detail", CustomerApis::detail);
    }

    /** Who follows the shop, latest first, 10 a page; dateline is when they followed. */
    static Object fans(Call c) {
        List<JSONObject> rows = new ArrayList<>(c.store.where("fans", "shop_id", c.shop().getString("shop_id")));
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("dateline")).reversed());
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject r : Store.page(rows, c.page())) items.add(profile(c.store, r.getString("uid"), r.getString("dateline")));
        return list(items, rows.size());
    }

    /** Who ordered from the shop, latest order first, 10 a page; dateline is their latest order. */
    static Object orderCustomers(Call c) {
        Map<String, String> last = new LinkedHashMap<>();
        for (JSONObject o : orders(c, null)) last.merge(o.getString("uid"), o.getString("dateline"),
                (a, b) -> Long.parseLong(a) >= Long.parseLong(b) ? a : b);
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, String> e : last.entrySet()) rows.add(profile(c.store, e.getKey(), e.getValue()));
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("dateline")).reversed());
        return list(Store.page(rows, c.page()), rows.size());
    }

    /** One customer's orders at the shop, latest first, with their count and the amount spent (cancelled ones left out). */
    static Object detail(Call c) {
        String uid = c.need("uid", "客户不存在");
        String shopId = c.shop().getString("shop_id");
        List<JSONObject> mine = orders(c, uid);
        boolean fan = false;
        for (JSONObject f : c.store.where("fans", "uid", uid)) fan |= shopId.equals(f.getString("shop_id"));
        if (mine.isEmpty() && !fan) throw new ApiError("201", "客户不存在");
        mine.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("dateline")).reversed());
        BigDecimal total = BigDecimal.ZERO;
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject o : mine) {
            if (!"-1".equals(o.getString("order_status"))) total = total.add(new BigDecimal(o.getString("amount"))); // a cancelled order was refunded
            JSONObject item = new JSONObject();
            for (String k : new String[]{"order_id", "amount", "dateline", "order_status"}) item.put(k, o.get(k));
            item.put("order_status_label", OrderApis.label(o.getString("order_status")));
            items.add(item);
        }
        JSONObject custom = new JSONObject();
        custom.put("uid", uid);
        custom.put("total_order", String.valueOf(mine.size()));
        custom.put("total_amount", total.setScale(2).toPlainString());
        JSONObject out = new JSONObject();
        out.put("custom", custom);
        out.put("items", items);
        return out;
    }

    /** The shop's orders, of one customer when uid is given. */
    private static List<JSONObject> orders(Call c, String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : c.store.where("orders", "shop_id", c.shop().getString("shop_id"))) {
            if (uid == null || uid.equals(o.getString("uid"))) out.add(o);
        }
        return out;
    }

    private static JSONObject profile(Store store, String uid, String dateline) {
        JSONObject m = store.find("members", "uid", uid);
        JSONObject row = new JSONObject();
        row.put("uid", uid);
        row.put("nickname", m == null ? "" : m.getString("nickname"));
        row.put("face", m == null ? "" : m.getString("face"));
        row.put("mobile", m == null ? "" : m.getString("mobile"));
        row.put("dateline", dateline);
        return row;
    }

    private static JSONObject list(List<JSONObject> items, int total) {
        JSONObject out = new JSONObject();
        out.put("items", items);
        out.put("total_count", String.valueOf(total));
        return out;
    }
}
