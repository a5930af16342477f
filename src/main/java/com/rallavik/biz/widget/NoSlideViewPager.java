/*
 * ViewPager whose swipe paging stays off until setScanScroll(true), while setCurrentItem still
 * changes pages in code either way.
 */
package com.rallavik.biz.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSlideViewPager extends ViewPager {
    /**
     * Starts false, so a new pager ignores swipes.
     */
    private boolean isCanScroll = false;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @SuppressWarnings("ResourceType")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the touches to the child page views instead of the pager taking
        // them for a drag.
        if (isCanScroll) {
         /** Process the touch event as usual */
          return super.onInterceptTouchEvent(event);
        } else {
          /** Do not process the touch event */
          return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the pager does not consume the event, so it passes back up to its parent.
        if (isCanScroll) {
            /** Process the touch event as usual */
            return super.onTouchEvent(event);
        } else {
            /** Do not process the touch event */
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
