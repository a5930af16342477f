package com.rallavik.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.MyGlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 环境相册的适配器: one cell per photo, then one trailing cell that adds a photo. In edit mode each
 * photo shows a check mark that follows the grid's checked state.
 */
public class AlbumAdapter extends BaseAdapter {
    private Context context;
    private List<Items> photos = new ArrayList<>();
    private boolean checkboxStatus = false;

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public void setPhotoData(List<Items> photos) {
        this.photos = photos == null ? new ArrayList<Items>() : photos;
    }

    public void setCheckboxStatus(boolean checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    @Override
    public int getCount() {
        return photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        }
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_album_photo);
        TextView tvAdd = (TextView) convertView.findViewById(R.id.tv_album_add);
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_album_check);
        if (position < photos.size()) {
            tvAdd.setVisibility(View.GONE);
            MyGlideUtils.setImg(context, ivPhoto, Api.BASE_PIC_URL + photos.get(position).photo);
            ivCheck.setVisibility(checkboxStatus ? View.VISIBLE : View.GONE);
        } else {
            //最后一格: 添加照片
            tvAdd.setVisibility(View.VISIBLE);
            ivPhoto.setImageResource(R.drawable.material_pic);
            ivCheck.setVisibility(View.GONE);
        }
        return convertView;
    }
}
