package com.zaltabex.module_user.activity;

import android.app.Dialog;
import android.widget.ProgressBar;

import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;

/**
 * A user module screen: its view model shows the toasts, and one loading dialog at a time covers
 * a running request.
 */
public abstract class UserViewModelBaseActivity extends BaseActivity {

    private Dialog loadingDialog;

    public abstract BaseViewModel setBaseViewModel();

    public void showToast(String msg) {
        setBaseViewModel().showToast(msg);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
