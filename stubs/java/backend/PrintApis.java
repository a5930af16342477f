// Stand-in for the app's server (backend stand-in): the shop's cloud printers, biz/printer/*, and the cloud printing service.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in for the shop's cloud printers (biz/printer/*): the "printers" table, and
 * "printjobs" standing in for the cloud printing service that receives each printed order.
 */
public class PrintApis {

    public static void register(BackendServer s) {
        s.handle("biz/printer/items", PrintApis::items);
        s.handle("biz/printer/create", c -> save(c, null));
        s.handle("biz/printer/edit", c -> save(c, printer(c, c.need("plat_id", "请选择打印机"))));
        s.handle("biz/printer/printorder", PrintApis::printOrder);
    }

    static Object items(Call c) {
        JSONObject data = new JSONObject();
        data.put("items", c.store.where("printers", "shop_id", c.shop().getString("shop_id")));
        return data;
    }

    /** Creates a printer (row null) or changes the given one; the app sends the terminal number as machina_code. */
    static Object save(Call c, JSONObject row) {
        JSONObject p = row == null ? new JSONObject() : row;
        p.put("title", c.need("title", "请填写打印机名称"));
        p.put("machine_code", c.need("machina_code", "请填写终端号"));
        p.put("partner", c.need("partner", "请填写用户ID"));
        p.put("apikey", c.need("apikey", "请填写API密钥"));
        p.put("mkey", c.need("mkey", "请填写终端密钥"));
        p.put("num", String.valueOf(copies(c.str("num"))));
        if (row == null) {
            p.put("shop_id", c.shop().getString("shop_id"));
            p.put("status", "1");
            p.put("dateline", Store.now());
            c.store.insert("printers", "plat_id", p);
        }
        JSONObject data = new JSONObject();
        data.put("plat_id", p.getString("plat_id"));
        return data;
    }

    /** Sends the order to every working printer of the shop, num copies each. */
    static Object printOrder(Call c) {
        String shopId = c.shop().getString("shop_id");
        JSONObject order = c.store.find("orders", "order_id", c.need("order_id", "请选择订单"));
        if (order == null || !shopId.equals(order.getString("shop_id"))) {
            throw new ApiError("202", "订单不存在");
        }
        int num = copies(c.str("num"));
        List<String> jobs = new ArrayList<>();
        for (JSONObject p : c.store.where("printers", "shop_id", shopId)) {
            if (!"1".equals(p.getString("status"))) continue;
            JSONObject job = new JSONObject();
            job.put("shop_id", shopId);
            job.put("plat_id", p.getString("plat_id"));
            job.put("order_id", order.getString("order_id"));
            job.put("num", String.valueOf(num));
            job.put("dateline", Store.now());
            jobs.add(c.store.insert("printjobs", "job_id", job).getString("job_id"));
        }
        if (jobs.isEmpty()) throw new ApiError("203", "没有可用的云打印机");
        JSONObject data = new JSONObject();
        data.put("jobs", jobs);
        return data;
    }

    private static int copies(String num) {
        try {
            int n = num.isEmpty() ? 1 : Integer.parseInt(num);
            if (n >= 1 && n <= 99) return n;
        } catch (NumberFormatException e) {
            // falls through to the error below
        }
        throw new ApiError("201", "打印份数为1到99份");
    }

    private static JSONObject printer(Call c, String platId) {
        JSONObject p = c.store.find("printers", "plat_id", platId);
        if (p == null || !c.shop().getString("shop_id").equals(p.getString("shop_id"))) {
            throw new ApiError("202", "打印机不存在");
        }
        return p;
    }
}
