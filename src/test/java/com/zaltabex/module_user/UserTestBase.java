package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.module_user.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Each test gets the backend stand-in on a free port, with the app's base URL pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UserTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        AppConfigInfo.BASE_URL = "http://localhost:" + server.port() + "/";
    }

    private final List<ActivityController<?>> pages = new ArrayList<>();

    /** Closes the pages a test opened, so none stays subscribed to the events of the next one. */
    @After
    public void stopServer() {
        for (ActivityController<?> page : pages) {
            page.destroy();
        }
        server.stop();
    }

    protected <T extends Activity> T launch(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        pages.add(controller);
        return controller.get();
    }

    /** Idles the main looper until the condition holds; requests answer on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out; last toast: " + toast(), System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The text of the last toast; utilcode's toasts carry it in their own view. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), android.R.id.message);
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(toast()));
    }

    /** A tap past the app's repeated-tap filter. */
    protected static void click(View view) throws Exception {
        Field last = QuickClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Asserts the next started page and opens it. */
    protected <T extends Activity> T open(Class<T> page) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return launch(page, intent);
    }

    protected Fragment openMinePage() {
        FragmentActivity activity = launch(FragmentActivity.class, null);
        Fragment mine = (Fragment) ARouter.getInstance().build("/usermodule/route/FRAGMENT_USER_MINE_SEANCE").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    /** Registers the account on the login page and waits until the app holds the login. */
    protected void register(String account) throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.etAccount, account);
        type(login, R.id.etPassword, "pw123");
        click(login.findViewById(R.id.btnRegister));
        waitFor(() -> UserInfoUtils.getInstance().isLogin());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
