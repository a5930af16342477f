package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's ContextCompat: colour and drawable lookups through the
 * framework Context.
 */
public class ContextCompat {

    /**
     * Needs API 23 here; the library also falls back for older versions.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
