/*
 * Receives drag events: start and hover with coordinates and view, then finish and a drop onto
 * removal.
 */
package com.rallavik.biz.widget.dragdrop;

import android.view.View;

public interface OnDragDropListener {
    void onDragStarted(int x, int y, View item);
    void onDragHovered(int x, int y, View item);
    void onDragFinished(int x, int y);
    void onDroppedOnRemove();
}
