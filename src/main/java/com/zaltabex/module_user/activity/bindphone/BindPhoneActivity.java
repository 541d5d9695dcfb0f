/*
 * Serves two flows on one screen: activating the logged-in user's phone (actionType 0) or binding
 * a phone plus a password (actionType 1). onCreate leaves early if actionType is unset or nobody
 * is logged in. Otherwise it adapts the layout to the mode and observes the view model's code
 * countdown. Text watchers keep a non-blank flag for each field, and changeButtonStatus turns
 * those flags into the complete button's state. Clicks send a verification code, or pass the
 * token, trimmed phone, code and, when binding, the password to UserViewModel.
 */
package com.zaltabex.module_user.activity.bindphone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_route.UserModuleRoute;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.databinding.ActivityBindPhoneBinding;
import com.zaltabex.module_user.model.UserViewModel;

/**
 * 绑定手机、激活手机
 * 两个功能其实差不多都是发验证码绑定手机等输入验证码进行绑定操作
 * 唯一是否不同在于绑定手机多了一个设置密码操作
 */
@Route(path = UserModuleRoute.BIND_PHONE_ACTIVITY)
public class BindPhoneActivity extends UserViewModelBaseActivity implements View.OnClickListener {
    ActivityBindPhoneBinding binding;
    /**
     * These flags are written by the text watchers, and by the phone prefill, and read only by
     * changeButtonStatus; each starts false.
     */
    private boolean phoneIsInputComplete = false;
    private boolean codeIsInputComplete = false;
    private boolean passwordIsInputComplete = false;
    /**
     * setBaseViewModel hands this same instance to the base activity.
     */
    private final UserViewModel userViewModel = new UserViewModel();
    @Autowired
    public int actionType = -1;
    public static final int TYPE_THIRD = 1;//绑定手机
    public static final int TYPE_PHONE = 0;//激活手机



    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // finish plus return skips all listener and observer setup, so no part of the form becomes
        // active.
        if (actionType == -1) {
            ToastUtils.showShort("参数错误！");
            finish();
            return;
        }
        if (!UserInfoUtils.getInstance().isLogin()) {
            ToastUtils.showShort("当前状态未登录");
            finish();
            return;
        }
        setTextChangeListener();
        binding.btnComplete.setOnClickListener(this);
        binding.btnSendCode.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        // Each countdown value shows as a label such as "3s" with the button disabled. At 0 the
        // button is enabled again and the label resets to "获取验证码".
        userViewModel.verificationCodeTime.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.btnSendCode.setText(integer + "s");
                binding.btnSendCode.setEnabled(false);
                if (integer == 0) {
                    binding.btnSendCode.setEnabled(true);
                    binding.btnSendCode.setText("获取验证码");
                }
            }
        });

        // Activation needs no password, so the field and its divider are hidden.
        if (actionType == TYPE_PHONE) {
            binding.tvTipsTitle.setText("激活手机号");
            binding.etInputPassword.setVisibility(View.GONE);
            binding.vLine.setVisibility(View.GONE);
            // The stored phone is filled in when present. setText also fires the phone watcher
            // registered above, which runs changeButtonStatus.
            if (UserInfoUtils.getInstance().isPhoneNum()) {
                String phone = UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    binding.etInputPhone.setText(phone);
                    phoneIsInputComplete = true;
                }
            }
        } else if (actionType == TYPE_THIRD) {
            binding.tvTipsTitle.setText("绑定手机号");
            binding.etInputPassword.setVisibility(View.VISIBLE);
            binding.vLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * All three watchers follow one rule: trimmed empty text clears the flag and anything else
     * sets it, so "   " counts as empty. Each change re-evaluates the button.
     */
    private void setTextChangeListener() {
        binding.etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    phoneIsInputComplete = false;
                } else {
                    phoneIsInputComplete = true;
                }
                changeButtonStatus();
            }
        });

        binding.etInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    codeIsInputComplete = false;
                } else {
                    codeIsInputComplete = true;
                }
                changeButtonStatus();
            }
        });

        binding.etInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    passwordIsInputComplete = false;
                } else {
                    passwordIsInputComplete = true;
                }
                changeButtonStatus();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Uses the user's stored token plus trimmed field values; which call is made depends on
        // actionType.
        if (v.getId() == R.id.btnComplete) {//确认按钮
            if (userViewModel != null) {
                if (actionType == TYPE_PHONE) {
                    userViewModel.activePhone(this,
                            UserInfoUtils.getInstance().getUserInfoEntity().getToken(),
                            binding.etInputPhone.getText().toString().trim(),
                            binding.etInputCode.getText().toString().trim());
                } else if (actionType == TYPE_THIRD) {
                    userViewModel.bindPhone(this,
                            UserInfoUtils.getInstance().getUserInfoEntity().getToken(),
                            binding.etInputPhone.getText().toString().trim(),
                            binding.etInputCode.getText().toString().trim(),
                            binding.etInputPassword.getText().toString().trim());
                }
            }
        } else if (v.getId() == R.id.ivClose) {//关闭按钮
            finish();
        } else if (v.getId() == R.id.btnSendCode) {//发送验证码按钮
            if (userViewModel != null) {
                // Sends the trimmed phone text to the view model with no checks in this class. Any
                // countdown that follows reaches the observer set up in onCreate.
                userViewModel.getVerificationCode(this, binding.etInputPhone.getText().toString().trim());
            }
        }
    }

    /**
     * Phone and code are always required, and the password only in bind mode. For example,
     * TYPE_PHONE with phone and code filled enables the button even with an empty password, while
     * TYPE_THIRD keeps it disabled until the password is filled as well.
     */
    private void changeButtonStatus() {
        if (phoneIsInputComplete && codeIsInputComplete &&(actionType==TYPE_PHONE||passwordIsInputComplete)) {
            binding.btnComplete.setBackgroundResource(R.drawable.shape_btn_can_use_bg);
            binding.btnComplete.setEnabled(true);
        } else {
            binding.btnComplete.setBackgroundResource(R.drawable.shape_btn_not_use_bg);
            binding.btnComplete.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
