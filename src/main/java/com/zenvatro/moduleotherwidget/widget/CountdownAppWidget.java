/*
 * Home-screen widget that shows the countdown title and a day count computed from the date saved
 * by CountdownWidgetActivity. onUpdate reads both MMKV keys once and builds the same RemoteViews
 * for every widget id, with a tap that opens the settings screen; updateAll hands it every placed
 * id so the settings screen can redraw after saving. getDaysText is also used for the settings
 * screen's preview.
 */
package com.zenvatro.moduleotherwidget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zenvatro.moduleotherwidget.R;
import com.zenvatro.moduleotherwidget.activity.CountdownWidgetActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 倒数日小组件：显示标题和“还有N天”/“已过N天”，点击打开设置页。
 * updatePeriodMillis (30 min) lets the day count follow the date.
 */
public class CountdownAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Read once, outside the loop, since every widget shows the same values.
        String title = MmkvUtils.get(CountdownWidgetActivity.KEY_TITLE, "");
        String date = MmkvUtils.get(CountdownWidgetActivity.KEY_DATE, "");
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.other_widget_daoshu);
            // Without a saved date the layout's default texts stay, the title included, and
            // getDaysText is never called on an empty string.
            if (!TextUtils.isEmpty(date)) {
                views.setTextViewText(R.id.other_widget_tv_title, title);
                views.setTextViewText(R.id.other_widget_tv_days, getDaysText(date));
            }
            // Request code 0 and the same Intent for each id give all widgets one shared
            // PendingIntent; Android 12 and later require a mutability flag.
            views.setOnClickPendingIntent(R.id.other_widget_root, PendingIntent.getActivity(context, 0,
                    new Intent(context, CountdownWidgetActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Whole days between today and date ("yyyy-MM-dd"): "还有N天" for today and later days
     * (today is "还有0天"), "已过N天" for earlier ones.
     */
    public static String getDaysText(String date) {
        String[] parts = date.split("-");
        // Calendar months are 0-based, hence the -1; target and today are both built at local
        // midnight, so only whole days differ.
        Calendar target = new GregorianCalendar(Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        Calendar now = Calendar.getInstance();
        Calendar today = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        // Rounded, as a day across a daylight-saving change is 23 or 25 hours long.
        long days = Math.round((target.getTimeInMillis() - today.getTimeInMillis()) / 86400000d);
        return days >= 0 ? "还有" + days + "天" : "已过" + (-days) + "天";
    }

    /**
     * Redraws every placed countdown widget.
     */
    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // A fresh provider instance only reuses onUpdate; with no placed widgets the id array is
        // empty and nothing happens.
        new CountdownAppWidget().onUpdate(context, manager,
                manager.getAppWidgetIds(new ComponentName(context, CountdownAppWidget.class)));
    }
}
