// Stand-in for the app's server (backend stand-in): the shop's money: balance and money log, withdrawal,
// the payout bank account and the bank list.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;

public final class MoneyApis {

    public static void register(BackendServer s) {
        s.handle("biz/money/log", MoneyApis::log);
        s.handle("biz/money/tixian", MoneyApis::tixian);
        s.handle("data/bank", MoneyApis::banks);
        s.handle("biz/shop/account", MoneyApis::account);
        s.handle("biz/shop/boundcards", MoneyApis::boundcards);
    }

    /** The balance ("money" of the shop) and a page of its money log, newest first. */
    static Object log(Call c) {
        JSONObject shop = c.shop();
        List<JSONObject> rows = c.store.where("moneylogs", "shop_id", shop.getString("shop_id"));
        rows.sort(Comparator.comparing((JSONObject r) -> Long.parseLong(r.getString("dateline")))
                .thenComparing(r -> Long.parseLong(r.getString("log_id"))).reversed());
        JSONObject reply = new JSONObject();
        reply.put("money", shop.getString("money"));
        reply.put("items", Store.page(rows, c.page()));
        return reply;
    }

    /** Withdraws "money" from the balance once the login password "passwd" matches; the withdrawal joins the log. */
    static Object tixian(Call c) {
        JSONObject shop = c.shop();
        String text = c.need("money", "请输入提现金额");
        String passwd = c.need("passwd", "请输入登录密码");
        BigDecimal amount;
        try {
            amount = new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError("201", "请输入正确的提现金额");
        }
        if (amount.signum() <= 0) throw new ApiError("201", "请输入正确的提现金额");
        BigDecimal balance = new BigDecimal(shop.getString("money"));
        if (amount.compareTo(balance) > 0) throw new ApiError("202", "提现金额不能大于账户余额");
        if (!passwd.equals(shop.getString("passwd"))) throw new ApiError("103", "密码不正确");
        shop.put("money", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JSONObject row = new JSONObject();
        row.put("shop_id", shop.getString("shop_id"));
        row.put("money", "-" + amount.toPlainString());
        row.put("intro", "提现");
        row.put("dateline", Store.now());
        c.store.insert("moneylogs", "log_id", row);
        return null;
    }

    static Object banks(Call c) {
        JSONArray list = new JSONArray();
        for (JSONObject bank : c.store.table("banks")) list.add(bank.getString("title"));
        JSONObject reply = new JSONObject();
        reply.put("bank_list", list);
        return reply;
    }

    /** Saves the payout account (bank, holder, number) on the shop row, where biz/info hands it on as "account". */
    static Object account(Call c) {
        JSONObject shop = c.shop();
        String type = c.need("account_type", "请选择开户行");
        if (c.store.find("banks", "title", type) == null) throw new ApiError("201", "请选择开户行");
        JSONObject account = new JSONObject();
        account.put("account_type", type);
        account.put("account_name", c.need("account_name", "请输入开户人姓名"));
        account.put("account_number", c.need("account_number", "请输入银行卡号"));
        account.put("shop_id", shop.getString("shop_id"));
        shop.put("account", account);
        return null;
    }

    /** The shop's bound cards: its payout account once one is saved. */
    static Object boundcards(Call c) {
        JSONObject account = c.shop().getJSONObject("account");
        JSONArray list = new JSONArray();
        if (account != null && !"".equals(account.getOrDefault("account_number", ""))) list.add(account);
        return list;
    }
}
