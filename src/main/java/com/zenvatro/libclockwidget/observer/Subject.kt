/*
 * Publisher side of an observer pattern that registers, removes and notifies TimeChangeObserver
 * listeners.
 */
package com.zenvatro.libclockwidget.observer

/**
 * 被观察者（发布者)
 * 观察者模式
 */
interface Subject {
    fun addObserver(observer: TimeChangeObserver)
    fun deleteObserver(observer: TimeChangeObserver)
    fun notifyObservers()
}
