// Stand-in for the app's server (backend stand-in): the shop's material (notice, base profile, opening
// state and hours, delivery, pintuan/weidian switches) and its environment album.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ShopApis {
    public static void register(BackendServer s) {
        s.handle("biz/shop/info", c -> {
            c.shop().put("info", c.need("info", "请填写公告内容"));
            return null;
        });
        s.handle("biz/shop/base", ShopApis::base);
        s.handle("biz/shop/opend", c -> {
            JSONObject shop = c.shop();
            JSONObject detail = new JSONObject();
            detail.put("pintuan", flag(shop, "pintuan"));
            detail.put("weidian", flag(shop, "weidian"));
            return new JSONObject().fluentPut("detail", detail);
        });
        s.handle("biz/shop/opend_set", c -> {
            JSONObject shop = c.shop();
            shop.put("pintuan", bit(c, "pintuan"));
            shop.put("weidian", bit(c, "weidian"));
            return null;
        });
        s.handle("biz/shop/yingye", c -> {
            JSONObject shop = c.shop();
            String stime = time(c.need("stime", "请选择营业时间"));
            String ltime = time(c.need("ltime", "请选择打烊时间"));
            shop.put("yy_status", bit(c, "yy_status"));
            shop.put("yy_stime", stime);
            shop.put("yy_ltime", ltime);
            return null;
        });
        s.handle("biz/shop/yingye2", ShopApis::yingye2);
        s.handle("biz/shop/pei_set", ShopApis::peiSet);
        s.handle("biz/shopalbum/items", c -> {
            String shopId = c.shop().getString("shop_id");
            String type = c.str("type");
            JSONArray items = new JSONArray();
            for (JSONObject row : c.store.where("shopalbum", "shop_id", shopId)) {
                if (type.isEmpty() || type.equals(row.getString("type"))) items.add(row);
            }
            return new JSONObject().fluentPut("items", items);
        });
        s.handle("biz/shopalbum/upload", c -> {
            JSONObject shop = c.shop();
            Upload photo = c.files.get("photo");
            if (photo == null || photo.bytes.length == 0) throw new ApiError("201", "请选择照片");
            JSONObject row = new JSONObject();
            row.put("shop_id", shop.getString("shop_id"));
            row.put("type", c.str("type"));
            row.put("photo", c.store.savePicture(photo));
            row.put("dateline", Store.now());
            return c.store.insert("shopalbum", "pic_id", row);
        });
        s.handle("biz/shopalbum/delete", c -> {
            String shopId = c.shop().getString("shop_id");
            List<JSONObject> gone = new ArrayList<>();
            for (String id : c.need("pic_id", "请选择照片").split(",")) {
                JSONObject row = c.store.find("shopalbum", "pic_id", id.trim());
                if (row == null || !shopId.equals(row.getString("shop_id"))) throw new ApiError("201", "照片不存在");
                gone.add(row);
            }
            c.store.table("shopalbum").removeAll(gone);
            return null;
        });
    }

    private static Object base(Call c) {
        JSONObject shop = c.shop();
        String title = c.need("title", "请填写店铺名称");
        String phone = c.need("phone", "请填写联系电话");
        String addr = c.need("addr", "请填写店铺地址");
        String cateId = c.str("cate_id");
        if (!cateId.isEmpty()) {
            JSONObject cate = c.store.find("shop_cates", "cate_id", cateId);
            if (cate == null) throw new ApiError("201", "分类不存在");
            shop.put("cate_id", cateId);
            shop.put("cate_name", cate.getString("title"));
        }
        shop.put("title", title);
        shop.put("phone", phone);
        shop.put("addr", addr);
        if (!c.str("lat").isEmpty()) shop.put("lat", c.str("lat"));
        if (!c.str("lng").isEmpty()) shop.put("lng", c.str("lng"));
        Upload logo = c.files.get("logo");
        if (logo != null && logo.bytes.length > 0) shop.put("logo", c.store.savePicture(logo));
        return null;
    }

    private static Object yingye2(Call c) {
        JSONObject shop = c.shop();
        JSONArray week = new JSONArray();
        JSONArray days = c.data.getJSONArray("week");
        for (int i = 0; days != null && i < days.size(); i++) {
            int day = days.getIntValue(i);
            if (day < 1 || day > 7) throw new ApiError("201", "营业日有误");
            week.add(String.valueOf(day));
        }
        JSONArray tabs = new JSONArray();
        for (int i = 0; i < 3; i++) {
            JSONObject tab = c.data.getJSONObject("tab" + (i + 1));
            String start = tab == null ? "" : time(tab.getString("start_time"));
            String end = tab == null ? "" : time(tab.getString("end_time"));
            if (start.isEmpty() != end.isEmpty()) throw new ApiError("201", "请将时间段填写完整");
            tabs.add(new JSONObject().fluentPut("tab_index", String.valueOf(i))
                    .fluentPut("start_time", start).fluentPut("end_time", end));
        }
        shop.put("is_real_business", bit(c, "is_real_business"));
        shop.put("week", week);
        shop.put("tabs_list", tabs);
        return null;
    }

    private static Object peiSet(Call c) {
        JSONObject shop = c.shop();
        String peiType = c.need("pei_type", "请选择配送方式");
        if (!peiType.equals("0") && !peiType.equals("1")) throw new ApiError("201", "配送方式有误");
        shop.put("pei_type", peiType);
        shop.put("min_amount", money(c.need("min_amount", "请填写起送价")));
        shop.put("pei_amount", money(c.need("pei_amount", "请填写配送费")));
        shop.put("pei_time", number(c.need("pei_time", "请填写配送时间")));
        shop.put("pei_distance", number(c.need("pei_distance", "请填写配送范围")));
        return null;
    }

    private static String money(String v) {
        try {
            double d = Double.parseDouble(v);
            if (d < 0) throw new NumberFormatException();
            return String.format(java.util.Locale.ROOT, "%.2f", d);
        } catch (NumberFormatException e) {
            throw new ApiError("201", "金额有误");
        }
    }

    private static String number(String v) {
        try {
            if (Integer.parseInt(v) < 0) throw new NumberFormatException();
            return String.valueOf(Integer.parseInt(v));
        } catch (NumberFormatException e) {
            throw new ApiError("201", "请填写整数");
        }
    }

    /** "HH:mm" or "" (not set); anything else is refused. */
    private static String time(String v) {
        if (v == null || v.isEmpty()) return "";
        if (!v.matches("([01]\\d|2[0-3]):[0-5]\\d")) throw new ApiError("201", "时间格式有误");
        return v;
    }

    private static String bit(Call c, String key) {
        String v = c.need(key, "参数错误");
        if (!v.equals("0") && !v.equals("1")) throw new ApiError("201", "参数错误");
        return v;
    }

    private static String flag(JSONObject shop, String key) {
        String v = shop.getString(key);
        return isEmpty(v) ? "0" : v;
    }

    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }
}
