/*
 * Robolectric tests for ControlTimeActivity: the seconds-offset buttons and two switches and their
 * restore on a new launch, the floating clock window's handles, resize and close, the
 * overlay-permission dialog and the system screen it opens, and drawing a SwitchView built in
 * code. The clock updates come from another thread, so tests drive the main looper by hand through
 * tick and waitFor. open keeps the controller in a field so later steps can pause, resume or
 * destroy the activity, and the @After method dismisses any floating window left open.
 */
package com.galtalio.module_control_time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galtalio.module_control_time.activity.ControlTimeActivity;
import com.galtalio.module_control_time.util.SwitchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ControlTimeTest {

    private ActivityController<ControlTimeActivity> controller;

    /**
     * setup runs the activity through create, start and resume; the tick lets the first clock
     * update reach the views.
     */
    private Activity open() {
        controller = Robolectric.buildActivity(ControlTimeActivity.class).setup();
        tick();
        return controller.get();
    }

    private static void tick() {
        // Waits a few milliseconds, then runs all work queued on the main looper, so posts from
        // the clock thread land before the next assert.
        SystemClock.sleep(5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock tick until the condition holds; the ticks come from another thread. */
    private static void waitFor(BooleanSupplier condition) {
        // Gives up after 5 seconds: the assert fails the test instead of letting it loop forever.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            tick();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @After
    public void closeWindow() {
        // The floating window lives outside the activity, so it is dismissed here to keep it out
        // of the next test's floatingWindow lookup.
        com.lzf.easyfloat.EasyFloat.dismiss();
    }

    @Test
    public void offsetAndSwitchesAreSavedAndRestoredOnReturn() {
        Activity activity = open();
        // Two plus clicks move the offset from 0 to 2, shown as "2" and as sped up by 2 seconds.
        activity.findViewById(R.id.iv_jia1).performClick();
        activity.findViewById(R.id.iv_jia1).performClick();
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.tv_adjust_second1));
        assertEquals("为您调快了2秒", text(activity.getWindow().getDecorView(), R.id.tv_adjust1));
        // Three minus clicks take 2 to -1, which the label reports as slowed by 1 second.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.iv_jian1).performClick();
        }
        assertEquals("为您调慢了1秒", text(activity.getWindow().getDecorView(), R.id.tv_adjust1));
        // -1 plus 1 is 0, where the label is hidden; the minus click after it leaves -1, the value
        // the relaunch checks.
        activity.findViewById(R.id.iv_jia1).performClick();
        assertEquals("0", text(activity.getWindow().getDecorView(), R.id.tv_adjust_second1));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_adjust1).getVisibility());
        activity.findViewById(R.id.iv_jian1).performClick();

        // The clock shows the time moved by the offset (-1 s), without milliseconds.
        View root = activity.getWindow().getDecorView();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        // The expected time is now minus 1000 ms; polled because the clock updates asynchronously
        // and the second may change between format and tick.
        waitFor(() -> text(root, R.id.tv_time).equals(format.format(new Date(System.currentTimeMillis() - 1000))));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_ms).getVisibility());

        // The test expects this order to show a one-character milliseconds field in red, and a
        // second click on switch 1 to turn it white while it stays shown.
        activity.findViewById(R.id.iv_switch2).performClick();
        activity.findViewById(R.id.iv_switch1).performClick();
        TextView ms = activity.findViewById(R.id.tv_ms);
        waitFor(() -> ms.getCurrentTextColor() == Color.parseColor("#F64F4F"));
        assertEquals(View.VISIBLE, ms.getVisibility());
        assertEquals(1, ms.getText().length());
        activity.findViewById(R.id.iv_switch1).performClick();
        waitFor(() -> ms.getCurrentTextColor() == Color.WHITE);
        // Destroying the activity makes the second open build a new instance that must read the
        // saved offset and switches.
        controller.pause().stop().destroy();

        activity = open();
        assertEquals("-1", text(activity.getWindow().getDecorView(), R.id.tv_adjust_second1));
        assertEquals("为您调慢了1秒", text(activity.getWindow().getDecorView(), R.id.tv_adjust1));
        assertFalse(activity.findViewById(R.id.iv_switch1).isSelected());
        assertTrue(activity.findViewById(R.id.iv_switch2).isSelected());
        View restoredMs = activity.findViewById(R.id.tv_ms);
        // The restored milliseconds field is polled because it may become visible only after a
        // clock tick.
        waitFor(() -> restoredMs.getVisibility() == View.VISIBLE);
    }

    private static View floatingWindow() {
        // Scans every window view for one holding rl_container; null means no floating window is
        // open.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.findViewById(R.id.rl_container) != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void floatingClockOpensResizesTogglesHandlesAndCloses() throws Exception {
        // With the overlay permission granted, the float button opens the window without a dialog.
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = open();
        activity.findViewById(R.id.tv_float).performClick();
        tick();
        View window = floatingWindow();
        View container = window.findViewById(R.id.rl_container);
        View scale = window.findViewById(R.id.ivScale);
        View close = window.findViewById(R.id.iv_close);

        // The first tap hides the scale and close handles, the second shows them again.
        container.performClick();
        assertEquals(View.GONE, scale.getVisibility());
        assertEquals(View.GONE, close.getVisibility());
        container.performClick();
        assertEquals(View.VISIBLE, scale.getVisibility());

        int width = container.getLayoutParams().width;
        long t = SystemClock.uptimeMillis();
        // Down at x 500 and a move to x 530 grow the container's width by exactly 30.
        scale.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        scale.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 530, 500, 0));
        assertEquals(width + 30, container.getLayoutParams().width);
        // A move far to the top left would shrink it below zero; the test expects both sides to
        // stop at 200.
        scale.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, -5000, -5000, 0));
        assertEquals(200, container.getLayoutParams().width);
        assertEquals(200, container.getLayoutParams().height);

        // Closing the window stops its clock.
        TextView time = window.findViewById(R.id.tv_time);
        close.performClick();
        tick();
        assertNull(floatingWindow());
        // The text is cleared after closing; still empty after 50 ms and a tick proves the clock
        // no longer writes to it.
        time.setText("");
        Thread.sleep(50);
        tick();
        assertEquals("", time.getText().toString());
    }

    @Test
    public void withoutOverlayPermissionTheDialogAsksFirstAndTheSystemScreenGrantsIt() {
        // Without the permission the float button shows a dialog instead of the window.
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = open();
        activity.findViewById(R.id.tv_float).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog without opening a window.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tick();
        assertNull(floatingWindow());

        activity.findViewById(R.id.tv_float).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts the system overlay-permission screen for this package, and
        // still no window opens.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tick();
        Intent settings = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertNull(floatingWindow());

        // Back in the app with the permission granted, the window opens.
        ShadowSettings.setCanDrawOverlays(true);
        // pause and resume simulate coming back from the settings screen; on resume the activity
        // finds the permission and opens the window.
        controller.pause().resume();
        tick();
        assertTrue(floatingWindow() != null);
    }

    @Test
    public void aSwitchViewMadeInCodeDraws() {
        // Built with only a context and no attributes; the test passes if draw does not throw.
        SwitchView view = new SwitchView(Robolectric.buildActivity(Activity.class).get());
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }
}
