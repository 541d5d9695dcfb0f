/*
 * A single entry point that starts TimeObserver's time listening with the given Context.
 */
package com.zenvatro.libclockwidget.utils

import android.content.Context
import kotlin.jvm.JvmStatic

/**
 * 时钟组件的 初始化方法
 * 建议放到application 里邊執行
 */
object ClockWidgetModuleInitUtils {

    @JvmStatic
    fun init(context: Context) {
        //开始时间监听
        TimeObserver.start(context)

    }

}
