// Stand-in for the app's server (backend stand-in): the shop's coupons and its delivery discounts (pay
// modes, the amount taken off every order and the threshold-and-reduction rows).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class CouponApis {
    public static void register(BackendServer s) {
        s.handle("biz/shopcoupon/items", CouponApis::items);
        s.handle("biz/shopcoupon/create", c -> save(c, new JSONObject(true)));
        s.handle("biz/shopcoupon/update", c -> save(c, coupon(c)));
        s.handle("biz/shopcoupon/delete", CouponApis::delete);
        s.handle("biz/shopyouhui/get", CouponApis::youhui);
        s.handle("biz/shopyouhui/set", CouponApis::setYouhui);
    }

    /** The shop's coupons, newest first, 10 a page. */
    static Object items(Call c) {
        List<JSONObject> rows = new ArrayList<>(c.store.where("coupons", "shop_id", c.shop().getString("shop_id")));
        rows.sort((a, b) -> Long.compare(b.getLongValue("coupon_id"), a.getLongValue("coupon_id")));
        JSONObject data = new JSONObject();
        data.put("items", Store.page(rows, c.page()));
        return data;
    }

    private static JSONObject coupon(Call c) {
        JSONObject row = c.store.find("coupons", "coupon_id", c.need("coupon_id", "请选择优惠券"));
        if (row == null || !row.getString("shop_id").equals(c.shop().getString("shop_id"))) {
            throw new ApiError("202", "优惠券不存在");
        }
        return row;
    }

    /** Create (a new row) or update; once a coupon has been picked only its stock can change. */
    static Object save(Call c, JSONObject row) {
        JSONObject shop = c.shop();
        BigDecimal order = money(c.need("order_amount", "请填写使用条件"));
        BigDecimal amount = money(c.need("coupon_amount", "请填写优惠金额"));
        String sku = c.need("sku", "请填写库存数量");
        String ltime = c.need("ltime", "请选择截止日期");
        if (!sku.matches("\\d+") || Integer.parseInt(sku) < 1) throw new ApiError("201", "库存数量须为正整数");
        if (amount.signum() <= 0 || amount.compareTo(order) >= 0) throw new ApiError("201", "优惠金额须大于0且小于使用条件");
        if (!ltime.matches("\\d+")) throw new ApiError("201", "请选择截止日期");
        row.put("sku", sku);
        if (row.getIntValue("picked") > 0) return row;
        if (Long.parseLong(ltime) + 86400 < Long.parseLong(Store.now())) throw new ApiError("201", "截止日期不能早于今天");
        row.put("order_amount", order.toPlainString());
        row.put("coupon_amount", amount.toPlainString());
        row.put("ltime", ltime);
        if (!row.containsKey("coupon_id")) {
            row.put("shop_id", shop.getString("shop_id"));
            row.put("picked", "0");
            row.put("stime", Store.now());
            row.put("dateline", Store.now());
            c.store.insert("coupons", "coupon_id", row);
        }
        return row;
    }

    static Object delete(Call c) {
        JSONObject row = coupon(c);
        if (row.getIntValue("picked") > 0) throw new ApiError("203", "已被领取的优惠券不能删除");
        c.store.table("coupons").remove(row);
        return null;
    }

    /** Pay modes and amounts are kept on the shop's row, the threshold rows in "youhuis". */
    static Object youhui(Call c) {
        JSONObject shop = c.shop();
        JSONObject data = new JSONObject(true);
        data.put("online_pay", flag(shop, "online_pay", "1"));
        data.put("is_daofu", flag(shop, "is_daofu", "0"));
        data.put("is_ziti", flag(shop, "is_ziti", "0"));
        String first = shop.getString("first_amount");
        data.put("first_amount", first == null || first.isEmpty() ? "0.00" : first);
        JSONArray rows = new JSONArray();
        rows.addAll(c.store.where("youhuis", "shop_id", shop.getString("shop_id")));
        data.put("youhui", rows);
        return data;
    }

    /** order_youhui: "amount:reduction," pairs, "" for none. */
    static Object setYouhui(Call c) {
        JSONObject shop = c.shop();
        String online = bit(c.str("online_pay")), daofu = bit(c.str("is_daofu"));
        if ("0".equals(online) && "0".equals(daofu)) throw new ApiError("201", "在线支付和货到付款至少开启一项");
        BigDecimal first = money(c.need("first_amount", "请填写下单立减金额"));
        List<JSONObject> rows = new ArrayList<>();
        for (String pair : c.str("order_youhui").split(",")) {
            if (pair.trim().isEmpty()) continue;
            String[] p = pair.split(":", -1);
            BigDecimal order = p.length == 2 && !p[0].trim().isEmpty() ? money(p[0]) : null;
            BigDecimal off = p.length == 2 && !p[1].trim().isEmpty() ? money(p[1]) : null;
            if (order == null || off == null || off.signum() <= 0 || off.compareTo(order) >= 0) {
                throw new ApiError("201", "满减设置有误：减免金额须大于0且小于订单金额");
            }
            JSONObject row = new JSONObject(true);
            row.put("shop_id", shop.getString("shop_id"));
            row.put("order_amount", order.toPlainString());
            row.put("youhui_amount", off.toPlainString());
            rows.add(row);
        }
        shop.put("online_pay", online);
        shop.put("is_daofu", daofu);
        shop.put("is_ziti", bit(c.str("is_ziti")));
        shop.put("first_amount", first.toPlainString());
        c.store.table("youhuis").removeAll(c.store.where("youhuis", "shop_id", shop.getString("shop_id")));
        for (JSONObject row : rows) c.store.insert("youhuis", "youhui_id", row);
        return null;
    }

    private static String flag(JSONObject shop, String key, String dflt) {
        String v = shop.getString(key);
        return v == null || v.isEmpty() ? dflt : v;
    }

    private static String bit(String v) {
        return "1".equals(v.trim()) ? "1" : "0";
    }

    /** An amount with two decimals, e.g. "5" gives 5.00. */
    private static BigDecimal money(String v) {
        try {
            BigDecimal d = new BigDecimal(v.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (d.signum() < 0) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) {
            throw new ApiError("201", "金额格式不正确：" + v);
        }
    }
}
