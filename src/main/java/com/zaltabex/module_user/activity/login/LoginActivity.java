/*
 * Passes the account and password fields to UserViewModel, through login or register depending on
 * which button was tapped; the back image just finishes. The same UserViewModel is returned to the
 * base class through setBaseViewModel, so the base's showToast goes through it.
 */
package com.zaltabex.module_user.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_route.UserModuleRoute;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.model.UserViewModel;

/**
 * 登录、注册: an account (a user name or a phone number) and a password. Either way the login is
 * saved, LOGIN_SUCCESS or REGISTER_SUCCESS posted, the page closed and the phone check run.
 */
@Route(path = UserModuleRoute.USER_LOGIN)
public class LoginActivity extends UserViewModelBaseActivity implements View.OnClickListener {
    private final UserViewModel userViewModel = new UserViewModel();
    private EditText etAccount;
    private EditText etPassword;

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etAccount = findViewById(R.id.etAccount);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.btnRegister).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read before the tapped view is checked, so a back tap reads them too.
        // trim strips leading and trailing whitespace, so input of only spaces reaches the model
        // as an empty string.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (v.getId() == R.id.btnLogin) {
            userViewModel.login(this, account, password);
        } else if (v.getId() == R.id.btnRegister) {
            userViewModel.register(this, account, password);
        } else if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
