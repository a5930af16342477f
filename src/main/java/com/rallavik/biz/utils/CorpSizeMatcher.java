/*
 * Declares a rule that fills a caller-supplied rectangle with bounds for a drawable, plus an
 * abstract factory that picks such a rule.
 */
package com.rallavik.biz.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public interface CorpSizeMatcher {
    Rect getBounds(Drawable drawable, Rect outDstRect);
    
    public static abstract class MatcherFactory {
        public abstract CorpSizeMatcher getMatcher(Drawable drawable, Rect outDstRect);
    }
}
