/*
 * Backs the home grid from two parallel arrays: getCount is the label count, and cell n shows
 * images[n] and infos[n].
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavik.biz.R;

/**
 * Grid adapter for the home screen's function entries: one icon and one label per cell, paired
 * by index.
 */
public class HomeFunctionAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Drawable resource ids; the array must have at least as many entries as infos, or getView
     * throws for the later cells.
     */
    private int[] images;
    private String[] infos;

    public HomeFunctionAdapter(Context context, int[] images, String[] infos) {
        mInflater = LayoutInflater.from(context);
        this.images = images;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.length;
    }

    @Override
    public Object getItem(int position) {
        // The item of a cell is its label text, not its icon.
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is inflated only when no recycled one is handed in, and both views are
            // set every time.
            convertView = mInflater.inflate(R.layout.item_home_function, parent, false);
        }
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_function_icon);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_function_name);
        ivIcon.setImageResource(images[position]);
        tvName.setText(infos[position]);
        return convertView;
    }
}
