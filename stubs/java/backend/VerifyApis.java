// Stand-in for the app's server (backend stand-in): identity and licence verification. The platform's
// reviewer is not here: what is sent complete is approved at once, so the shop's verify state moves on.
package backend;

import com.alibaba.fastjson.JSONObject;

public final class VerifyApis {
    static final String[] FIELDS = {"verify", "verify_dianzhu", "verify_yyzz", "verify_cy", "id_name", "id_number",
            "id_photo", "shop_photo", "yz_number", "yz_photo", "cy_number", "cy_photo"};

    public static void register(BackendServer s) {
        s.handle("biz/verify", c -> {
            JSONObject shop = c.shop();
            JSONObject out = new JSONObject();
            for (String f : FIELDS) out.put(f, shop.getString(f) == null ? "" : shop.getString(f));
            // A check whose number was never sent has no state yet.
            if (out.getString("id_number").isEmpty()) out.put("verify_dianzhu", "");
            if (out.getString("yz_number").isEmpty()) out.put("verify_yyzz", "");
            if (out.getString("cy_number").isEmpty()) out.put("verify_cy", "");
            return out;
        });
        s.handle("biz/verify/dianzhu", c -> {
            JSONObject shop = c.shop();
            String name = c.need("id_name", "请填写真实姓名");
            String number = c.need("id_number", "请填写身份证号");
            if (!number.matches("\\d{17}[\\dXx]")) throw new ApiError("201", "身份证号格式不正确");
            String idPhoto = photo(c, shop, "id_photo", "请上传身份证照片");
            String shopPhoto = photo(c, shop, "shop_photo", "请上传店铺照片");
            shop.put("id_name", name);
            shop.put("id_number", number);
            shop.put("id_photo", idPhoto);
            shop.put("shop_photo", shopPhoto);
            approve(shop, "verify_dianzhu");
            return null;
        });
        s.handle("biz/verify/yyzz", c -> {
            JSONObject shop = c.shop();
            String number = c.need("yz_number", "请填写营业执照号");
            shop.put("yz_photo", photo(c, shop, "yz_photo", "请上传营业执照照片"));
            shop.put("yz_number", number);
            approve(shop, "verify_yyzz");
            return null;
        });
        s.handle("biz/verify/canyin", c -> {
            JSONObject shop = c.shop();
            String number = c.need("cy_number", "请填写餐饮服务许可证号");
            shop.put("cy_photo", photo(c, shop, "cy_photo", "请上传餐饮服务许可证照片"));
            shop.put("cy_number", number);
            approve(shop, "verify_cy");
            return null;
        });
    }

    /** The newly sent photo, else the one sent before; neither is an error. */
    private static String photo(Call c, JSONObject shop, String part, String msg) {
        Upload u = c.files.get(part);
        if (u != null && u.bytes.length > 0) return c.store.savePicture(u);
        String before = shop.getString(part);
        if (before == null || before.isEmpty()) throw new ApiError("201", msg);
        return before;
    }

    /** One check passed; the shop counts as verified ("1") once all three have. */
    private static void approve(JSONObject shop, String check) {
        shop.put(check, "1");
        boolean all = "1".equals(shop.getString("verify_dianzhu")) && "1".equals(shop.getString("verify_yyzz"))
                && "1".equals(shop.getString("verify_cy"));
        if (all) shop.put("verify", "1");
    }
}
