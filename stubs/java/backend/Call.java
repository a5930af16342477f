// Stand-in for the app's server (backend stand-in): one request to api.php as a handler sees it.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public final class Call {
    public final String api;
    public final Store store;
    /** "data" parsed as JSON, plus the multipart text parts; never null. */
    public final JSONObject data;
    /** raw form fields */
    public final Map<String, String> fields;
    /** multipart file parts by part name */
    public final Map<String, Upload> files;
    /** the client's session id (cookie), "" when the client keeps no cookies */
    public final String session;

    Call(String api, Store store, JSONObject data, Map<String, String> fields, Map<String, Upload> files, String session) {
        this.api = api;
        this.store = store;
        this.data = data;
        this.fields = fields;
        this.files = files;
        this.session = session;
    }

    /** The shop row owning TOKEN. */
    public JSONObject shop() {
        String token = fields.get("TOKEN");
        Object shopId = token == null ? null : store.tokens.get(token);
        JSONObject shop = shopId == null ? null : store.find("shops", "shop_id", shopId);
        if (shop == null) throw new ApiError("101", "请先登录");
        return shop;
    }

    public String str(String key) {
        String v = data.getString(key);
        return v == null ? "" : v;
    }

    public String need(String key, String msg) {
        String v = str(key).trim();
        if (v.isEmpty()) throw new ApiError("201", msg);
        return v;
    }

    public int page() {
        try {
            int p = Integer.parseInt(str("page").trim());
            return p < 1 ? 1 : p;
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
