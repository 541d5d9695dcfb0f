/*
 * Home-screen widget whose layout keeps its own time and date, so onUpdate only inflates the
 * layout and attaches a tap that opens DigitalClockWidgetActivity. updateAll runs onUpdate for
 * every placed id and is called by that settings screen on save.
 */
package com.zenvatro.moduleotherwidget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zenvatro.moduleotherwidget.R;
import com.zenvatro.moduleotherwidget.activity.DigitalClockWidgetActivity;

/**
 * 数字时钟小组件：布局里的 TextClock 自己每分钟刷新时间和日期，点击打开设置页
 */
public class DigitalClockAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.other_widget_clock);
            // Request code 0 and the same Intent for each id, so all clock widgets share one
            // PendingIntent; Android 12 and later require the mutability flag.
            views.setOnClickPendingIntent(R.id.other_widget_root, PendingIntent.getActivity(context, 0,
                    new Intent(context, DigitalClockWidgetActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Redraws every placed digital clock widget.
     */
    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // A fresh provider instance only reuses onUpdate; an empty id array means no widget is
        // placed and nothing is drawn.
        new DigitalClockAppWidget().onUpdate(context, manager,
                manager.getAppWidgetIds(new ComponentName(context, DigitalClockAppWidget.class)));
    }
}
