/*
 * Robolectric test of the widget settings screen, plus digit and card-colour helpers that
 * ClockScreenTest also uses. The test opens the settings activity at a given position and switches
 * style tabs. It taps a theme and picks the hour format, the fields shown and transparency. It
 * then presses save and checks the config written to MMKV, the single EventBus event posted and
 * the toast. Views without an id, such as tab items and action-bar buttons, are reached by their
 * order among views with click listeners. The test object subscribes to EventBus only around the
 * save click and collects events in a list.
 */
package com.zenvatro.libclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zenvatro.libclockwidget.activity.ClockWidgetSettingActivity;
import com.zenvatro.libclockwidget.digit.TabDigit;
import com.zenvatro.libclockwidget.entity.ClockConfigEntity;
import com.zenvatro.libclockwidget.entity.ThemeConfigEntity;
import com.zenvatro.libclockwidget.utils.DataUtils;
import com.zenvatro.libclockwidget.utils.TimeObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A 1000dp tall screen; the theme list must have laid out its item at position 3 for
 * findViewByPosition to return it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ClockWidgetSettingTest {

    private final List<EventEntity> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventEntity event) {
        events.add(event);
    }

    /** The number a ClockNumView shows, read from its two digits. */
    static int shown(View clockNumView) {
        // Joins the two digit characters and parses them: for example, '0' and '7' give 7. A
        // non-digit character makes parseInt throw.
        return Integer.parseInt("" + ((TabDigit) clockNumView.findViewById(R.id.digitHigh)).getChar()
                + ((TabDigit) clockNumView.findViewById(R.id.digitLow)).getChar());
    }

    static int cardColor(Activity a, int id) {
        return ((CardView) a.findViewById(id)).getCardBackgroundColor().getDefaultColor();
    }

    /**
     * Depth-first, parent before children, so the indexes used by clickable follow the layout's
     * document order.
     */
    private static void clickables(View view, List<View> out) {
        if (view.hasOnClickListeners()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickables(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static View clickable(View root, int index) {
        List<View> out = new ArrayList<>();
        clickables(root, out);
        // Throws IndexOutOfBoundsException when fewer than index + 1 views have click listeners.
        return out.get(index);
    }

    private static int width(View v) {
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the width is the view's own
        // preferred size, whatever its parent allows.
        v.measure(0, 0);
        return v.getMeasuredWidth();
    }

    @Test
    public void settingsScreenPreviewsTheChoiceAndSavesIt() {
        // Position 2 opens with the second style card visible and the first invisible, as asserted
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockWidgetSettingActivity.class)
                .putExtra("current_position", 2);
        Activity a = Robolectric.buildActivity(ClockWidgetSettingActivity.class, intent).setup().get();
        // Drains the main looper so work queued during setup has run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        View first = a.findViewById(R.id.styleFirstCard);
        View second = a.findViewById(R.id.styleSecondCard);
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());

        // Tab 1 keeps the second card at the middle size, tab 0 shows the first card.
        View hour2 = a.findViewById(R.id.clockHourView2);
        // The width at position 2 is taken as the largest; after tab 1 the same view must measure
        // narrower.
        int maxWidth = width(hour2);
        // The second clickable view inside styleTab is tab 1; changing which children have click
        // listeners changes which tab this hits.
        clickable(a.findViewById(R.id.styleTab), 1).performClick();
        assertTrue(width(hour2) < maxWidth);
        assertEquals(View.VISIBLE, second.getVisibility());
        clickable(a.findViewById(R.id.styleTab), 0).performClick();
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, second.getVisibility());

        // A theme tap marks the item and recolours both previews.
        RecyclerView list = a.findViewById(R.id.themeListView);
        // itemContainer is the clickable part of the theme row at position 3.
        View item = list.getLayoutManager().findViewByPosition(3).findViewById(R.id.itemContainer);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is looked up again after idling, since it may have been rebound; a non-null
        // background marks the chosen item.
        assertNotNull(list.getLayoutManager().findViewByPosition(3).findViewById(R.id.itemContainer).getBackground());
        // Position 3 of DataUtils' theme list supplies the colours expected on both previews.
        ThemeConfigEntity theme = DataUtils.INSTANCE.getThemeList().get(3);
        assertEquals(theme.getBgColor(), cardColor(a, R.id.styleFirstCard));
        assertEquals(theme.getBgColor(), cardColor(a, R.id.styleSecondCard));
        assertEquals(theme.getCardBgColor(), cardColor(a, R.id.cardSecondsView));
        assertEquals(theme.getCardBgColor(), cardColor(a, R.id.cardMinuteView2));
        assertEquals(theme.getTextColor(), ((TextView) a.findViewById(R.id.tvDateWeek)).getCurrentTextColor());
        assertEquals(theme.getTextColor(), ((TextView) a.findViewById(R.id.tvDateWeek2)).getCurrentTextColor());

        // 12 h, hours and minutes only, transparent.
        a.findViewById(R.id.rbHour1).performClick();
        // In 12-hour mode the hour view shows get12Hour's value.
        assertEquals(TimeObserver.INSTANCE.get12Hour(), shown(a.findViewById(R.id.clockHourView)));
        a.findViewById(R.id.rbShowHourMinute).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.cardSecondsView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cardSecondsView2).getVisibility());
        a.findViewById(R.id.rbTransparent).performClick();

        // Registered only for the save click and unregistered in finally, so a failing click does
        // not leave this object on the default bus.
        EventBus.getDefault().register(this);
        try {
            // The second clickable view in the action bar is the save button.
            clickable(a.findViewById(R.id.myActionBar), 1).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The saved JSON must parse back to an entity equal to one built from the choices above
        // and the tapped theme, so the check depends on the entity's equals.
        assertEquals(new ClockConfigEntity(1, 1, 0, 1, theme),
                new Gson().fromJson(MmkvUtils.get("key_clock_config", ""), ClockConfigEntity.class));
        // Exactly one event: a second post during the save would raise the count.
        assertEquals(1, events.size());
        assertEquals(1401942, events.get(0).getCode());
        // utilcode's ToastUtils shows its text in a custom toast view
        assertEquals("保存成功！请手动添加小组件", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
    }
}
