/*
 * The periodic worker that both clock providers schedule. Each run calls TimeObserver's
 * sendBroadCast with the context and an empty id array and returns success every time; MMKV is
 * initialized in the constructor.
 */
package com.zenvatro.libclockwidget.widget;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenvatro.libclockwidget.utils.TimeObserver;
import com.tencent.mmkv.MMKV;

public class WidgetWorkManager extends Worker {
    private Context context;
    public WidgetWorkManager(Context context, WorkerParameters params){
        super(context, params);
        MMKV.initialize(context);
        this.context=context;
    }

    @Override
    public Result doWork() {
        TimeObserver.INSTANCE.sendBroadCast(context, new int[0]);
        return Result.success();
    }
}
