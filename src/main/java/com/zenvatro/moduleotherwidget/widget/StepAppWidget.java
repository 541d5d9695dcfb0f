/*
 * Home-screen widget showing today's step count from StepCounter. onUpdate formats the count once
 * and writes it into every placed widget with a tap that opens StepWidgetActivity; updateAll,
 * called by StepCounter on each sensor reading and by the settings screen, runs onUpdate for all
 * placed ids.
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
import com.zenvatro.moduleotherwidget.activity.StepWidgetActivity;
import com.zenvatro.moduleotherwidget.utils.StepCounter;

/**
 * 运动步数小组件：显示今天的步数（每次有新读数 StepCounter 都会刷新），点击打开设置页
 */
public class StepAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // getTodaySteps returns 0 once the stored day is no longer today, so after midnight the
        // widget shows 0 on its next redraw until a new reading arrives.
        String steps = String.valueOf(StepCounter.getTodaySteps());
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.other_widget_step);
            views.setTextViewText(R.id.other_widget_tv_steps, steps);
            // Request code 0 and the same Intent for each id, so all step widgets share one
            // PendingIntent.
            views.setOnClickPendingIntent(R.id.other_widget_root, PendingIntent.getActivity(context, 0,
                    new Intent(context, StepWidgetActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Redraws every placed step widget.
     */
    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        new StepAppWidget().onUpdate(context, manager,
                manager.getAppWidgetIds(new ComponentName(context, StepAppWidget.class)));
    }
}
