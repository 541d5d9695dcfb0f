/*
 * A callback for a clicked list item, with its position and entity.
 */
package com.zaltabex.libbasecoreui.listener;

public interface OnListClickListener<T> {
    void itemClick(int position, T entity);
}
