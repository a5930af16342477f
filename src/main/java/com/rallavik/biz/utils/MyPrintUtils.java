/*
 * Lays out an order receipt on a BtPrintUtil and prints it. The buffer is filled in receipt order:
 * shop header, order number, time and payment type, a three-column product table, extra fees and
 * discounts, total, note, address and contact. print() is called last. Each add call appends, so
 * moving a call moves that block on paper.
 */
package com.rallavik.biz.utils;

import android.content.Context;
import android.text.TextUtils;

import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPrintUtils {
    public static void print(Context con, BtPrintUtil mBtp, Data data) {

        mBtp.addSeparate(1);
        mBtp.addName("示例餐厅");
        mBtp.addTitle(data.shop_title, true);

        mBtp.addSeparate(2);
        mBtp.addCustomSplitLine(16);
        mBtp.addLineText("订单号：" + data.order_id);
        String time = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
        mBtp.addLineText("订单时间：" + time);
        // online_pay must be non-null. Only the exact value "0" prints cash on delivery, and any
        // other value prints online payment.
        if (data.online_pay.equals("0")) {
            mBtp.addLineText("支付方式：货到付款");
        } else {
            mBtp.addLineText("支付方式：在线支付");
        }
        mBtp.addCustomSplitLine(16);

        PrintTableData printData = new PrintTableData();

        List<PrintTableData.HeaderLable> headers = new ArrayList<>();
        // The third argument of each header sets that column's width (8, 4 and 6). The second
        // argument is the key each row map must use for that column.
        headers.add(new PrintTableData.HeaderLable("商品", "goodsNo", 8));
        headers.add(new PrintTableData.HeaderLable("数量", "num", 4));
        headers.add(new PrintTableData.HeaderLable("单价", "uPrice", 6));

        printData.setHeaders(headers);

        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

        int package_count = 0;

        List<Product> productDetails = data.products;
        // products must be non-null. An empty list prints the table header with no rows.
        for (int i = 0; i < productDetails.size(); i++) {
            Product productDetail = productDetails.get(i);
            Map<String, String> map = new HashMap<String, String>();
            StringBuffer sb = new StringBuffer("");
            String productName = productDetail.product_name;
            // The spec text is built only when spec_name is non-empty, and desc_info is added only
            // inside it. For example, spec "Large" with desc "Spicy" gives "(Large,Spicy)", while
            // desc alone gives nothing.
            if (productDetail.spec_name != null && !TextUtils.isEmpty(productDetail.spec_name)) {
                sb.append("(");
                sb.append(productDetail.spec_name);
                if (!TextUtils.isEmpty(productDetail.desc_info)) {
                    sb.append(",");
                    sb.append(productDetail.desc_info);
                }
                sb.append(")");
            }

            map.put("goodsNo", productName);
            map.put("num", "x" + productDetail.product_number);
            // The price cell carries the spec on its own line, for example "12.5\n(Large,Spicy)\n
            // ".
            map.put("uPrice", productDetail.product_price
                    + "\n" + sb.toString() + "\n " );
            dataList.add(map);
        }

        printData.setDataList(dataList);
        mBtp.addTableData(printData);
        // Neither this nor package_count changes below, so the heading's condition turns only on
        // freight.
        float total_youhui = 0;

        // An empty or missing fee or discount counts as 0.
        if (package_count > 0 || total_youhui > 0 || Utils.toFloat(data.freight) > 0) {
            mBtp.addLineText("----------- 其它费用 ----------");
        }
        // Unlike the toFloat checks, a non-empty package_price must parse as a number, or
        // parseDouble throws.
        if (!TextUtils.isEmpty(data.package_price) && Double.parseDouble(data.package_price) > 0) {
            mBtp.addLineText("打包费： ￥" + data.package_price);
        }
        if (Utils.toFloat(data.freight) > 0) {
            mBtp.addLineText("配送费： ￥" + data.freight);
        }
        if (Utils.toFloat(data.choose_silvercat_bean) > 0) {
            mBtp.addLineText("银猫豆抵扣：  - ￥" + data.choose_silvercat_bean);
        }
        if (Utils.toFloat(data.first_youhui) > 0) {
            mBtp.addLineText("首单优惠：  - ￥" + data.first_youhui);
        }
        if (Utils.toFloat(data.order_youhui) > 0) {
            mBtp.addLineText("满减优惠：  - ￥" + data.order_youhui);
        }
        if (Utils.toFloat(data.hongbao) > 0) {
            mBtp.addLineText("红包抵扣：  - ￥" + data.hongbao);
        }
        mBtp.addCustomSplitLine(16);
        mBtp.addBoldContent("总计：￥" + data.amount, true);

        if (!Utils.isEmpty(data.intro)) {
            mBtp.addBoldContent("备注：" + data.intro, true);
        }

        mBtp.addCustomSplitLine(16);

        if(TextUtils.isEmpty(data.house)){
            mBtp.addBoldContent(data.addr, true);
        }else{
            // house is appended with no separator, so "Main St 5" and "Room 2" print as "Main St
            // 5Room 2".
            mBtp.addBoldContent(data.addr + data.house, true);
        }

        mBtp.addCustomSplitLine(16);

        mBtp.addBoldContent(data.contact, true);
        mBtp.addBoldContent(data.mobile, true);

        mBtp.addSeparate(3);

        mBtp.print();
    }
}
