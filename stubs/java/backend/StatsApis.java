// Stand-in for the app's server (backend stand-in): statistics computed from the shop's orders: income totals and
// daily income, order counts, the orders of the last 7 and 30 days by the channel they came from (each order's
// "client": weixin, android, ios or wap) and the product ranking. Cancelled orders (order_status "-1") do not count.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StatsApis {

    public static void register(BackendServer s) {
        s.handle("biz/tongji/money", StatsApis::money);
        s.handle("biz/tongji/sales", StatsApis::sales);
    }

    /** Today's, the last 7 days', the last 30 days' and all income, and the income of each of the last 30 days. */
    static Object money(Call c) {
        LocalDate today = LocalDate.now();
        BigDecimal[] days = new BigDecimal[30];
        java.util.Arrays.fill(days, BigDecimal.ZERO);
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject order : orders(c)) {
            BigDecimal amount = new BigDecimal(order.getString("amount"));
            total = total.add(amount);
            long ago = ChronoUnit.DAYS.between(day(order), today);
            if (ago >= 0 && ago < 30) days[29 - (int) ago] = days[29 - (int) ago].add(amount);
        }
        JSONArray items = new JSONArray();
        BigDecimal week = BigDecimal.ZERO, month = BigDecimal.ZERO;
        for (int i = 0; i < 30; i++) {
            JSONObject item = new JSONObject();
            item.put("date", today.minusDays(29 - i).toString());
            item.put("money", money(days[i]));
            items.add(item);
            month = month.add(days[i]);
            if (i >= 23) week = week.add(days[i]);
        }
        JSONObject reply = new JSONObject();
        reply.put("today_money", money(days[29]));
        reply.put("week_money", money(week));
        reply.put("month_money", money(month));
        reply.put("total_money", money(total));
        reply.put("items", items);
        return reply;
    }

    /** Order counts (today, last 7 days, last 30 days, all), the last 7 and 30 days' by channel, and the products ranked by the number sold. */
    static Object sales(Call c) {
        LocalDate today = LocalDate.now();
        int[] counts = new int[4];
        JSONObject week = channels(), month = channels();
        Map<String, JSONObject> ranking = new LinkedHashMap<>();
        for (JSONObject order : orders(c)) {
            long ago = ChronoUnit.DAYS.between(day(order), today);
            if (ago == 0) counts[0]++;
            if (ago >= 0 && ago < 7) {
                counts[1]++;
                count(week, order);
            }
            if (ago >= 0 && ago < 30) {
                counts[2]++;
                count(month, order);
            }
            counts[3]++;
            JSONArray products = order.getJSONArray("products");
            for (int i = 0; products != null && i < products.size(); i++) {
                JSONObject p = products.getJSONObject(i);
                JSONObject row = ranking.computeIfAbsent(p.getString("product_id"), id -> {
                    JSONObject r = new JSONObject();
                    r.put("product_id", id);
                    r.put("product_name", p.getString("product_name"));
                    r.put("product_number", "0");
                    r.put("amount", "0.00");
                    return r;
                });
                row.put("product_number", String.valueOf(row.getIntValue("product_number") + p.getIntValue("product_number")));
                row.put("amount", money(new BigDecimal(row.getString("amount")).add(new BigDecimal(p.getString("amount")))));
            }
        }
        List<JSONObject> list = new ArrayList<>(ranking.values());
        list.sort((a, b) -> b.getIntValue("product_number") - a.getIntValue("product_number"));
        JSONObject reply = new JSONObject();
        reply.put("today_count", String.valueOf(counts[0]));
        reply.put("week_counts", String.valueOf(counts[1]));
        reply.put("month_counts", String.valueOf(counts[2]));
        reply.put("total_count", String.valueOf(counts[3]));
        reply.put("week_count", week);
        reply.put("month_count", month);
        reply.put("product_list", list);
        return reply;
    }

    private static JSONObject channels() {
        JSONObject counts = new JSONObject();
        for (String k : new String[]{"_count", "weixin_count", "android_count", "ios_count", "wap_count"}) counts.put(k, "0");
        return counts;
    }

    private static void count(JSONObject counts, JSONObject order) {
        for (String k : new String[]{"_count", order.getString("client") + "_count"}) {
            counts.put(k, String.valueOf(counts.getIntValue(k) + 1));
        }
    }

    private static List<JSONObject> orders(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject order : c.store.where("orders", "shop_id", c.shop().getString("shop_id"))) {
            if (!"-1".equals(order.getString("order_status"))) out.add(order);
        }
        return out;
    }

    private static LocalDate day(JSONObject order) {
        return Instant.ofEpochSecond(Long.parseLong(order.getString("dateline"))).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
