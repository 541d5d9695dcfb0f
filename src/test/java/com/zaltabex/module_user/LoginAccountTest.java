/*
 * Runs the login page's register, login, logout and delete flows, and checks each one against a
 * mine page that is kept open. This shows that the page redraws its account name as the login
 * changes. It also covers the refusals for empty input, a duplicate account and wrong credentials,
 * and the log-out that follows when the server no longer accepts the stored token.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_user.activity.bindphone.BindPhoneActivity;
import com.zaltabex.module_user.activity.info.UserInfoActivity;
import com.zaltabex.module_user.activity.login.LoginActivity;
import com.zaltabex.module_user.utils.UserModuleInitUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginAccountTest extends UserTestBase {

    /**
     * Opens a new login page for each attempt, so the fields always start empty. It does not wait
     * for the reply; callers wait on finishing or on a toast.
     */
    private LoginActivity submit(int button, String account, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.etAccount, account);
        type(login, R.id.etPassword, password);
        click(login.findViewById(button));
        return login;
    }

    @Test
    public void registerLogOutLoginAndDeleteRedrawTheMinePage() throws Exception {
        // Built before any login, so the later name checks show the page updating itself and not a
        // fresh page.
        View mine = openMinePage().getView();
        LoginActivity login = submit(R.id.btnRegister, "13800000000", "pw1");
        waitFor(login::isFinishing);
        assertEquals("13800000000", text(mine, R.id.tvAccountName));
        // No verified phone yet, and the account is a phone number: the page to activate it opens.
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(BindPhoneActivity.TYPE_PHONE, bind.getIntExtra("actionType", -1));

        click(mine.findViewById(R.id.containerUserInfo));
        UserInfoActivity account = open(UserInfoActivity.class);
        assertEquals("未开通会员", text(account.getWindow().getDecorView(), R.id.tvVipState));
        click(account.findViewById(R.id.btnLogout));
        waitFor(account::isFinishing);
        assertFalse(UserInfoUtils.getInstance().isLogin());
        assertEquals("未登录", text(mine, R.id.tvAccountName));

        login = submit(R.id.btnLogin, "13800000000", "pw1");
        waitFor(login::isFinishing);
        assertEquals("13800000000", text(mine, R.id.tvAccountName));
        account = launch(UserInfoActivity.class, null);
        click(account.findViewById(R.id.btnDeleteAccount));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(account::isFinishing);
        assertEquals("未登录", text(mine, R.id.tvAccountName));

        // The deleted account is gone from the server.
        submit(R.id.btnLogin, "13800000000", "pw1");
        waitForToast("账号或密码错误");
    }

    @Test
    public void loginRefusalsAndARejectedTokenLogOut() throws Exception {
        // An empty password is refused on the page itself, so the toast is there without waiting
        // for a reply.
        submit(R.id.btnLogin, "bob", "");
        assertEquals("请输入账号和密码", toast());
        LoginActivity login = submit(R.id.btnRegister, "bob", "pw2");
        waitFor(login::isFinishing);
        // Not a phone number: the bind page asks for a phone and a password.
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.TYPE_THIRD, bind.getIntExtra("actionType", -1));
        // Registering the same account a second time is refused by the server.
        submit(R.id.btnRegister, "bob", "pw2");
        waitForToast("账号已存在");

        // The token dies on the server (logged out elsewhere); the refresh at start logs out here too.
        UserInfoEntity stale = UserInfoUtils.getInstance().getUserInfoEntity();
        UserInfoActivity account = launch(UserInfoActivity.class, null);
        click(account.findViewById(R.id.btnLogout));
        waitFor(account::isFinishing);
        UserInfoUtils.getInstance().saveUserInfoToLocal(stale);
        UserModuleInitUtils.updateUserInfoByToken();
        waitFor(() -> !UserInfoUtils.getInstance().isLogin());
        open(LoginActivity.class);
    }
}
