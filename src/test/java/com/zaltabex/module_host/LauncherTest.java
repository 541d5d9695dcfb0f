/*
 * Drives the launcher and main screens against the per-test backend from UserTestBase. It covers
 * the first-run privacy dialog, what agreeing and cancelling lead to, the main screen's three
 * pages with their bottom tabs, and the refresh of the stored user when the main screen starts.
 * Pages are built through launch, so they are destroyed after each test. Started pages are read
 * from the application's shadow queue instead of being run. Tests change static state such as
 * AppConfigInfo.BASE_URL and PlatformConfig.wxFileProvider, and the later half of a test depends
 * on what the earlier half stored.
 */
package com.zaltabex.module_host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galtalio.module_control_time.fragment.ControlTimeFragment;
import com.umeng.socialize.PlatformConfig;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.constants.ConfigConstants;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_home.fragment.WidgetPageFragment;
import com.zaltabex.module_user.UserTestBase;
import com.zaltabex.module_user.activity.bindphone.BindPhoneActivity;
import com.zaltabex.module_user.activity.login.LoginActivity;
import com.zaltabex.module_user.fragment.UserMineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

public class LauncherTest extends UserTestBase {

    /**
     * The shadow of this application queues every intent the app starts, and both start and
     * nextStarted go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends the intent a home screen sends, addressed by class so no resolution is needed; launch
     * records the controller so the page is destroyed after the test.
     */
    private LauncherActivity start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LauncherActivity.class);
        return launch(LauncherActivity.class, intent);
    }

    /**
     * Takes one intent off the started queue, waiting up to about five seconds while the main
     * looper idles so replies posted from request threads can run. The one-element array lets the
     * lambda store the polled intent, because a lambda may only capture effectively final locals.
     */
    private String nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void firstRunAgreeingInitialisesFetchesSwitchesAndReachesMainOnce() throws Exception {
        // Cleared first, so the assertion below shows that agreeing sets it and it is not left
        // over from an earlier test.
        PlatformConfig.wxFileProvider = null;
        LauncherActivity launcher = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.zaltabex.libbasecoreui.R.id.tvConfirm).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(launcher.isFinishing());
        // After agreeing, the privacy flag is stored, the share file provider is set from the
        // package name, and the switches fetched from the backend turn both ads and payment on.
        assertTrue(MmkvUtils.get(ConfigConstants.MMKVKEY.privacyDialogIsShow.name(), false));
        assertEquals(app.getPackageName() + ".fileProvider", PlatformConfig.wxFileProvider);
        assertTrue(SwitchKeyUtils.getAdStatus());
        assertTrue(SwitchKeyUtils.getPayStatus());

        // Resetting makes a null latest dialog prove that the second start, with the flag already
        // stored, shows no dialog at all.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void cancelClosesTheAppAndAFailedFetchStillReachesMain() throws Exception {
        LauncherActivity launcher = start();
        ShadowDialog.getLatestDialog().findViewById(com.zaltabex.libbasecoreui.R.id.tvCancel).performClick();
        assertTrue(launcher.isFinishing());
        // Cancelling finishes the launcher without queuing any page.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Points requests at a port that nothing in the test listens on, so the switch fetch
        // fails. Cancelling stored no flag, so the dialog shows again on this start.
        AppConfigInfo.BASE_URL = "http://localhost:1/";
        start();
        ShadowDialog.getLatestDialog().findViewById(com.zaltabex.libbasecoreui.R.id.tvConfirm).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        // Until the switches have been fetched once, ads are off and payment is on.
        assertFalse(SwitchKeyUtils.getAdStatus());
        assertTrue(SwitchKeyUtils.getPayStatus());
    }

    @Test
    public void mainScreenShowsThreePagesThatTheBottomTabsSwitch() {
        // A null intent lets Robolectric build a default one for the page.
        MainActivity main = launch(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof ControlTimeFragment);
        assertTrue(pages.getItem(1) instanceof WidgetPageFragment);
        assertTrue(pages.getItem(2) instanceof UserMineFragment);

        // The first tab starts selected, and tapping a tab both moves the pager and moves the
        // selection.
        ViewGroup tabs = main.findViewById(R.id.bbl);
        assertTrue(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Public and static so EventBus can register an instance and call its annotated method; it
     * keeps every received event code in arrival order.
     */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventEntity event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void startRefreshesTheStoredUserAndARejectedTokenLogsOut() throws Exception {
        // register logs in and clears the started queue, so nextStarted sees only what
        // MainActivity starts.
        register("13800000001");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            launch(MainActivity.class, null);
            // The refreshed user has no verified phone yet, so the app asks for it.
            assertEquals(BindPhoneActivity.class.getName(), nextStarted());
            assertTrue(events.codes.contains(EventBusConstants.LOGIN_SUCCESS));

            // A server that does not know the token rejects it.
            server.stop();
            server = BackendServer.start(0);
            AppConfigInfo.BASE_URL = "http://localhost:" + server.port() + "/";
            launch(MainActivity.class, null);
            // The rejected refresh clears the login, posts LOGIN_OUT and sends the user to
            // LoginActivity.
            assertEquals(LoginActivity.class.getName(), nextStarted());
            assertFalse(UserInfoUtils.getInstance().isLogin());
            assertTrue(events.codes.contains(EventBusConstants.LOGIN_OUT));
        } finally {
            // Unregistering in finally keeps this subscriber from collecting events in later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }
}
