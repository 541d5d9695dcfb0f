/*
 * Robolectric tests for the full-screen clock activity and for the lunar date helper. The activity
 * test saves a clock config to MMKV before launch and checks the card colours and the date texts.
 * It checks that the shared TimeObserver timer moves the digit views only while the activity is
 * resumed, and that a later saved theme recolours it at once. It also checks the settings button
 * and the landscape layout. The digit and colour readers come from ClockWidgetSettingTest, and
 * teardown disposes the TimeObserver timer that init starts.
 */
package com.zenvatro.libclockwidget;

import static com.zenvatro.libclockwidget.ClockWidgetSettingTest.cardColor;
import static com.zenvatro.libclockwidget.ClockWidgetSettingTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zenvatro.libclockwidget.activity.ClockFragmentContainerActivity;
import com.zenvatro.libclockwidget.activity.ClockWidgetSettingActivity;
import com.zenvatro.libclockwidget.digit.ClockNumView;
import com.zenvatro.libclockwidget.entity.ClockConfigEntity;
import com.zenvatro.libclockwidget.entity.ThemeConfigEntity;
import com.zenvatro.libclockwidget.model.ClockWidgetModel;
import com.zenvatro.libclockwidget.utils.ClockWidgetModuleInitUtils;
import com.zenvatro.libclockwidget.utils.LunarUtil;
import com.zenvatro.libclockwidget.utils.TimeObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ClockScreenTest {

    private static final TimeObserver TIME = TimeObserver.INSTANCE;

    @After
    public void stopTimer() {
        // The timer is started by ClockWidgetModuleInitUtils.init inside the test, so it may still
        // be null here.
        if (TIME.getDisposable() != null) TIME.getDisposable().dispose();
    }

    /**
     * Each of the three views is read separately, so a second boundary between reads can make this
     * false for one poll; the callers retry.
     */
    private static boolean showsNow(Activity a) {
        return shown(a.findViewById(R.id.clockHourView)) == TIME.getHour()
                && shown(a.findViewById(R.id.clockMinuteView)) == TIME.getMinute()
                && shown(a.findViewById(R.id.clockSecondsView)) == TIME.getSeconds();
    }

    @Test
    public void clockScreenTicksShowsTheDateAndFollowsTheSavedTheme() throws Exception {
        // Four colours; the asserts below show that the second one is applied to the digit cards.
        ThemeConfigEntity saved = new ThemeConfigEntity(0xFF000000, 0xFF112233, 0xFF445566, 0xFF778899);
        // Written under key_clock_config before the activity is built, so the activity reads it as
        // it starts.
        MmkvUtils.save("key_clock_config", GsonUtils.toJson(new ClockConfigEntity(0, 0, 0, 0, saved)));
        ActivityController<ClockFragmentContainerActivity> controller =
                Robolectric.buildActivity(ClockFragmentContainerActivity.class).setup();
        Activity a = controller.get();
        assertEquals(0xFF112233, cardColor(a, R.id.cardHourView));
        assertEquals(0xFF112233, cardColor(a, R.id.cardSecondsView2));

        // The lunar and weekday expectations use GMT+08:00, while the text above uses the default
        // zone; the two agree only when both give the same calendar day.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // SimpleDateFormat uses the default time zone and locale here.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()),
                ((TextView) a.findViewById(R.id.tvTodayDate)).getText().toString());
        // Expected week line: the lunar month and day, two spaces, the weekday marker, then a
        // character picked by DAY_OF_WEEK - 1; for example, Sunday (1) takes index 0 of the
        // seven-character string.
        assertEquals(LunarUtil.INSTANCE.getMonthAndDay(a, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                        now.get(Calendar.DAY_OF_MONTH)) + "  周" + "日一二三四五六".charAt(now.get(Calendar.DAY_OF_WEEK) - 1),
                ((TextView) a.findViewById(R.id.tvWeek)).getText().toString());

        // The app's one-second timer moves the digits to the current time.
        ClockWidgetModuleInitUtils.init(RuntimeEnvironment.getApplication());
        // Polls for about two seconds; the timer runs on real time, so the loop sleeps, then
        // drains the main looper before each check.
        for (int i = 0; i < 40 && !showsNow(a); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(showsNow(a));

        // Paused, a tick changes nothing; resumed, it does.
        ClockNumView seconds = a.findViewById(R.id.clockSecondsView);
        controller.pause();
        // 99 is a value no clock field shows, so any tick that reached the view would overwrite
        // it.
        seconds.setNumber(99, false);
        // notifyObservers delivers a tick by hand, without waiting for the timer.
        TIME.notifyObservers();
        assertEquals(99, shown(seconds));
        controller.resume();
        TIME.notifyObservers();
        // The delta of 1 allows the second to advance between the tick and the read.
        assertEquals(TIME.getSeconds(), shown(seconds), 1);

        // A save from the settings recolours the clock.
        new ClockWidgetModel().saveClockConfig(new ThemeConfigEntity(0xFF000000, 0xFF223344, 0xFF445566, 0xFF778899));
        // No looper idling follows the save, so the running activity must be recoloured
        // synchronously.
        assertEquals(0xFF223344, cardColor(a, R.id.cardMinuteView));

        a.findViewById(R.id.ivWidgetSetting).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The settings icon starts the widget settings activity by explicit component.
        assertEquals(ClockWidgetSettingActivity.class.getName(), next.getComponent().getClassName());

        // Landscape shows and ticks the second set only.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ladContainerView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.verContainerView).getVisibility());
        // isUpdate on the two seconds views shows which set the timer now drives.
        assertTrue(((ClockNumView) a.findViewById(R.id.clockSecondsView2)).isUpdate());
        assertFalse(seconds.isUpdate());
        controller.pause().stop().destroy();
    }

    @Test
    public void lunarDatesIncludeLeapMonths() {
        // These calls pass a null context, so getMonthAndDay must work without one for these
        // dates.
        assertEquals("冬月初八", LunarUtil.INSTANCE.getMonthAndDay(null, 2023, 12, 20));
        assertEquals("闰二月十一", LunarUtil.INSTANCE.getMonthAndDay(null, 2023, 4, 1));
        assertEquals("正月初一", LunarUtil.INSTANCE.getMonthAndDay(null, 2024, 2, 10));
    }
}
