/*
 * GridView that measures itself at its full content height and lets a tap through only when the
 * finger lifts on the same item it went down on.
 */
package com.rallavik.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    private int mPosition;

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置GridView的滚动状态
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE shifted right by
        // two is the largest size it can hold, and with AT_MOST the grid takes as much height as
        // all its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 事件分发
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // move events are consumed without being dispatched
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                int newPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // pointToPosition gives -1 off any item, and if down was on item 2 and up on item
                // 5, the pressed state is cleared and the event is consumed, so no click fires.
                if (newPosition != mPosition) {
                    setPressed(false);
                    invalidate();
                    return true;
                } else {
                    super.dispatchTouchEvent(ev);
                    return super.dispatchTouchEvent(ev);
                }
        }
        return super.dispatchTouchEvent(ev);
    }
}
