package com.zaltabex.libbasecoreui.listener;

/**
 * The answer of a request: onHandlerStart when it is sent, then onSuccess or onFailed.
 */
public interface BaseCallBackListener<T> {
    void onHandlerStart();

    void onSuccess(T response);

    void onFailed(String msg);
}
