// Stand-in for the app's server (backend stand-in): the home screen's shop data, biz/info, and the
// gold membership page that the jwt of biz/info opens.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Backend stand-in for the home screen's data (biz/info): the shop's profile with its order counts
 * by tab, unread messages, verification and agent state, computed from the store.
 */
public class HomeApis {

    public static void register(BackendServer s) {
        s.handle("biz/info", HomeApis::info);
        s.page("ucenter/buyvip/indexV2", HomeApis::vipPage);
    }

    static Object info(Call c) {
        JSONObject shop = c.shop();
        JSONObject data = (JSONObject) shop.clone();
        data.remove("passwd");
        String shopId = shop.getString("shop_id");
        int[] counts = new int[4];
        for (JSONObject order : c.store.where("orders", "shop_id", shopId)) {
            counts[tab(order.getString("order_status"))]++;
        }
        data.put("order_jie_count", String.valueOf(counts[0]));
        data.put("order_pei_count", String.valueOf(counts[1]));
        data.put("order_end_count", String.valueOf(counts[2]));
        data.put("order_cancel_count", String.valueOf(counts[3]));
        int unread = 0;
        for (JSONObject msg : c.store.where("msgs", "shop_id", shopId)) {
            if (!"1".equals(msg.getString("is_read"))) unread++;
        }
        data.put("msg_new_count", String.valueOf(unread));
        String agent = shop.getString("agent_id");
        data.put("isHaveAgent", agent == null || agent.isEmpty() || "0".equals(agent) ? "0" : "1");
        if (!data.containsKey("verify")) data.put("verify", "0");
        data.put("ifShowInvite", AccountApis.ifShowInvite(shop));
        if (!data.containsKey("isvip")) data.put("isvip", "0");
        // The payout account (BankActivity fills it in) and the opening hours (ShopStatusActivityUp
        // edits their three slots) are there, empty, before the shop first sets them.
        if (!data.containsKey("account")) data.put("account", new JSONObject());
        if (!data.containsKey("tabs_list")) {
            JSONArray tabs = new JSONArray();
            for (int i = 0; i < 3; i++) {
                tabs.add(new JSONObject().fluentPut("tab_index", String.valueOf(i))
                        .fluentPut("start_time", "").fluentPut("end_time", ""));
            }
            data.put("tabs_list", tabs);
            data.put("week", new JSONArray());
            data.put("is_real_business", "1");
        }
        CommentApis.scores(c.store, shopId, data);
        if ("yes".equals(c.str("jwt"))) {
            JSONObject claims = new JSONObject();
            claims.put("shop_id", shopId);
            claims.put("iat", Store.now());
            data.put("jwt", b64("{\"alg\":\"none\"}") + "." + b64(claims.toJSONString()) + ".");
        }
        return data;
    }

    /** ucenter/buyvip/indexV2?jwt=...: names the jwt's shop and its membership; it takes no payment. */
    static String vipPage(Map<String, String> q, Store store) {
        String[] parts = q.getOrDefault("jwt", "").split("\\.");
        JSONObject shop = parts.length < 2 ? null : store.find("shops", "shop_id",
                JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getString("shop_id"));
        String body = shop == null ? "<p>请先登录</p>" : "<p>店铺：" + ScoreApis.esc(shop.getString("title")) + "</p><p>"
                + ("1".equals(shop.getString("isvip")) ? "已是黄金会员" : "还不是黄金会员") + "</p><p>此处不受理付款</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>黄金会员</title></head><body><h3>黄金会员</h3>"
                + body + "</body></html>";
    }

    /** The home tile an order counts in, as the order lists group them: 0 new, 1 in progress, 2 done, 3 cancelled. */
    static int tab(String status) {
        return "0".equals(status) ? 0 : "8".equals(status) ? 2 : "-1".equals(status) ? 3 : 1;
    }

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
