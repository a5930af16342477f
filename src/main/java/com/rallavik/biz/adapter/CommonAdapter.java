/*
 * Draws each row as a Product read through getItem: the name, with its spec in brackets when there
 * is one, the count after "x", and the amount after the 钱 prefix.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.model.Product;

import java.util.List;

/**
 * List adapter shared by the order screens; the type names what the rows hold ("product": an
 * order's goods with spec, count and amount).
 */
public class CommonAdapter extends BaseAdp {

    private String type;

    public CommonAdapter(Context context, String type) {
        super(context);
        this.type = type;
    }

    /**
     * Goes through setDatas, so null gives an empty list.
     */
    public void setProducts(List<Product> products) {
        setDatas(products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_common_product, null);
        }
        // Rows set on this adapter must be Product objects, or this cast fails.
        Product product = (Product) getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_product_name);
        // For example, product_name "Rice" with spec_name "Large" shows "Rice(Large)", and an
        // empty or null spec shows "Rice" only.
        name.setText(TextUtils.isEmpty(product.spec_name) ? product.product_name
                : product.product_name + "(" + product.spec_name + ")");
        ((TextView) convertView.findViewById(R.id.tv_product_num)).setText("x" + product.product_number);
        ((TextView) convertView.findViewById(R.id.tv_product_price)).setText(context.getString(R.string.钱) + product.amount);
        return convertView;
    }
}
