/*
 * A one-method callback that hands over a clicked value of type T.
 */
package com.zaltabex.libbasecoreui.listener;

public interface OnBaseClick<T> {
    void onClick(T value);
}
