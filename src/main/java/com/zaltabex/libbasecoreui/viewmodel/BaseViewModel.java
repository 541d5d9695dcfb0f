/*
 * Base of the view models; showToast puts up a short toast through ToastUtils.
 */
package com.zaltabex.libbasecoreui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ToastUtils;

public class BaseViewModel extends ViewModel {

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
