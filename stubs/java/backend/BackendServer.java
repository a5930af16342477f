// Stand-in for the app's server (backend stand-in): the HTTP server behind api.php and the picture URLs.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {
    static final String[] MODULES = {"Account", "Home", "Order", "Print", "Goods", "Comment", "Msg", "Customer",
            "Shop", "Verify", "Money", "Stats", "Coupon", "Score"};
    static final List<String> STANDARD = Arrays.asList("API", "CLIENT_API", "CLIENT_OS", "CLIENT_TYPE", "CITY_ID",
            "TOKEN", "CLIENT_VAR");
    static final String SESSION_COOKIE = "BIZSID";

    public final Store store = new Store();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Page> pages = new ConcurrentHashMap<>();
    private HttpServer server;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("biz.port", 8686);
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port() + "/api.php");
    }

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        for (String name : MODULES) {
            Class<?> module;
            try {
                module = Class.forName("backend." + name + "Apis");
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Method register = module.getMethod("register", BackendServer.class);
                register.invoke(null, s);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register backend." + name + "Apis", e);
            }
        }
        s.reset();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.server.createContext("/", s::exchange);
        s.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** State reloaded from the seed files; tokens, codes and pictures forgotten. */
    public void reset() {
        synchronized (store) {
            store.clear();
            for (String name : MODULES) {
                InputStream in = BackendServer.class.getResourceAsStream("/backend/seed/" + name + "Apis.json");
                if (in == null) continue;
                try (InputStream seed = in) {
                    JSONObject tables = JSON.parseObject(new String(seed.readAllBytes(), StandardCharsets.UTF_8));
                    for (String table : tables.keySet()) {
                        JSONArray rows = tables.getJSONArray(table);
                        for (int i = 0; i < rows.size(); i++) store.table(table).add(rows.getJSONObject(i));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read seed of " + name + "Apis", e);
                }
            }
        }
    }

    public void handle(String api, Handler h) {
        handlers.put(api, h);
    }

    /**
     * A web page the server answers a GET or POST of "/" + name with: HTML made from the query (with
     * a POST's form fields) and the state.
     */
    public interface Page {
        String html(Map<String, String> query, Store store);
    }

    public void page(String name, Page p) {
        pages.put(name, p);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.endsWith("/api.php")) {
                api(ex);
            } else if (pages.containsKey(path.substring(1))) {
                Map<String, String> query = new LinkedHashMap<>();
                String raw = ex.getRequestURI().getRawQuery();
                if ("POST".equals(ex.getRequestMethod())) {
                    raw = (raw == null ? "" : raw + "&") + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                }
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
                String html;
                synchronized (store) {
                    html = pages.get(path.substring(1)).html(query, store);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod())) {
                picture(ex, path.substring(1));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void picture(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.pictures.get(path);
            if (bytes == null) {
                for (Map.Entry<String, byte[]> e : store.pictures.entrySet()) {
                    if (path.endsWith("/" + e.getKey())) bytes = e.getValue();
                }
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type;
        switch (ext) {
            case "jpg": case "jpeg": type = "image/jpeg"; break;
            case "png": type = "image/png"; break;
            case "gif": type = "image/gif"; break;
            case "webp": type = "image/webp"; break;
            case "bmp": type = "image/bmp"; break;
            default: type = "application/octet-stream";
        }
        send(ex, 200, type, bytes);
    }

    private void api(HttpExchange ex) throws IOException {
        String session = null;
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) session = kv[1];
                }
            }
        }
        if (session == null) {
            session = UUID.randomUUID().toString().replace("-", "");
            ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Max-Age=86400; Path=/");
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, Upload> files = new LinkedHashMap<>();
        JSONObject data = new JSONObject();
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(body, boundary(type), fields, files, data);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            parseData(fields.get("data"), data);
        }
        String api = fields.getOrDefault("API", "").trim();
        Object result;
        String error;
        JSONObject reply = new JSONObject(true);
        synchronized (store) {
            try {
                Handler h = handlers.get(api);
                if (h == null) throw new ApiError("404", "接口不存在：" + api);
                result = h.handle(new Call(api, store, data, fields, files, session));
                error = "0";
                reply.put("error", "0");
                reply.put("message", "success");
                reply.put("data", result == null ? new JSONObject() : result);
            } catch (ApiError e) {
                result = null;
                error = e.code;
                reply.put("error", e.code);
                reply.put("message", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                result = null;
                error = "500";
                reply.put("error", "500");
                reply.put("message", "服务器错误：" + e);
            }
        }
        System.out.println("[backend] " + api + " -> " + error);
        if (result instanceof byte[]) {
            send(ex, 200, "image/png", (byte[]) result);
        } else {
            send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseData(String text, JSONObject data) {
        if (text == null || text.trim().isEmpty()) return;
        try {
            Object parsed = JSON.parse(text);
            if (parsed instanceof JSONObject) data.putAll((JSONObject) parsed);
        } catch (RuntimeException e) {
            // not JSON: handlers may still read fields.get("data")
        }
    }

    private static String boundary(String type) {
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring(9);
                if (b.length() > 1 && b.startsWith("\"") && b.endsWith("\"")) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        throw new ApiError("400", "缺少 multipart boundary");
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> fields,
                                  Map<String, Upload> files, JSONObject data) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        Map<String, String> texts = new LinkedHashMap<>();
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next);
            String name = null, filename = null;
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                name = param(line, "name");
                filename = param(line, "filename");
            }
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Upload(filename, content));
                } else {
                    String text = new String(content, StandardCharsets.UTF_8);
                    fields.put(name, text);
                    if (!STANDARD.contains(name) && !name.equals("data")) texts.put(name, text);
                }
            }
            pos = next + 2;
        }
        parseData(fields.get("data"), data);
        data.putAll(texts);
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
