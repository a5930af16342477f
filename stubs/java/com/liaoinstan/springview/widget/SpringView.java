/*
 * Moves the list by translation while it is dragged, then sets it back to its place at once on
 * release, with no spring-back animation, unlike SpringView, which scrolls its content back
 * smoothly. The header and footer are only shown or hidden, with no drag-dependent state.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

/**
 * Stand-in for liaoinstan's SpringView: a container for one list. Dragging the list down while it
 * is at its top, or up while it is at its end, moves it along with the finger; releasing past the
 * header's height shows the header and calls OnFreshListener.onRefresh (pull down), or shows the
 * footer and calls onLoadmore (pull up). The touch handling ends in callFresh()/callLoadmore(),
 * which can also be called directly. onFinishFreshAndLoad hides header and footer again.
 */
public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    public enum Type {OVERLAP, FOLLOW}

    private OnFreshListener mListener;
    private View mHeader;
    private View mFooter;
    private Type mType = Type.OVERLAP;
    private boolean mEnable = true;
    private boolean mBusy;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private boolean mDragging;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 48 * getResources().getDisplayMetrics().density;
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    public void setHeader(DefaultHeader header) {
        mHeader = replace(mHeader, header, Gravity.TOP);
    }

    public void setFooter(DefaultFooter footer) {
        mFooter = replace(mFooter, footer, Gravity.BOTTOM);
    }

    private View replace(View old, View now, int gravity) {
        if (old != null) {
            removeView(old);
        }
        now.setVisibility(GONE);
        addView(now, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return now;
    }

    public void setType(Type type) {
        mType = type;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** Pull-down released: shows the header and asks the listener to refresh. */
    public void callFresh() {
        mBusy = true;
        show(mHeader);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /** Pull-up released at the end of the list: shows the footer and asks the listener for more. */
    public void callLoadmore() {
        mBusy = true;
        show(mFooter);
        if (mListener != null) {
            mListener.onLoadmore();
        }
    }

    public void onFinishFreshAndLoad() {
        mBusy = false;
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    private void show(View v) {
        if (v != null) {
            v.setVisibility(VISIBLE);
            v.bringToFront();
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        View content = getContent();
        if (dy > 0) {
            return content == null || !content.canScrollVertically(-1);
        }
        return content == null || !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable || mBusy) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            mDragging = Math.abs(dy) > mTouchSlop && canPull(dy);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnable || mBusy) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null && canPull(dy)) {
                    content.setTranslationY(mType == Type.FOLLOW ? dy / 2 : dy / 3);
                }
                return true;
            case MotionEvent.ACTION_UP:
                mDragging = false;
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (Math.abs(dy) >= mTriggerDistance && canPull(dy)) {
                    if (dy > 0) {
                        callFresh();
                    } else {
                        callLoadmore();
                    }
                }
                return true;
            default:
                mDragging = false;
                if (content != null) {
                    content.setTranslationY(0);
                }
                return true;
        }
    }
}
