// Stand-in for the app's server (backend stand-in): the shop's goods -- categories, products, product order, specifications.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class GoodsApis {
    private GoodsApis() {
    }

    public static void register(BackendServer s) {
        s.handle("biz/cate/items", GoodsApis::cates);
        s.handle("biz/cate/create", c -> {
            JSONObject row = new JSONObject();
            row.put("shop_id", c.shop().getString("shop_id"));
            row.put("parent_id", c.str("parent_id").isEmpty() ? "0" : c.str("parent_id"));
            row.put("title", c.need("title", "请填写分类名称"));
            row.put("orderby", c.str("orderby"));
            row.put("icon", "");
            row.put("dateline", Store.now());
            c.store.insert("cates", "cate_id", row);
            return row;
        });
        s.handle("biz/cate/update", c -> {
            JSONObject row = own(c, "cates", c.need("cate_id", "分类不存在"), "分类不存在");
            row.put("title", c.need("title", "请填写分类名称"));
            row.put("orderby", c.str("orderby"));
            return row;
        });
        s.handle("biz/cate/delete", c -> {
            for (String id : ids(c, "cate_id")) {
                JSONObject row = own(c, "cates", id, "分类不存在");
                c.store.table("cates").remove(row);
                c.store.table("cates").removeAll(c.store.where("cates", "parent_id", id));
            }
            return null;
        });
        s.handle("biz/product/items", GoodsApis::products);
        s.handle("biz/product/create", c -> saveProduct(c, new JSONObject()));
        s.handle("biz/product/update", c -> saveProduct(c, own(c, "products", c.need("product_id", "商品不存在"), "商品不存在")));
        s.handle("biz/product/delete", c -> {
            for (String id : ids(c, "product_id")) {
                c.store.table("products").remove(own(c, "products", id, "商品不存在"));
                c.store.table("specs").removeAll(c.store.where("specs", "product_id", id));
            }
            return null;
        });
        s.handle("biz/productspec/items", c -> {
            JSONObject product = own(c, "products", c.need("product_id", "商品不存在"), "商品不存在");
            JSONObject out = new JSONObject();
            out.put("product_name", product.getString("title"));
            out.put("items", c.store.where("specs", "product_id", product.getString("product_id")));
            return out;
        });
        s.handle("biz/productspec/create", c -> saveSpec(c, new JSONObject(), own(c, "products", c.need("product_id", "商品不存在"), "商品不存在")));
        s.handle("biz/productspec/update", c -> {
            JSONObject spec = spec(c);
            return saveSpec(c, spec, c.store.find("products", "product_id", spec.get("product_id")));
        });
        s.handle("biz/productspec/delete", c -> {
            c.store.table("specs").remove(spec(c));
            return null;
        });
    }

    /** Top-level categories with their childrens, or the subcategories of "parent_id". */
    private static Object cates(Call c) {
        String shopId = c.shop().getString("shop_id");
        String parent = c.str("parent_id").isEmpty() ? "0" : c.str("parent_id");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject cate : sorted(c.store.where("cates", "shop_id", shopId), "cate_id")) {
            if (!parent.equals(cate.getString("parent_id"))) continue;
            JSONObject item = (JSONObject) cate.clone();
            item.put("childrens", sorted(c.store.where("cates", "parent_id", cate.getString("cate_id")), "cate_id"));
            items.add(item);
        }
        JSONObject out = new JSONObject();
        out.put("items", items);
        return out;
    }

    /** A page of the shop's products in their order; a call carrying "order" first saves that order. */
    private static Object products(Call c) {
        String shopId = c.shop().getString("shop_id");
        JSONArray order = c.data.getJSONArray("order");
        if (order != null) {
            for (int i = 0; i < order.size(); i++) {
                JSONObject o = order.getJSONObject(i);
                JSONObject p = c.store.find("products", "product_id", o.getString("product_id"));
                if (p != null && shopId.equals(p.getString("shop_id"))) p.put("orderby", o.getString("orderby"));
            }
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : sorted(c.store.where("products", "shop_id", shopId), "product_id")) {
            JSONObject item = (JSONObject) p.clone();
            JSONObject cate = c.store.find("cates", "cate_id", p.getString("cate_id"));
            item.put("cate_name", cate == null ? "" : cate.getString("title"));
            items.add(item);
        }
        JSONObject out = new JSONObject();
        out.put("items", Store.page(items, c.page()));
        return out;
    }

    private static Object saveProduct(Call c, JSONObject p) {
        String shopId = c.shop().getString("shop_id");
        JSONObject cate = c.store.find("cates", "cate_id", c.need("cate_id", "请选择商品分类"));
        if (cate == null || !shopId.equals(cate.getString("shop_id"))) throw new ApiError("202", "分类不存在");
        p.put("cate_id", cate.getString("cate_id"));
        p.put("title", c.need("title", "请填写商品名称"));
        p.put("price", c.need("price", "请填写商品价格"));
        p.put("package_price", c.need("package_price", "请填写打包费"));
        p.put("stock", c.need("stock", "请填写库存"));
        for (String k : Arrays.asList("orderby", "intro", "is_onsale", "is_best")) p.put(k, c.str(k));
        if (c.files.get("photo") != null) p.put("photo", c.store.savePicture(c.files.get("photo")));
        if (!p.containsKey("product_id")) {
            p.put("shop_id", shopId);
            p.put("isQiniu", "0");
            p.put("sales", "0");
            p.put("dateline", Store.now());
            if (!p.containsKey("photo")) p.put("photo", "");
            c.store.insert("products", "product_id", p);
        }
        return p;
    }

    private static Object saveSpec(Call c, JSONObject spec, JSONObject product) {
        spec.put("spec_name", c.need("spec_name", "请填写规格名称"));
        spec.put("sale_sku", c.need("sale_sku", "请填写库存"));
        spec.put("price", c.need("price", "请填写价格"));
        if (c.files.get("spec_photo") != null) spec.put("spec_photo", c.store.savePicture(c.files.get("spec_photo")));
        if (!spec.containsKey("spec_id")) {
            spec.put("product_id", product.getString("product_id"));
            spec.put("isQiniu", "0");
            spec.put("sale_count", "0");
            if (!spec.containsKey("spec_photo")) spec.put("spec_photo", "");
            c.store.insert("specs", "spec_id", spec);
        }
        return spec;
    }

    private static JSONObject spec(Call c) {
        JSONObject spec = c.store.find("specs", "spec_id", c.need("spec_id", "规格不存在"));
        if (spec == null) throw new ApiError("202", "规格不存在");
        own(c, "products", spec.getString("product_id"), "规格不存在");
        return spec;
    }

    /** The shop's row of "cates" or "products" with that id. */
    private static JSONObject own(Call c, String table, String id, String msg) {
        JSONObject row = c.store.find(table, table.equals("cates") ? "cate_id" : "product_id", id);
        if (row == null || !c.shop().getString("shop_id").equals(row.getString("shop_id"))) {
            throw new ApiError("202", msg);
        }
        return row;
    }

    private static List<String> ids(Call c, String key) {
        List<String> out = new ArrayList<>();
        for (String id : c.need(key, "请选择要删除的项").split(",")) {
            if (!id.trim().isEmpty()) out.add(id.trim());
        }
        return out;
    }

    /** By "orderby" (numbers first, ascending), then by id. */
    private static List<JSONObject> sorted(List<JSONObject> rows, String idKey) {
        rows.sort(Comparator.comparingInt((JSONObject r) -> num(r.getString("orderby")))
                .thenComparingInt(r -> num(r.getString(idKey))));
        return rows;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
