/*
 * Gives a draggable item an integer id that can be read and reassigned.
 */
package com.rallavik.biz.widget.dragdrop;

public interface IDragEntity {
    int getId();
    void setId(int id);
}
