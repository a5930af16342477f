package com.rallavik.biz.widget.dragdrop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * Root view of one draggable row: it holds the entity it shows, tells its listener when tapped,
 * and starts a drag in the DragDropListView holding it when long-pressed.
 */
public class TileView extends LinearLayout {

    /**
     * Told which entity a tapped tile shows.
     */
    public interface OnSelectedListener {
        void onTileSelected(IDragEntity iDragEntity);
    }

    private IDragEntity mEntity;
    private OnSelectedListener mListener;

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before renderData passes a null entity.
                if (mListener != null) {
                    mListener.onTileSelected(mEntity);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A drag starts only when the direct parent is a DragDropListView. Otherwise false
                // leaves the long press unconsumed.
                ViewParent parent = getParent();
                return parent instanceof DragDropListView && ((DragDropListView) parent).startDragging(TileView.this);
            }
        });
    }

    public void setListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public void renderData(IDragEntity entity) {
        mEntity = entity;
    }

    public IDragEntity getDragEntity() {
        return mEntity;
    }
}
