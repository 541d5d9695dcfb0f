package com.zenvatro.libclockwidget.observer

/**
 * 时间监听观察者
 * 观察者模式
 */
interface TimeChangeObserver {
    //时间变化回调
    fun onTimeChange(timestamp: Long, hour: Int, minute: Int, seconds: Int)
}
