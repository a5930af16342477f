// Stand-in for the app's server (backend stand-in): the shop's score and its entries, the shops it
// referred, its YLH (Yunlianhui) binding, and the YLH binding web page the app opens in its web view,
// whose form binds as biz/score/bind does.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ScoreApis {
    public static void register(BackendServer s) {
        s.handle("biz/score/getbizscore", ScoreApis::score);
        s.handle("biz/score/getbizlevel", ScoreApis::level);
        s.handle("biz/score/bind", ScoreApis::bind);
        s.page("ylh", ScoreApis::ylhPage);
    }

    /** total: points gained ("i") less points spent ("d"); list: the entries, newest first, 10 a page. */
    static Object score(Call c) {
        List<JSONObject> rows = new ArrayList<>(c.store.where("scores", "shop_id", c.shop().getString("shop_id")));
        long total = 0;
        for (JSONObject r : rows) total += ("i".equals(r.getString("iorD")) ? 1 : -1) * r.getLongValue("point");
        rows.sort((a, b) -> Long.compare(b.getLongValue("dateline"), a.getLongValue("dateline")));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : Store.page(rows, c.page())) {
            Date when = new Date(r.getLongValue("dateline") * 1000);
            JSONObject e = new JSONObject(true);
            e.put("year", new SimpleDateFormat("yyyy").format(when));
            e.put("time", new SimpleDateFormat("MM-dd HH:mm").format(when));
            e.put("date", new SimpleDateFormat("MM-dd HH:mm").format(when));
            e.put("point", r.getString("point"));
            e.put("iorD", r.getString("iorD"));
            e.put("reason", r.getString("reason"));
            e.put("order_id", r.getString("order_id"));
            list.add(e);
        }
        JSONObject data = new JSONObject(true);
        data.put("total", String.valueOf(total));
        data.put("list", list);
        return data;
    }

    /** first: who referred this shop; list: the shops that name this shop's mobile as their referrer. */
    static Object level(Call c) {
        JSONObject shop = c.shop();
        String by = shop.getString("recommend");
        JSONObject referrer = by == null || by.isEmpty() ? null : c.store.find("shops", "mobile", by);
        List<JSONObject> list = new ArrayList<>();
        List<JSONObject> referred = c.store.where("shops", "recommend", shop.getString("mobile"));
        for (JSONObject r : Store.page(referred, c.page())) {
            JSONObject e = new JSONObject(true);
            e.put("nickname", r.getString("title"));
            e.put("mobile", r.getString("mobile"));
            e.put("isvip", "1".equals(r.getString("isvip")) ? "1" : "0");
            list.add(e);
        }
        JSONObject data = new JSONObject(true);
        data.put("first", referrer != null ? referrer.getString("title") : by == null ? "" : by);
        data.put("name", shop.getString("title"));
        data.put("total_level_num", String.valueOf(referred.size()));
        data.put("list", list);
        return data;
    }

    static Object bind(Call c) {
        return bind(c, c.shop());
    }

    /** biz/score/bind's rules, for the shop of TOKEN or of the YLH page's form. */
    static Object bind(Call c, JSONObject shop) {
        String id = c.need("ylh_id", "请填写云联惠ID");
        String mobile = c.need("ylh_mobile", "请填写手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("201", "手机号不正确");
        JSONObject other = c.store.find("shops", "ylh_id", id);
        if (other != null && other != shop) throw new ApiError("204", "该云联惠ID已被其他店铺绑定");
        shop.put("ylh_id", id);
        shop.put("ylh_mobile", mobile);
        JSONObject data = new JSONObject(true);
        data.put("ylh_id", id);
        data.put("ylh_mobile", mobile);
        return data;
    }

    /**
     * ylh?from=app&bind_only=1&uu_mobile=...: names the shop of that mobile and its current binding;
     * with bind_only=1 a form posts ylh_id and ylh_mobile back here, bound as biz/score/bind does.
     */
    static String ylhPage(Map<String, String> q, Store store) {
        String mobile = q.getOrDefault("uu_mobile", "");
        JSONObject shop = store.find("shops", "mobile", mobile);
        String note = "";
        if (shop != null && q.containsKey("ylh_id")) {
            JSONObject data = new JSONObject();
            data.putAll(q);
            try {
                bind(new Call("biz/score/bind", store, data, q, Map.of(), ""), shop);
                note = "<p>绑定成功</p>";
            } catch (ApiError e) {
                note = "<p>" + esc(e.getMessage()) + "</p>";
            }
        }
        String bound = shop == null ? null : shop.getString("ylh_id");
        String body = shop == null ? "<p>未找到手机号 " + esc(mobile) + " 的店铺</p>"
                : "<p>店铺：" + esc(shop.getString("title")) + "（手机号 " + esc(mobile) + "）</p><p>"
                + (bound == null || bound.isEmpty() ? "尚未绑定云联惠ID" : "已绑定云联惠ID：" + esc(bound)) + "</p>";
        String form = shop == null || !"1".equals(q.get("bind_only")) ? "" : "<form method=\"post\" action=\"ylh\">"
                + "<input type=\"hidden\" name=\"bind_only\" value=\"1\"><input type=\"hidden\" name=\"uu_mobile\" value=\""
                + esc(mobile) + "\"><p>云联惠ID <input name=\"ylh_id\"></p><p>手机号 <input name=\"ylh_mobile\"></p>"
                + "<p><input type=\"submit\" value=\"绑定\"></p></form>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>绑定云联惠ID</title></head><body><h3>"
                + ("1".equals(q.get("bind_only")) ? "绑定云联惠ID" : "云联惠") + "</h3>" + note + body + form + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
