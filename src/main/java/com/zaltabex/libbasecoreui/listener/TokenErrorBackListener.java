package com.zaltabex.libbasecoreui.listener;

/**
 * A request's answer that may also say the token was rejected.
 */
public interface TokenErrorBackListener<T> extends BaseCallBackListener<T> {
    void tokenError(int code, String msg);
}
