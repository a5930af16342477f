// Stand-in for the app's server (backend stand-in): the shop's orders (biz/order/*), their states, logs and pickup codes.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OrderApis {
    /** order_status values: 0 new, 1 accepted, 2 waiting for delivery, 3 delivering, 4 delivered, 8 done, -1 cancelled. */
    static final List<String> LABELS = Arrays.asList("待接单", "已接单", "待配送", "配送中", "已送达");

    public static void register(BackendServer s) {
        s.handle("biz/order/items", OrderApis::items);
        s.handle("biz/order/detail", c -> detail(c, order(c)));
        s.handle("biz/order/jiedan", c -> move(c, "0", null, "1", "商家已接单"));
        s.handle("biz/order/qiang", c -> move(c, "012", "01", "3", "商家抢单，开始配送"));
        s.handle("biz/order/pei", c -> move(c, "12", "0", "3", "商家开始配送"));
        s.handle("biz/order/delivered", c -> move(c, "3", "0", "8", "订单已送达"));
        s.handle("biz/order/pei_type_set", OrderApis::peiTypeSet);
        s.handle("biz/order/cancel", OrderApis::cancel);
        s.handle("biz/order/ziti_get", OrderApis::zitiGet);
    }

    /** The tab (status the order lists send) an order belongs to: 1 new, 2 in progress, 3 done, 4 cancelled. */
    static int tabOf(JSONObject order) {
        String st = order.getString("order_status");
        return "0".equals(st) ? 1 : "8".equals(st) ? 3 : "-1".equals(st) ? 4 : 2;
    }

    public static String label(String status) {
        if ("8".equals(status)) return "已完成";
        if ("-1".equals(status)) return "已取消";
        int i = Arrays.asList("0", "1", "2", "3", "4").indexOf(status);
        return i < 0 ? "" : LABELS.get(i);
    }

    static Object items(Call c) {
        String shopId = c.shop().getString("shop_id");
        int tab;
        try {
            tab = Integer.parseInt(c.need("status", "缺少订单状态"));
        } catch (NumberFormatException e) {
            throw new ApiError("201", "订单状态不正确");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : c.store.where("orders", "shop_id", shopId)) {
            if (tabOf(o) == tab) rows.add(o);
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("dateline"), a.getLongValue("dateline")));
        JSONArray items = new JSONArray();
        for (JSONObject o : Store.page(rows, c.page())) items.add(view(c, o));
        JSONObject r = new JSONObject();
        r.put("items", items);
        return r;
    }

    /** The order as the screens read it: the row plus its label and the customer's review. */
    static JSONObject view(Call c, JSONObject o) {
        JSONObject v = (JSONObject) o.clone();
        v.put("order_status_label", label(o.getString("order_status")));
        JSONObject cm = c.store.find("comments", "order_id", o.getString("order_id"));
        v.put("comment_status", cm == null ? "0" : "1");
        if (cm != null) {
            JSONObject info = new JSONObject();
            for (String k : new String[]{"comment_id", "uid", "shop_id", "order_id", "content", "dateline", "reply", "reply_time"}) {
                info.put(k, cm.getString(k) == null ? "" : cm.getString(k));
            }
            Object photos = cm.get("photo_list");
            info.put("photo_list", photos == null ? new JSONArray() : photos);
            v.put("comment_info", info);
        }
        return v;
    }

    static JSONObject order(Call c) {
        String id = c.need("order_id", "缺少订单号");
        JSONObject o = c.store.find("orders", "order_id", id);
        if (o == null || !o.getString("shop_id").equals(c.shop().getString("shop_id"))) {
            throw new ApiError("211", "订单不存在");
        }
        return o;
    }

    static JSONObject detail(Call c, JSONObject o) {
        JSONObject v = view(c, o);
        v.put("shop_title", c.shop().getString("title"));
        return v;
    }

    /** Moves an order in one of the states `from` (and of one of the delivery types peiTypes, if given) to state `to`, logging it. */
    static Object move(Call c, String from, String peiTypes, String to, String log) {
        JSONObject o = order(c);
        String st = o.getString("order_status");
        if (st.startsWith("-") || !from.contains(st) || (peiTypes != null && !peiTypes.contains(o.getString("pei_type")))) {
            throw new ApiError("212", "订单当前状态(" + label(st) + ")不能进行该操作");
        }
        if ("biz/order/qiang".equals(c.api)) {
            o.put("pei_type", "0");
        }
        o.put("order_status", to);
        log(c, o, log);
        return null;
    }

    static Object peiTypeSet(Call c) {
        JSONObject o = order(c);
        String type = c.need("pei_type", "请选择配送方式");
        String st = o.getString("order_status");
        if (!"0".equals(type) && !"1".equals(type)) throw new ApiError("201", "配送方式不正确");
        if ("3".equals(o.getString("pei_type")) || !("1".equals(st) || "2".equals(st))) {
            throw new ApiError("212", "订单当前状态(" + label(st) + ")不能更改配送方式");
        }
        o.put("pei_type", type);
        o.put("staff_id", "0");
        o.put("staff", null);
        log(c, o, "0".equals(type) ? "配送方式改为商家配送" : "配送方式改为平台配送");
        return null;
    }

    static Object cancel(Call c) {
        JSONObject o = order(c);
        String st = o.getString("order_status");
        if ("8".equals(st) || "-1".equals(st)) throw new ApiError("212", "订单" + label(st) + "，不能取消");
        o.put("order_status", "-1");
        String reason = c.str("reason").trim();
        String log = "商家取消订单" + (reason.isEmpty() ? "" : "：" + reason);
        log(c, o, "1".equals(o.getString("pay_status")) ? log + "，已退款给用户" : log);
        return null;
    }

    /** Checks a pickup code: the shop's accepted pickup order with that code is handed over (done). */
    static Object zitiGet(Call c) {
        String code = c.need("spend_number", "请输入自提码");
        JSONObject o = null;
        for (JSONObject row : c.store.where("orders", "spend_number", code)) {
            if (row.getString("shop_id").equals(c.shop().getString("shop_id"))) o = row;
        }
        if (o == null) throw new ApiError("211", "自提码不存在");
        String st = o.getString("order_status");
        if ("8".equals(st)) throw new ApiError("212", "该自提码已使用");
        if ("0".equals(st) || "-1".equals(st)) throw new ApiError("212", "订单" + label(st) + "，不能核销");
        o.put("order_status", "8");
        log(c, o, "用户已到店自提，自提码核销");
        JSONObject order = new JSONObject();
        for (String k : new String[]{"order_id", "contact", "mobile", "intro", "dateline", "total_price", "order_youhui",
                "hongbao", "first_youhui", "amount", "spend_number"}) {
            order.put(k, o.get(k));
        }
        JSONObject waimai = (JSONObject) order.clone();
        waimai.remove("contact");
        waimai.remove("mobile");
        waimai.remove("intro");
        waimai.remove("dateline");
        waimai.put("shop_id", o.get("shop_id"));
        waimai.put("order", order);
        JSONObject r = detail(c, o);
        r.put("waimai", waimai);
        return r;
    }

    static void log(Call c, JSONObject o, String text) {
        JSONArray logs = o.getJSONArray("logs");
        if (logs == null) {
            logs = new JSONArray();
            o.put("logs", logs);
        }
        long max = 0;
        for (JSONObject row : c.store.table("orders")) {
            JSONArray l = row.getJSONArray("logs");
            for (int i = 0; l != null && i < l.size(); i++) max = Math.max(max, l.getJSONObject(i).getLongValue("log_id"));
        }
        JSONObject log = new JSONObject();
        log.put("log_id", String.valueOf(max + 1));
        log.put("order_id", o.getString("order_id"));
        log.put("log", text);
        log.put("status", o.getString("order_status"));
        log.put("dateline", Store.now());
        log.put("from", "shop");
        logs.add(log);
    }
}
