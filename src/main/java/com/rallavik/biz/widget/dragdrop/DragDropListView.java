package com.rallavik.biz.widget.dragdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * List whose tiles can be dragged to a new place: a long press on a TileView starts the drag, the
 * finger's moves report the row under it, and lifting the finger ends the drag. The listeners
 * added to the controller follow each stage.
 */
public class DragDropListView extends ListView {

    private final DragDropController mDragDropController = new DragDropController();
    private ImageView mDragShadowOverlay;
    private boolean mIsDragging;
    private int mTouchX;
    private int mTouchY;
    private int mShadowOffsetY;

    public DragDropListView(Context context) {
        super(context);
    }

    public DragDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragDropController getDragDropController() {
        return mDragDropController;
    }

    /**
     * Image view laid over the list that shows a picture of the dragged tile under the finger.
     */
    public void setDragShadowOverlay(ImageView overlay) {
        mDragShadowOverlay = overlay;
    }

    /**
     * Starts dragging the given tile from the last touch point; called by the tile on a long press.
     */
    public boolean startDragging(View tile) {
        // Set first so that every touch event after the long press goes to the drag handling
        // below.
        mIsDragging = true;
        // Bitmap.createBitmap throws on a zero width or height, so a tile not laid out yet is
        // dragged without a shadow.
        if (mDragShadowOverlay != null && tile.getWidth() > 0 && tile.getHeight() > 0) {
            Bitmap shadow = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
            tile.draw(new Canvas(shadow));
            mDragShadowOverlay.setImageBitmap(shadow);
            mDragShadowOverlay.setVisibility(View.VISIBLE);
            // This keeps the finger on the same spot of the shadow. For example, a touch at y 130
            // on a tile whose top is 100 gives 30, and the shadow top then stays 30 above the
            // finger.
            mShadowOffsetY = mTouchY - tile.getTop();
            moveShadow();
        }
        // Listeners are told even when no shadow could be drawn; the true result consumes the long
        // press.
        mDragDropController.onDragStarted(mTouchX, mTouchY, tile);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is recorded for every event, dragging or not, because startDragging runs from the
        // long press between events and reads the last point.
        mTouchX = (int) ev.getX();
        mTouchY = (int) ev.getY();
        if (!mIsDragging) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveShadow();
                int position = pointToPosition(mTouchX, mTouchY);
                // pointToPosition gives an adapter position, but getChildAt counts visible
                // children only, so the first visible position is subtracted. Over no row,
                // listeners get null.
                View hovered = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                mDragDropController.onDragHovered(mTouchX, mTouchY, hovered);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                if (mDragShadowOverlay != null) {
                    mDragShadowOverlay.setVisibility(View.GONE);
                    mDragShadowOverlay.setImageBitmap(null);
                }
                // Listeners learn of the drop before the tile's pressed state is cleared.
                mDragDropController.onDragFinished(mTouchX, mTouchY);
                // The pressed tile never saw the finger lift; a cancel clears its pressed state.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                break;
            default:
                break;
        }
        // Every event is consumed while dragging, so the list neither scrolls nor clicks during a
        // drag.
        return true;
    }

    private void moveShadow() {
        if (mDragShadowOverlay != null) {
            // The list's top is added, so the overlay is placed in the coordinates of the list's
            // parent.
            mDragShadowOverlay.setY(getTop() + mTouchY - mShadowOffsetY);
        }
    }

    /**
     * Passes each drag stage on to every listener added.
     */
    public static class DragDropController implements OnDragDropListener {
        private final List<OnDragDropListener> mListeners = new ArrayList<OnDragDropListener>();

        public void addOnDragDropListener(OnDragDropListener listener) {
            // A listener added twice is still called once; calls go in the order listeners were
            // added.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }

        @Override
        public void onDragStarted(int x, int y, View item) {
            for (OnDragDropListener l : mListeners) l.onDragStarted(x, y, item);
        }

        @Override
        public void onDragHovered(int x, int y, View item) {
            for (OnDragDropListener l : mListeners) l.onDragHovered(x, y, item);
        }

        @Override
        public void onDragFinished(int x, int y) {
            for (OnDragDropListener l : mListeners) l.onDragFinished(x, y);
        }

        @Override
        public void onDroppedOnRemove() {
            for (OnDragDropListener l : mListeners) l.onDroppedOnRemove();
        }
    }
}
