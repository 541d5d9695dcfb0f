/*
 * Robolectric tests for four widget setup screens in the other-widget module: photo, digital
 * clock, step count and countdown. Each test opens its screen through an ARouter path, drives the
 * screen's controls, presses save and reads the toast. It then places the matching
 * AppWidgetProvider through the shadow AppWidgetManager and checks the view it renders. State
 * reaches the widget through MMKV, for example under KEY_DATE and key_other_step_day, so each
 * widget is placed after its save. The step test also sends readings from a shadow step-counter
 * sensor after OtherWidgetModuleInitUtils.init, checking counts across a new day and across
 * counter restarts.
 */
package com.zenvatro.moduleotherwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zenvatro.moduleotherwidget.activity.CountdownWidgetActivity;
import com.zenvatro.moduleotherwidget.activity.DigitalClockWidgetActivity;
import com.zenvatro.moduleotherwidget.activity.PhotoWidgetActivity;
import com.zenvatro.moduleotherwidget.activity.StepWidgetActivity;
import com.zenvatro.moduleotherwidget.utils.OtherWidgetModuleInitUtils;
import com.zenvatro.moduleotherwidget.widget.CountdownAppWidget;
import com.zenvatro.moduleotherwidget.widget.DigitalClockAppWidget;
import com.zenvatro.moduleotherwidget.widget.PhotoAppWidget;
import com.zenvatro.moduleotherwidget.widget.StepAppWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class OtherWidgetTest {

    /**
     * Robolectric's application for the running test, read as each test instance is created.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen by its route, as the widget list does. */
    private <T extends Activity> T open(String route, Class<T> type) {
        // navigation() with no context starts the activity from the application context with
        // FLAG_ACTIVITY_NEW_TASK; an unknown path starts nothing, so the next line gets null and
        // fails.
        ARouter.getInstance().build("/otherwidget/route/" + route).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed through a real lifecycle: setup creates, starts, resumes
        // and shows the activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Places a widget of the provider, which runs its update, and returns the widget's view. */
    private View widget(Class<? extends AppWidgetProvider> provider, int layout) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // createWidget runs the provider's update for the new id, and getViewFor returns its
        // RemoteViews applied to a real view.
        return shadowOf(manager).getViewFor(shadowOf(manager).createWidget(provider, layout));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // The looper is drained first so a toast queued on the main thread has been shown before
        // the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        // utilcode's ToastUtils shows its text in a custom toast view
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void photoPickedAndSavedShowsInWidget() throws Exception {
        // A blank 1200 x 900 PNG, encoded with desktop ImageIO, serves as the content of the
        // picked image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://media/external/images/1");
        // The supplier builds a new stream on each open, so the image can be read more than once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));

        PhotoWidgetActivity activity = open("ACTIVITY_OTHER_WIDGET_PHOTO", PhotoWidgetActivity.class);
        activity.findViewById(R.id.other_btn_pick).performClick();
        // The pick button starts an activity for result, and the shadow records its intent.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Delivers the result as if a picker had returned the registered uri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The preview already shows the downscaled 300 px width that the widget shows later.
        assertEquals(300, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.other_iv_photo)).getDrawable()).getBitmap().getWidth());
        activity.findViewById(R.id.other_btn_save).performClick();
        assertEquals("保存成功！请手动添加小组件", toast());

        View view = widget(PhotoAppWidget.class, R.layout.other_widget_photo);
        Bitmap shown = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.other_widget_iv_photo)).getDrawable()).getBitmap();
        // 1200 x 900 is halved twice, to at most 512 px a side
        assertEquals(300, shown.getWidth());
        // 900 is halved twice as well, 450 then 225, so the 4:3 ratio is kept.
        assertEquals(225, shown.getHeight());
    }

    @Test
    public void digitalClockWidgetShowsTimeAndDateInDigits() {
        DigitalClockWidgetActivity activity = open("ACTIVITY_OTHER_WIDGET_CLOCK", DigitalClockWidgetActivity.class);
        // The preview clock uses 24-hour hours and minutes.
        assertEquals("HH:mm", ((TextClock) activity.findViewById(R.id.other_widget_tc_time)).getFormat().toString());
        activity.findViewById(R.id.other_btn_save).performClick();
        assertEquals("保存成功！请手动添加小组件", toast());

        // TextClocks tick by themselves on a shown window; refreshTime draws the time now.
        View view = widget(DigitalClockAppWidget.class, R.layout.other_widget_clock);
        TextClock time = view.findViewById(R.id.other_widget_tc_time);
        TextClock date = view.findViewById(R.id.other_widget_tc_date);
        // Without refreshTime the text is not drawn, because the widget's window is never shown.
        time.refreshTime();
        date.refreshTime();
        // Only the shape is checked, two digits, a colon and two digits, because the actual time
        // changes.
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(date.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
    }

    private static void step(SensorManager sensorManager, Sensor sensor, float value) {
        // Sends one event carrying a single value, the counter's running total, to each registered
        // listener.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{value}).build());
    }

    @Test
    public void stepCountIsTodaysReadingsMinusTheFirstOne() {
        SensorManager sensorManager = app.getSystemService(SensorManager.class);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // The sensor is added before init so it can be found when init registers for step-counter
        // readings.
        shadowOf(sensorManager).addSensor(sensor);
        OtherWidgetModuleInitUtils.init(app);
        // The day's first reading, 1000, becomes the baseline, so 1250 gives 1250 - 1000 = 250
        // steps.
        step(sensorManager, sensor, 1000);
        step(sensorManager, sensor, 1250);

        StepWidgetActivity activity = open("ACTIVITY_OTHER_WIDGET_BUSHU", StepWidgetActivity.class);
        assertEquals("250", text(activity.getWindow().getDecorView(), R.id.other_tv_steps));
        activity.findViewById(R.id.other_btn_save).performClick();
        assertEquals("保存成功！请手动添加小组件", toast());
        View view = widget(StepAppWidget.class, R.layout.other_widget_step);
        assertEquals("250", text(view, R.id.other_widget_tv_steps));

        // A new reading redraws the placed widget; a new day starts from its first reading; after
        // each restart (the counter begins at 0 again) the day's steps go on from where they were.
        step(sensorManager, sensor, 1300);
        assertEquals("300", text(view, R.id.other_widget_tv_steps));
        // Storing a past day makes the next reading count as the first of a new day.
        MmkvUtils.save("key_other_step_day", "2000-01-01");
        // 1400 becomes the new baseline, so 1450 gives 1450 - 1400 = 50.
        step(sensorManager, sensor, 1400);
        step(sensorManager, sensor, 1450);
        assertEquals("50", text(view, R.id.other_widget_tv_steps));
        // 20 is below the last reading, 1450, so it counts as a restart: its 20 steps add to the
        // 50 for 70.
        step(sensorManager, sensor, 20);
        assertEquals("70", text(view, R.id.other_widget_tv_steps));
        // 10 is below 20, so it is another restart: 70 + 10 = 80.
        step(sensorManager, sensor, 10);
        assertEquals("80", text(view, R.id.other_widget_tv_steps));
    }

    /** Picks the date that is offset days from today in the screen's date dialog. */
    private static void pickDate(CountdownWidgetActivity activity, int offset) {
        // Calendar.add rolls the month and year as needed, so offsets such as -40 cross month
        // boundaries.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        activity.findViewById(R.id.other_tv_date).performClick();
        // Tapping the date text shows a DatePickerDialog, which is read back as the latest dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, the same as Calendar.MONTH, so no conversion is
        // needed.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button runs the dialog's date callback; idling then runs any update it
        // queued.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countdownCountsWholeDaysBothWaysAndNeedsATitle() {
        CountdownWidgetActivity activity = open("ACTIVITY_OTHER_WIDGET_DAOSHU", CountdownWidgetActivity.class);
        View screen = activity.getWindow().getDecorView();
        // Formatted in the US locale so the digits match the screen's yyyy-MM-dd text.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date());
        assertEquals(today, text(screen, R.id.other_tv_date));
        // With today picked, the count is zero days.
        assertEquals("还有0天", text(screen, R.id.other_tv_days));

        pickDate(activity, 3);
        assertEquals("还有3天", text(screen, R.id.other_tv_days));
        activity.findViewById(R.id.other_btn_save).performClick();
        // Saving without a title shows the title prompt and stores no date.
        assertEquals("请输入标题", toast());
        // The null default distinguishes a missing key from an empty stored value.
        assertNull(MmkvUtils.get(CountdownWidgetActivity.KEY_DATE, (String) null));

        pickDate(activity, -40);
        // A date 40 days back switches the day text to its other form, still showing 40.
        assertEquals("已过40天", text(screen, R.id.other_tv_days));
        ((EditText) activity.findViewById(R.id.other_et_title)).setText("生日");
        activity.findViewById(R.id.other_btn_save).performClick();
        assertEquals("保存成功！请手动添加小组件", toast());

        // The widget shows the saved title and the same count, computed against today.
        View view = widget(CountdownAppWidget.class, R.layout.other_widget_daoshu);
        assertEquals("生日", text(view, R.id.other_widget_tv_title));
        assertEquals("已过40天", text(view, R.id.other_widget_tv_days));
        // Clicking the placed widget opens the countdown screen again.
        view.performClick();
        assertEquals(CountdownWidgetActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
