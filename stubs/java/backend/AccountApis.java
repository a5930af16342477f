// Stand-in for the app's server (backend stand-in): accounts: login, signup, password reset, SMS and image codes,
// shop categories and the referrer.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public final class AccountApis {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String IMG_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    public static void register(BackendServer s) {
        s.handle("biz/account/login", AccountApis::login);
        s.handle("biz/account/signup", AccountApis::signup);
        s.handle("biz/account/forgot", AccountApis::forgot);
        s.handle("magic/sendsms", AccountApis::sendSms);
        s.handle("magic/verify&base64", AccountApis::imageCode);
        s.handle("shop/cate", AccountApis::shopCate);
        s.handle("biz/shop/recommend", AccountApis::recommend);
    }

    static Object login(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        String passwd = c.need("passwd", "请输入密码");
        JSONObject shop = c.store.find("shops", "mobile", mobile);
        if (shop == null) throw new ApiError("102", "该手机号未注册");
        if (!passwd.equals(shop.getString("passwd"))) throw new ApiError("103", "密码不正确");
        if (!c.str("register_id").isEmpty()) shop.put("register_id", c.str("register_id"));
        JSONObject reply = (JSONObject) shop.clone();
        reply.remove("passwd");
        reply.put("token", c.store.issueToken(shop));
        JSONObject rong = new JSONObject();
        rong.put("uuid", shop.getString("uuid"));
        rong.put("appkey", setting(c, "rong_appkey"));
        rong.put("token", UUID.randomUUID().toString().replace("-", ""));
        reply.put("rongcloud", rong);
        reply.put("ifShowInvite", ifShowInvite(shop));
        return reply;
    }

    /** "1" while the shop has named no referrer (biz/shop/recommend), else "0". */
    public static String ifShowInvite(JSONObject shop) {
        return isEmpty(shop.getString("recommend")) ? "1" : "0";
    }

    static Object signup(Call c) {
        String contact = c.need("contact", "请输入联系人");
        String mobile = mobile(c);
        String smsCode = c.need("sms_code", "请输入短信验证码");
        String passwd = c.need("passwd", "请输入密码");
        String title = c.need("title", "请输入店铺名称");
        String phone = c.need("phone", "请输入客服电话");
        String cateId = c.need("cate_id", "请选择店铺分类");
        String addr = c.need("addr", "请选择店铺地址");
        String agentId = c.need("agent_id", "请选择代理商");
        JSONObject cate = c.store.find("shop_cates", "cate_id", cateId);
        if (cate == null) throw new ApiError("201", "请选择店铺分类");
        if (c.store.find("agents", "agent_id", agentId) == null) throw new ApiError("201", "请选择代理商");
        if (c.store.find("shops", "mobile", mobile) != null) throw new ApiError("104", "该手机号已注册");
        useSmsCode(c, mobile, smsCode);
        JSONObject shop = new JSONObject(true);
        shop.put("mobile", mobile);
        shop.put("passwd", passwd);
        shop.put("contact", contact);
        shop.put("title", title);
        shop.put("phone", phone);
        shop.put("cate_id", cateId);
        shop.put("cate_name", cate.getString("title"));
        shop.put("addr", addr);
        shop.put("info", c.str("info"));
        shop.put("lat", c.str("lat"));
        shop.put("lng", c.str("lng"));
        shop.put("agent_id", agentId);
        shop.put("province_id", c.str("province_id"));
        shop.put("city_id", c.str("city_id"));
        shop.put("areas_id", c.str("areas_id"));
        shop.put("is_wm", c.str("is_wm"));
        shop.put("pei_type", c.str("pei_type"));
        shop.put("register_id", c.str("register_id"));
        shop.put("logo", "");
        shop.put("money", "0.00");
        shop.put("audit", "0");
        shop.put("verify", "0");
        shop.put("verify_dianzhu", "0");
        shop.put("verify_yyzz", "0");
        shop.put("verify_cy", "0");
        shop.put("recommend", "");
        shop.put("dateline", Store.now());
        c.store.insert("shops", "shop_id", shop);
        shop.put("uuid", "biz_" + shop.getString("shop_id"));
        JSONObject reply = new JSONObject();
        reply.put("shop_id", shop.getString("shop_id"));
        return reply;
    }

    static Object forgot(Call c) {
        String mobile = mobile(c);
        String smsCode = c.need("sms_code", "请输入短信验证码");
        String passwd = c.need("new_passwd", "请输入新密码");
        JSONObject shop = c.store.find("shops", "mobile", mobile);
        if (shop == null) throw new ApiError("102", "该手机号未注册");
        useSmsCode(c, mobile, smsCode);
        shop.put("passwd", passwd);
        return null;
    }

    /**
     * Sends a 6-digit code to the mobile (printed in the log). A caller that is not logged in must first pass the
     * image code of its session (img_code); until it does, the reply asks for one with sms_code "1".
     */
    static Object sendSms(Call c) {
        String mobile = mobile(c);
        JSONObject reply = new JSONObject();
        if (!loggedIn(c)) {
            JSONObject img = c.store.find("img_codes", "session", c.session);
            String given = c.str("img_code").trim();
            if (img != null && !given.isEmpty()) c.store.table("img_codes").remove(img);
            if (img == null || !img.getString("code").equalsIgnoreCase(given)) {
                reply.put("sms_code", "1");
                return reply;
            }
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JSONObject row = c.store.find("sms_codes", "mobile", mobile);
        if (row == null) {
            row = new JSONObject();
            row.put("mobile", mobile);
            c.store.table("sms_codes").add(row);
        }
        row.put("code", code);
        row.put("dateline", Store.now());
        System.out.println("SMS to " + mobile + ": " + code);
        reply.put("sms_code", "0");
        return reply;
    }

    /** A new 4-character image code for the caller's session, replied as the PNG picture itself. */
    static Object imageCode(Call c) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(IMG_CHARS.charAt(RANDOM.nextInt(IMG_CHARS.length())));
        JSONObject row = c.store.find("img_codes", "session", c.session);
        if (row == null) {
            row = new JSONObject();
            row.put("session", c.session);
            c.store.table("img_codes").add(row);
        }
        row.put("code", code.toString());
        System.out.println("Image code for session " + c.session + ": " + code);
        return png(code.toString());
    }

    static Object shopCate(Call c) {
        String belong = c.str("belong").trim();
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject row : c.store.table("shop_cates")) {
            if (belong.isEmpty() || belong.equals(row.getString("belong"))) all.add(row);
        }
        all.sort(Comparator.comparingInt(r -> r.getIntValue("orderby")));
        JSONArray items = new JSONArray();
        for (JSONObject top : all) {
            if (!"0".equals(top.getString("parent_id"))) continue;
            JSONObject item = (JSONObject) top.clone();
            JSONArray children = new JSONArray();
            for (JSONObject child : all) {
                if (top.getString("cate_id").equals(child.getString("parent_id"))) children.add(child);
            }
            item.put("childrens", children);
            items.add(item);
        }
        JSONObject reply = new JSONObject();
        reply.put("items", items);
        reply.put("agent_list", c.store.table("agents"));
        return reply;
    }

    static Object recommend(Call c) {
        JSONObject shop = c.shop();
        String mobile = mobile(c);
        if (mobile.equals(shop.getString("mobile"))) throw new ApiError("201", "推荐人不能是自己");
        if (!isEmpty(shop.getString("recommend"))) throw new ApiError("105", "已填写过推荐人");
        shop.put("recommend", mobile);
        return null;
    }

    private static String mobile(Call c) {
        String mobile = c.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("201", "手机号格式不正确");
        return mobile;
    }

    private static boolean loggedIn(Call c) {
        try {
            c.shop();
            return true;
        } catch (ApiError e) {
            return false;
        }
    }

    /** Checks the code last sent to the mobile and uses it up. */
    private static void useSmsCode(Call c, String mobile, String code) {
        JSONObject row = c.store.find("sms_codes", "mobile", mobile);
        if (row == null || !row.getString("code").equals(code)) throw new ApiError("106", "短信验证码不正确");
        c.store.table("sms_codes").remove(row);
    }

    private static String setting(Call c, String key) {
        for (JSONObject row : c.store.table("settings")) {
            if (row.containsKey(key)) return row.getString(key);
        }
        return "";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static byte[] png(String code) {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RANDOM.nextInt(0xFFFFFF)));
            g.drawLine(RANDOM.nextInt(100), RANDOM.nextInt(40), RANDOM.nextInt(100), RANDOM.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(0x80), RANDOM.nextInt(0x80), RANDOM.nextInt(0x80)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 30);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
