package com.zenvatro.moduleotherwidget.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zenvatro.moduleotherwidget.widget.StepAppWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps today's step count from the step-counter sensor. The sensor counts from the last boot,
 * so the first reading of a day is kept as that day's baseline and today's count is the reading
 * minus the baseline.
 */
public class StepCounter {

    private static final String KEY_DAY = "key_other_step_day";
    private static final String KEY_BASE = "key_other_step_base";
    private static final String KEY_STEPS = "key_other_step_today";

    private static SensorEventListener listener;

    /**
     * Registers the listener (again, after the permission was granted). Does nothing on a device
     * without a step counter.
     */
    public static void start(Context context) {
        Context app = context.getApplicationContext();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            return;
        }
        if (listener != null) {
            sensorManager.unregisterListener(listener);
        }
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                onSteps(app, (int) event.values[0]);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private static void onSteps(Context context, int value) {
        String today = today();
        int base = MmkvUtils.get(KEY_BASE, 0);
        int steps = MmkvUtils.get(KEY_STEPS, 0);
        if (!today.equals(MmkvUtils.get(KEY_DAY, ""))) {
            // 新的一天：从这次读数开始算
            MmkvUtils.save(KEY_DAY, today);
            base = value;
        } else if (value < base + steps) {
            // 读数比上一次小：手机重启过，计数从0重新开始，接着今天已有的步数算
            base = -steps;
        }
        MmkvUtils.save(KEY_BASE, base);
        MmkvUtils.save(KEY_STEPS, value - base);
        StepAppWidget.updateAll(context);
    }

    /**
     * Today's steps; 0 until the first reading of the day.
     */
    public static int getTodaySteps() {
        if (!today().equals(MmkvUtils.get(KEY_DAY, ""))) {
            return 0;
        }
        return MmkvUtils.get(KEY_STEPS, 0);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
