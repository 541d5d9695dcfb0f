/*
 * Checks each entry on the mine page, which is hosted in a bare FragmentActivity. With payment
 * switched off, the account and VIP rows are hidden. With payment left on, they show and lead a
 * logged-out user to the login page.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.ui.AboutUsActivity;
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity;
import com.zaltabex.libbasecoreui.ui.FeedBackActivity;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.module_user.activity.login.LoginActivity;

import org.junit.Test;

public class UserMineTest extends UserTestBase {

    @Test
    public void entriesOpenTheirPagesAndClearCacheToasts() throws Exception {
        // Payment is switched off: no account or VIP row.
        MmkvUtils.save(SwitchKeyUtils.KEY_PAY_STATUS, false);
        View mine = openMinePage().getView();
        assertEquals(View.GONE, mine.findViewById(R.id.containerUserInfo).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.containerVip).getVisibility());
        click(mine.findViewById(R.id.tv_yjfk));
        open(FeedBackActivity.class);
        click(mine.findViewById(R.id.tv_yszc));
        PrivacyWebActivity privacy = open(PrivacyWebActivity.class);
        assertEquals(PrivacyConstantsUtils.ProtocolType.PRIVACY,
                privacy.getIntent().getSerializableExtra(PrivacyWebActivity.EXTRA_TYPE));
        click(mine.findViewById(R.id.tv_gywm));
        open(AboutUsActivity.class);
        click(mine.findViewById(R.id.tv_lxwm));
        open(CustomerServiceActivity.class);
        // Clearing the cache shows its toast straight away, with no reply to wait for.
        click(mine.findViewById(R.id.tv_qlhc));
        assertEquals("清理成功", toast());
    }

    @Test
    public void accountAndVipRowsShowWithPaymentAndLeadToLoginWhenLoggedOut() throws Exception {
        View mine = openMinePage().getView();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.containerUserInfo).getVisibility());
        assertEquals("未登录", text(mine, R.id.tvAccountName));
        // Both rows queue LoginActivity while logged out, and open asserts each queued intent in
        // turn.
        click(mine.findViewById(R.id.containerUserInfo));
        open(LoginActivity.class);
        click(mine.findViewById(R.id.containerVip));
        open(LoginActivity.class);
    }
}
