package com.rallavik.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.rallavik.biz.model.Items;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter holding its rows; subclasses draw them. The rows are mostly Items, as callers read
 * them; a subclass holding other rows reads them through getItem.
 */
public abstract class BaseAdp extends BaseAdapter {

    protected Context context;
    protected LayoutInflater mInflater;
    /**
     * The list is raw so subclasses can hold Product, OrderLogs or strings. The List<Items> type
     * that getDatas returns is not checked.
     */
    private List datas = new ArrayList();

    public BaseAdp(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<Items> getDatas() {
        return datas;
    }

    /**
     * Replaces the rows; null leaves the list empty.
     */
    public void setDatas(List datas) {
        // The given list is kept, not copied, so appendDatas later adds to the caller's list as
        // well.
        this.datas = datas == null ? new ArrayList() : datas;
    }

    /**
     * This does not redraw; the caller notifies.
     */
    public void appendDatas(List datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
