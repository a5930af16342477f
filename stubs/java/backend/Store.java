// Stand-in for the app's server (backend stand-in): the server's state, tables of rows in memory.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// Its methods hold the store's lock, as the server does while it handles a request, so a lookup from outside the
// server (a test) waits for the request in progress to finish.
public final class Store {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    final Map<String, Object> tokens = new HashMap<>();
    final Map<String, byte[]> pictures = new HashMap<>();

    void clear() {
        tables.clear();
        tokens.clear();
        pictures.clear();
    }

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JSONObject find(String table, String key, Object v) {
        String s = String.valueOf(v);
        for (JSONObject row : table(table)) {
            if (s.equals(String.valueOf(row.get(key)))) return row;
        }
        return null;
    }

    public synchronized List<JSONObject> where(String table, String key, Object v) {
        String s = String.valueOf(v);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (s.equals(String.valueOf(row.get(key)))) out.add(row);
        }
        return out;
    }

    public synchronized JSONObject insert(String table, String idKey, JSONObject row) {
        long max = 0;
        for (JSONObject r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(r.get(idKey)).trim()));
            } catch (NumberFormatException e) {
                // not a numeric id
            }
        }
        row.put(idKey, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /** A new login token for the shop, resolved later by Call.shop(). */
    public String issueToken(JSONObject shop) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, shop.getString("shop_id"));
        return token;
    }

    public String savePicture(Upload u) {
        String name = u.name == null ? "" : u.name;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase() : "jpg";
        String path = "photo/" + (pictures.size() + 1) + "." + ext;
        pictures.put(path, u.bytes);
        return path;
    }

    public static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * 10);
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10)));
    }

    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
