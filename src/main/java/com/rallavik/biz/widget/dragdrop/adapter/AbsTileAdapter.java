package com.rallavik.biz.widget.dragdrop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.rallavik.biz.widget.dragdrop.DragDropListView;
import com.rallavik.biz.widget.dragdrop.IDragEntity;
import com.rallavik.biz.widget.dragdrop.OnDragDropListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over draggable entries: while a tile is dragged, its entry moves to the place of each
 * row it passes over, and when the drag ends the new order is handed to the DragDropListener.
 */
public abstract class AbsTileAdapter extends BaseAdapter implements OnDragDropListener {

    /**
     * The screen holding the list, told the whole new order after each drag that moved an entry.
     */
    public interface DragDropListener {
        DragDropListView getDragDropListView();

        void onDataSetChangedForResult(ArrayList<IDragEntity> arrayList);
    }

    protected Context mContext;
    protected DragDropListener mDragDropListener;
    public ArrayList<IDragEntity> mDragEntries = new ArrayList<IDragEntity>();
    private IDragEntity mDraggedEntry;
    /**
     * This holds the dragged entry's index when the drag began, to tell at the drop whether it
     * moved.
     */
    private int mStartIndex = -1;

    public AbsTileAdapter(Context context, DragDropListener dragDropListener) {
        mContext = context;
        mDragDropListener = dragDropListener;
    }

    /**
     * Shows these entries in place of the current ones; null (nothing loaded) keeps the current
     * ones.
     */
    public void setData(List<IDragEntity> data) {
        // An empty list clears the entries; the change is announced in both cases.
        if (data != null) {
            mDragEntries.clear();
            mDragEntries.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The entry a tile view shows.
     */
    protected abstract IDragEntity getDragEntity(View view);

    @Override
    public int getCount() {
        return mDragEntries.size();
    }

    @Override
    public IDragEntity getItem(int position) {
        return mDragEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an entry's id changes as it is dragged.
        return position;
    }

    @Override
    public void onDragStarted(int x, int y, View item) {
        // A null tile or an entity not in the list leaves no entry tracked, and later hovers and
        // the drop are ignored.
        mDraggedEntry = item == null ? null : getDragEntity(item);
        mStartIndex = mDragEntries.indexOf(mDraggedEntry);
        if (mStartIndex < 0) {
            mDraggedEntry = null;
        }
    }

    @Override
    public void onDragHovered(int x, int y, View item) {
        if (mDraggedEntry == null || item == null) {
            return;
        }
        // indexOf goes by equals, so among equal entries the first one is found.
        int to = mDragEntries.indexOf(getDragEntity(item));
        int from = mDragEntries.indexOf(mDraggedEntry);
        if (to >= 0 && to != from) {
            // Remove, then insert at the hovered index. For example, dragging A over C in A B C D
            // gives B C A D, so C moves up by one.
            mDragEntries.remove(from);
            mDragEntries.add(to, mDraggedEntry);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDragFinished(int x, int y) {
        // Only a changed final place is reported, so an entry dragged away and back reports
        // nothing. The listener gets a copy of the list.
        if (mDraggedEntry != null && mDragEntries.indexOf(mDraggedEntry) != mStartIndex) {
            mDragDropListener.onDataSetChangedForResult(new ArrayList<IDragEntity>(mDragEntries));
        }
        mDraggedEntry = null;
    }

    @Override
    public void onDroppedOnRemove() {
        // A drop on the remove target ends the drag without reporting an order.
        mDraggedEntry = null;
    }
}
