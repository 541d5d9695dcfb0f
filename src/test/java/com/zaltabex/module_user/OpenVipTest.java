/*
 * Drives the VIP page against the test backend. It covers the plan list and its selection colour,
 * the pay amount, the purchase agreement link, and the check that a payment client app is
 * installed. It also covers unpaid and paid orders through PayClient's static paid flag, the
 * refusal to buy again, and a plan list that comes back empty. The test instance itself acts as an
 * EventBus subscriber in one test, and tearDown undoes the static paid flag and the registration.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_pay.PayClient;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.module_route.UserModuleRoute;
import com.zaltabex.module_user.activity.vip.OpenVipActivity;
import com.zaltabex.module_user.model.UserViewModel;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

public class OpenVipTest extends UserTestBase {
    /**
     * Event codes received while this test instance is registered, in arrival order.
     */
    private final List<Integer> events = new ArrayList<>();
    private OpenVipActivity page;
    private RecyclerView plans;

    @Subscribe
    public void onEvent(EventEntity event) {
        events.add(event.getCode());
    }

    @After
    public void tearDown() {
        PayClient.setPaid(false);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers the account, routes to the page and waits until three plan rows are laid out; the
     * wait times out if the backend supplies a different number.
     */
    private void openVipPage(String account) throws Exception {
        register(account);
        ARouter.getInstance().build(UserModuleRoute.USER_OPEN_VIP_ACTIVITY).navigation();
        page = open(OpenVipActivity.class);
        plans = page.findViewById(R.id.vipRecyclerView);
        waitFor(() -> plans.getChildCount() == 3);
    }

    /**
     * The selected plan's first price is drawn in the gold colour and the others are not, so the
     * colour shows the selection.
     */
    private int priceColor(int position) {
        return ((TextView) plans.getChildAt(position).findViewById(R.id.tvFirstPrice)).getCurrentTextColor();
    }

    private String payMoney() {
        return text(page.getWindow().getDecorView(), R.id.tvPayMoney);
    }

    /**
     * Adds a package by name alone to the shadow package manager, so the page's check for an
     * installed client finds it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(page.getPackageManager()).installPackage(info);
    }

    /** Lets the clock run too: a paid order refreshes the user a second later. */
    private static void waitWithClock(BooleanSupplier condition) throws Exception {
        // Each poll moves the clock 200 ms, so the delayed refresh fires within a few polls.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void plansListedFirstSelectedTapMovesSelectionAndProtocolOpens() throws Exception {
        openVipPage("dave");
        int gold = Color.parseColor("#C9A96E");
        assertEquals("连续包月", text(plans.getChildAt(0), R.id.tvVipName));
        assertEquals("原价30", text(plans.getChildAt(0), R.id.tvOriginPrice));
        // The pay amount follows the selected plan: 12 for the first, 68 after tapping the second,
        // and 98 for the third.
        assertEquals("12", payMoney());
        assertEquals(gold, priceColor(0));
        click(plans.getChildAt(1));
        // The selection redraw goes through the list adapter, so this polls for the new colour.
        waitFor(() -> priceColor(1) == gold);
        assertEquals("68", payMoney());
        assertFalse(priceColor(0) == gold);
        click(page.findViewById(R.id.tvGmxz));
        assertEquals(PrivacyConstantsUtils.ProtocolType.BUY_PROTOCOL,
                open(PrivacyWebActivity.class).getIntent().getSerializableExtra(PrivacyWebActivity.EXTRA_TYPE));
    }

    @Test
    public void payNeedsTheAppAndAnUnpaidOrderClosesTheLoadingDialog() throws Exception {
        openVipPage("erin");
        EventBus.getDefault().register(this);
        // The first method is preselected, and no client is installed yet, so each tap only shows
        // a toast.
        click(page.findViewById(R.id.btnPay));
        assertEquals("请先安装支付宝客户端！", toast());
        click(page.findViewById(R.id.containerWxPay));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivWxPay).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ivZfbPay).getVisibility());
        click(page.findViewById(R.id.btnPay));
        assertEquals("请先安装微信客户端！", toast());

        // With the client present and the paid flag false, the order comes back unpaid: PAY_ERROR
        // is posted, the loading dialog closes and the user stays non-VIP.
        install("com.tencent.mm");
        click(page.findViewById(R.id.btnPay));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitForToast("支付未完成");
        assertTrue(events.contains(EventBusConstants.PAY_ERROR));
        assertFalse(loading.isShowing());
        assertFalse(UserInfoUtils.getInstance().isVip());
    }

    @Test
    public void activeSubscriptionAndForeverVipAreRefused() throws Exception {
        // Set before the page opens, so every order in this test comes back paid.
        PayClient.setPaid(true);
        openVipPage("frank");
        install("com.eg.android.AlipayGphone");
        click(page.findViewById(R.id.btnPay));
        waitWithClock(() -> UserInfoUtils.getInstance().isVip());
        click(page.findViewById(R.id.btnPay));
        waitForToast("您已开通该订阅，无须重复开通");

        // The third plan is the permanent one; once it is paid, any further tap is refused on the
        // page.
        click(plans.getChildAt(2));
        assertEquals("98", payMoney());
        click(page.findViewById(R.id.btnPay));
        waitWithClock(() -> UserInfoUtils.getInstance().isForeverVip());
        click(page.findViewById(R.id.btnPay));
        assertEquals("您已是永久会员，无须再开通！", toast());
    }

    @Test
    public void anEmptyPlanListLeavesNoPlanSelected() throws Exception {
        // Restarts the backend with an empty plans file. The switches file is copied so other
        // requests still get answers, and the field is reassigned so teardown stops this server.
        server.stop();
        Path dir = Files.createTempDirectory("plans");
        Files.copy(Paths.get("stubs", "server", "switches.tsv"), dir.resolve("switches.tsv"));
        server = new BackendServer(0, Files.createFile(dir.resolve("plans.tsv")));
        AppConfigInfo.BASE_URL = "http://localhost:" + server.port() + "/";
        register("gina");
        // An error thrown while the answer is handled ends up here, and on a device ends the app.
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors instead of ending the run, so an empty list shows the empty answer was
        // handled without throwing.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ARouter.getInstance().build(UserModuleRoute.USER_OPEN_VIP_ACTIVITY).navigation();
            page = open(OpenVipActivity.class);
            // Reads the page's private view model, because a non-null goods list is the only sign
            // that the reply arrived.
            UserViewModel model = ReflectionHelpers.getField(page, "userViewModel");
            waitFor(() -> model.goodsList.getValue() != null);
            assertEquals(List.of(), crashes);
            // With no plan selected, the pay amount stays empty.
            assertEquals("", payMoney());
        } finally {
            // Restores RxJava's default error handling for later tests, even when an assertion
            // fails.
            RxJavaPlugins.reset();
        }
    }
}
