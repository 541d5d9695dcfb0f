/*
 * Robolectric tests for the clock home-screen widgets. They place widgets through the shadow
 * AppWidgetManager, read the bitmap each provider renders into its preview image, and check the
 * intent a click starts. They also check that enabling and disabling the small widget schedules
 * and cancels periodic WorkManager work recorded in MMKV. setUp installs a WorkManager whose
 * executors run on the calling thread, so work state can be read right after enqueueing. Teardown
 * removes that WorkManager and disposes the shared TimeObserver's widget timers.
 */
package com.zenvatro.libclockwidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zenvatro.libclockwidget.activity.ClockWidgetSettingActivity;
import com.zenvatro.libclockwidget.utils.TimeObserver;
import com.zenvatro.libclockwidget.widget.ClockAppWidget;
import com.zenvatro.libclockwidget.widget.ClockSmallWidget;
import com.zenvatro.libclockwidget.widget.OneWorkManager;
import com.zenvatro.libclockwidget.widget.WidgetWorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ClockAppWidgetTest {

    /**
     * The shared TimeObserver instance; expected texts are built from its values, and its widget
     * timers are disposed after each test.
     */
    private static final TimeObserver TIME = TimeObserver.INSTANCE;
    private Application app;
    /**
     * Shadow of the app's AppWidgetManager, used to create widgets and to fetch their applied
     * views and provider instances.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The settings action checked below starts with this id, so it must be set before any
        // widget is created.
        AppConfigInfo.APPLICATION_ID = "com.qnga.widget";
        // WorkManager on this Application, running its work on the calling thread.
        Configuration config = new Configuration.Builder().setExecutor(new SynchronousExecutor())
                .setTaskExecutor(new SynchronousExecutor()).build();
        // Replacing the WorkManager singleton makes WorkManager.getInstance(app) in the code under
        // test return this synchronous instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    @After
    public void stopTimersAndWorkManager() {
        // Clearing the delegate keeps this test's WorkManager from being returned in later tests.
        WorkManagerImpl.setDelegate(null);
        // The widget timers live on the shared TimeObserver, so they outlive the test unless
        // disposed here; each may be null when no widget of that size started it.
        if (TIME.getDisposableWidget() != null) TIME.getDisposableWidget().dispose();
        if (TIME.getDisposableSmallWidget() != null) TIME.getDisposableSmallWidget().dispose();
    }

    private ImageView image(int widgetId) {
        // The shadow's view for a widget id is its RemoteViews applied to a real view;
        // ivPreviewImg holds the rendered picture.
        return widgets.getViewFor(widgetId).findViewById(R.id.ivPreviewImg);
    }

    private Bitmap bitmapOf(int widgetId) {
        // The image must already hold a BitmapDrawable; before the widget has drawn, getDrawable
        // is null and getBitmap throws a NullPointerException.
        return ((BitmapDrawable) image(widgetId).getDrawable()).getBitmap();
    }

    @Test
    public void placedClocksShowTheTimeAndOpenTheSettings() throws Exception {
        // createWidgets places two ClockAppWidget instances and runs the provider's update for
        // their ids.
        int[] ids = widgets.createWidgets(ClockAppWidget.class, R.layout.appwidget_fanye_shizhong, 2);
        // The large widget draws on the first tick of its timer.
        for (int i = 0; i < 40 && image(ids[1]).getDrawable() == null; i++) {
            // Up to 40 polls of 50 ms, about two seconds: the sleep lets real time pass for the
            // timer, idle() runs the main-looper work that was queued, and the loop stops once the
            // second widget has a drawable.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both widgets, not only the polled one, must hold a bitmap as wide as the screen.
        for (int id : ids) assertEquals(ScreenUtils.getScreenWidth(), bitmapOf(id).getWidth());
        // showView is a private field of the provider, read by reflection, holding the view it
        // rendered into the bitmap.
        View drawn = ReflectionHelpers.getField(widgets.getAppWidgetProviderFor(ids[0]), "showView");
        // getDefaultColor reads the single colour from the ColorStateList that the CardView keeps
        // as its background.
        assertEquals(0xFF181818, ((CardView) drawn).getCardBackgroundColor().getDefaultColor());
        TextView dateLine = drawn.findViewById(R.id.tvDateWeek2);
        // Expected line: the month-and-day string, getNongLi's result and the week string, joined
        // by single spaces.
        assertEquals(TIME.getMonthAndDayString() + " " + TIME.getNongLi(app) + " " + TIME.getWeekString(),
                dateLine.getText().toString());
        // The date line is laid out with a width, though its text is set after the measuring.
        assertTrue(dateLine.getWidth() > 0);

        // The click fires the pending intent the provider set on the view, and the shadow
        // application records the activity start.
        widgets.getViewFor(ids[1]).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // Built from the application id set in setUp followed by the provider name and a setting
        // suffix.
        assertEquals("com.qnga.widget.ClockAppWidget.setting", open.getAction());
        // The intent carries every id of the large widget, in the order they were placed.
        assertArrayEquals(ids, open.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        // The package manager must map this intent to the settings activity.
        assertEquals(ClockWidgetSettingActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

        // The small widget draws at once, 160dp wide.
        int small = widgets.createWidget(ClockSmallWidget.class, R.layout.appwidget_small_shizhong);
        // dp2px converts 160 dp to pixels at the test screen's density, so the small bitmap's
        // width follows the density and not the screen width.
        assertEquals(ConvertUtils.dp2px(160), bitmapOf(small).getWidth());
        View smallDrawn = ReflectionHelpers.getField(widgets.getAppWidgetProviderFor(small), "showView");
        // As with the large widget, the small widget's date line must have a laid-out width.
        assertTrue(smallDrawn.findViewById(R.id.tvDateWeek2).getWidth() > 0);
    }

    @Test
    public void enablingSchedulesThePeriodicWorkAndDisablingCancelsIt() throws Exception {
        // Placing the first small widget sends the enable broadcast, which stores the id list and
        // a work id in MMKV.
        int id = widgets.createWidget(ClockSmallWidget.class, R.layout.appwidget_small_shizhong);
        // The stored value is the id list as text: for example, a single widget with id 1 gives
        // "[1]".
        assertEquals("[" + id + "]", MmkvUtils.get("ClockSmallWidget", ""));
        UUID work = UUID.fromString(MmkvUtils.get("work_id", ""));
        WorkManager workManager = WorkManager.getInstance(app);
        // With synchronous executors, the future is already complete when get() is called.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfoById(work).get().getState());

        // A fresh provider instance is enough, because the state it acts on is in MMKV and
        // WorkManager.
        new ClockSmallWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(work).get().getState());
        // The default "x" shows that the key now holds an empty string rather than being removed.
        assertEquals("", MmkvUtils.get("ClockSmallWidget", "x"));

        // A widget placed again schedules new work.
        new ClockSmallWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        // Only the new work's state is checked; the test does not require a different UUID from
        // the cancelled one.
        UUID again = UUID.fromString(MmkvUtils.get("work_id", ""));
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfoById(again).get().getState());
    }

    @Test
    public void workersSendTheUpdateForTheStoredIds() {
        // The two ids are stored when the widgets are placed, and the workers read them back.
        int[] ids = widgets.createWidgets(ClockAppWidget.class, R.layout.appwidget_fanye_shizhong, 2);
        for (Class<? extends ListenableWorker> worker : List.of(OneWorkManager.class, WidgetWorkManager.class)) {
            // Clearing first keeps broadcasts sent at placement, or by the previous worker, out of
            // the list read below.
            shadowOf(app).clearBroadcastIntents();
            // The worker runs at once under the synchronous executors; idling the main looper then
            // runs anything it queued there.
            WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(worker));
            shadowOf(Looper.getMainLooper()).idle();
            // The large widget's update ("type" 0) goes out first, with its stored ids.
            Intent update = shadowOf(app).getBroadcastIntents().get(0);
            assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
            // The -1 default makes a missing extra fail the check rather than match.
            assertEquals(0, update.getIntExtra("type", -1));
            assertEquals(ClockAppWidget.class.getName(), update.getComponent().getClassName());
            assertArrayEquals(ids, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        }
    }
}
