/*
 * Reads the user's name, phone and VIP state once from the UserInfoUtils singleton in onCreate and
 * puts them in three TextViews. A single click listener then sends back to finish, and the logout
 * and delete buttons to the UserViewModel. The same UserViewModel is handed to the base class
 * through setBaseViewModel, so the base's showToast goes through it.
 */
package com.zaltabex.module_user.activity.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_route.UserModuleRoute;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.model.UserViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 账号信息: the account, its phone and VIP state; log out (LOGIN_OUT) or delete the account after a
 * confirmation (DELETE_USER). Closes at once when nobody is logged in.
 */
@Route(path = UserModuleRoute.USER_INFO_ACTIVITY)
public class UserInfoActivity extends UserViewModelBaseActivity implements View.OnClickListener {
    /**
     * Built with the activity rather than through a ViewModelProvider, so each new activity
     * instance, including one recreated after rotation, gets a fresh model.
     */
    private final UserViewModel userViewModel = new UserViewModel();

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // finish() does not end onCreate. The return is what keeps the code below from reading
        // user info that is absent when nobody is logged in.
        if (!UserInfoUtils.getInstance().isLogin()) {
            finish();
            return;
        }
        UserInfoEntity.UserInfoBean user = UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo();
        ((TextView) findViewById(R.id.tvUserName)).setText(user.getUser_name());
        ((TextView) findViewById(R.id.tvPhone)).setText(TextUtils.isEmpty(user.getPhone()) ? "未绑定" : user.getPhone());
        String vipState;
        // The forever check comes first, so a permanent member gets that label even when isVip is
        // also true.
        if (UserInfoUtils.getInstance().isForeverVip()) {
            vipState = "永久会员";
        } else if (UserInfoUtils.getInstance().isVip()) {
            // vip_expire_time is in seconds.
            vipState = "会员到期：" + TimeUtils.millis2String(user.getVip_expire_time() * 1000,
                    new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        } else {
            vipState = "未开通会员";
        }
        ((TextView) findViewById(R.id.tvVipState)).setText(vipState);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.btnLogout).setOnClickListener(this);
        findViewById(R.id.btnDeleteAccount).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLogout) {
            userViewModel.logOut(this);
        } else if (v.getId() == R.id.btnDeleteAccount) {
            // The negative button's null listener just closes the dialog. deleteAccount runs only
            // from the positive button.
            new AlertDialog.Builder(this)
                    .setMessage("注销后账号及会员权益将被删除且无法恢复，确定注销吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("注销", (dialog, which) -> userViewModel.deleteAccount(this))
                    .show();
        } else if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
