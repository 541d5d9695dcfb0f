/*
 * Starts StepCounter's sensor listener, so step counts and the step widget update from app start.
 */
package com.zenvatro.moduleotherwidget.utils;

import android.content.Context;

/**
 * 其它小组件的初始化方法
 * 建议放到application 里执行
 */
public class OtherWidgetModuleInitUtils {

    public static void init(Context context) {
        // 开始步数监听
        StepCounter.start(context);
    }
}
