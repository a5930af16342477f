/*
 * Builds one image cell per item: a view as wide as its column and 80 dp high, cropped to fill,
 * with its picture loaded by Glide from the base picture address joined with the item.
 */
package com.rallavik.biz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.utils.MyGlideUtils;
import com.rallavik.biz.utils.Utils;

/**
 * The pictures a customer added to a review, one square each, from their server paths.
 */
public class PhotoAdapter extends BaseAdp {

    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The adapter only ever returns ImageViews, so a recycled view can be cast back; a new one
        // is set up only when there is nothing to reuse.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Utils.dipToPx(context, 80)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(R.color.line_color);
        }
        // Runs for recycled cells too, so a reused view gets the picture of its new position.
        MyGlideUtils.setImg(context, imageView, Api.BASE_PIC_URL + getItem(position));
        return imageView;
    }
}
