/*
 * Exercises the bind page for both of its action types, opened through its route, against the test
 * backend. Activating a phone needs only the phone and the code and shows a 60-second countdown.
 * Binding also needs a password and refuses a wrong code. The tests read the sent code from the
 * server, so the typed code is the real one or a deliberately different one.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_route.UserModuleRoute;
import com.zaltabex.module_user.activity.bindphone.BindPhoneActivity;

import org.junit.Test;

import java.time.Duration;

public class BindPhoneTest extends UserTestBase {

    /**
     * Routing queues the start intent carrying actionType, and open checks that the queued page is
     * BindPhoneActivity and builds it from that intent.
     */
    private BindPhoneActivity openBindPage(int actionType) {
        ARouter.getInstance().build(UserModuleRoute.BIND_PHONE_ACTIVITY).withInt("actionType", actionType).navigation();
        return open(BindPhoneActivity.class);
    }

    @Test
    public void activatePhoneWithCodeCountdownAndCompleteButton() throws Exception {
        register("13900000000");
        BindPhoneActivity page = openBindPage(BindPhoneActivity.TYPE_PHONE);
        View root = page.getWindow().getDecorView();
        assertEquals("激活手机号", text(root, R.id.tvTipsTitle));
        assertEquals(View.GONE, page.findViewById(R.id.etInputPassword).getVisibility());
        View complete = page.findViewById(R.id.btnComplete);
        View sendCode = page.findViewById(R.id.btnSendCode);
        assertFalse(complete.isEnabled());

        type(page, R.id.etInputPhone, "13900000000");
        click(sendCode);
        // The countdown starts only once the code request is answered, so this polls instead of
        // checking once.
        waitFor(() -> "60s".equals(text(root, R.id.btnSendCode)));
        assertFalse(sendCode.isEnabled());
        // idleFor moves the main looper clock forward: after 1 s the label reads 59s, and the
        // further 60 s pass the end, so the label resets and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(root, R.id.btnSendCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(root, R.id.btnSendCode));
        assertTrue(sendCode.isEnabled());

        type(page, R.id.etInputCode, server.lastCode("13900000000"));
        assertTrue(complete.isEnabled());
        // A phone made of a single space counts as empty and disables completing.
        type(page, R.id.etInputPhone, " ");
        assertFalse(complete.isEnabled());
        type(page, R.id.etInputPhone, "13900000000");
        click(complete);
        waitFor(page::isFinishing);
        assertEquals("13900000000", UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getPhone());
    }

    @Test
    public void bindingNeedsAPasswordAndTheRightCode() throws Exception {
        register("carol");
        BindPhoneActivity page = openBindPage(BindPhoneActivity.TYPE_THIRD);
        assertEquals("绑定手机号", text(page.getWindow().getDecorView(), R.id.tvTipsTitle));
        View complete = page.findViewById(R.id.btnComplete);
        type(page, R.id.etInputPhone, "13700000000");
        click(page.findViewById(R.id.btnSendCode));
        waitFor(() -> server.lastCode("13700000000") != null);
        // Picks a code that always differs from the one the server sent.
        String wrong = server.lastCode("13700000000").equals("000000") ? "111111" : "000000";
        type(page, R.id.etInputCode, wrong);
        // With the binding type, a code alone is not enough; the password must be filled too.
        assertFalse(complete.isEnabled());
        type(page, R.id.etInputPassword, "newpw");
        assertTrue(complete.isEnabled());
        click(complete);
        waitForToast("验证码错误");
        assertFalse(page.isFinishing());

        // Without an action type the page refuses to open.
        BindPhoneActivity bare = launch(BindPhoneActivity.class, new Intent());
        assertTrue(bare.isFinishing());
        assertEquals("参数错误！", toast());
    }
}
