/*
 * Wraps Glide calls that load a URL or drawable resource into an ImageView; setImg and setQiNiuImg
 * behave the same. setRoundImg first passes the picture through CircleTransform, which crops it to
 * its middle square and paints that as a circle.
 */
package com.rallavik.biz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads pictures into image views with Glide.
 */
public class MyGlideUtils {

    public static void setImg(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * Pictures kept on Qiniu come as whole addresses.
     */
    public static void setQiNiuImg(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    public static void setRoundImg(Context context, ImageView view, String url) {
        // Creates a new transformation on each call; the fixed id from getId lets Glide share
        // cached results between them.
        Glide.with(context).load(url).transform(new CircleTransform(context)).into(view);
    }

    public static void setLocalImg(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }

    /**
     * Crops a picture to the circle inside its middle square.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Example: a 400×300 source gives size 300 and a crop starting at x = 50, y = 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            // ARGB_8888 keeps an alpha channel, so the undrawn corners outside the circle stay
            // transparent.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The square and the result are both size×size, so the shader maps each pixel to the
            // same place; CLAMP never repeats the picture.
            paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so changing how the circle is drawn needs a new
            // id.
            return "circle";
        }
    }
}
