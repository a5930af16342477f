/*
 * Backs the photo grid: getCount reports one more cell than there are photos. getView draws that
 * extra last cell as the add button, while each earlier cell loads its photo from Api.BASE_PIC_URL
 * plus the photo path.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.MyGlideUtils;

import java.util.List;

/**
 * 环境相册的适配器: one cell per photo, then one trailing cell that adds a photo. In edit mode each
 * photo shows a check mark that follows the grid's checked state.
 */
public class AlbumAdapter extends BaseAdp {
    /**
     * Whether photo cells show their check icon; a change made through setCheckboxStatus shows
     * only after the grid redraws, since nothing here notifies.
     */
    private boolean checkboxStatus = false;

    public AlbumAdapter(Context context) {
        super(context);
    }

    public void setPhotoData(List<Items> photos) {
        setDatas(photos);
    }

    public void setCheckboxStatus(boolean checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    @Override
    public int getCount() {
        return getDatas().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The trailing add cell has no row behind it, so it yields null; with 3 photos, positions
        // 0 to 2 return photos and position 3 returns null.
        return position < getDatas().size() ? getDatas().get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell may have been either kind of cell, so each branch below sets the
        // visibility of all three views again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_album, parent, false);
        }
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_album_photo);
        TextView tvAdd = (TextView) convertView.findViewById(R.id.tv_album_add);
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_album_check);
        if (position < getDatas().size()) {
            tvAdd.setVisibility(View.GONE);
            MyGlideUtils.setImg(context, ivPhoto, Api.BASE_PIC_URL + getDatas().get(position).photo);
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
