/*
 * Keeps the clock widgets' time in one place. This singleton reads the current date and time in
 * one fixed zone, runs one-second RxJava ticks, and sends update broadcasts to the widget
 * providers. start first cancels the WorkManager jobs recorded in MMKV and schedules new delayed
 * ones. It then calls notifyObservers once per second, so each registered TimeChangeObserver gets
 * that instant's millis, hour, minute and second. The two widget timers call a caller's
 * IntervalCallBack instead, and each keeps its own Disposable, so restarting one replaces only its
 * own subscription.
 */
package com.zenvatro.libclockwidget.utils

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.google.gson.reflect.TypeToken
import com.zenvatro.libclockwidget.observer.Subject
import com.zenvatro.libclockwidget.observer.TimeChangeObserver
import com.zenvatro.libclockwidget.widget.ClockAppWidget
import com.zenvatro.libclockwidget.widget.ClockSmallWidget
import com.zenvatro.libclockwidget.widget.OneWorkManager
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
object TimeObserver : Subject {
    /**
     * Registered observers in insertion order. add does not check for duplicates, so an observer
     * added twice is called twice per tick.
     */
    val observerList = mutableListOf<TimeChangeObserver>()
    /**
     * Handle for the subscription made by start. A later start disposes it before subscribing
     * again, which leaves a single tick stream.
     */
    var disposable: Disposable? = null
    /**
     * Separate handles for the two widget timers, so restarting one stops neither the other timer
     * nor the observer tick.
     */
    var disposableWidget: Disposable? = null
    var disposableSmallWidget: Disposable? = null
    // The date strings and the getters below all use this one zone.
    private val zone: TimeZone = TimeZone.getTimeZone("GMT+08:00")
    /**
     * Formats year, month and day with literal characters between them; every call to
     * getDateString shares this one instance.
     */
    val timeFormatter = SimpleDateFormat("yyyy年MM月dd日").apply { timeZone = zone }
    val monthAndDayFormat = SimpleDateFormat("MM月dd日").apply { timeZone = zone }
    /**
     * Ids of enqueued work requests, kept as strings. startWork appends to this list and saves all
     * of it, so the stored JSON holds every id added in this process, while cancelWork reads only
     * the stored copy.
     */
    var workIdList: MutableList<String> = mutableListOf()

    var checkUseListener: CheckUseListener? = null




    /**
     * Schedules the workers first, then restarts the tick. The old subscription is disposed before
     * the new one is made, and onSubscribe stores the new handle. With an initial delay of 0, the
     * first notifyObservers runs as soon as the main thread receives the first item.
     */
    fun start(context: Context) {
        startWork(context)
        disposable?.apply { dispose() }
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    notifyObservers()
                }

                override fun onError(e: Throwable) {
                    TODO("Not yet implemented")
                }

                override fun onComplete() {
                    TODO("Not yet implemented")
                }

            })
    }

    /**
     * Cancels the ids saved by earlier calls before enqueueing, so the jobs from earlier runs do
     * not stay queued beside the new ones.
     */
    fun startWork(context: Context) {
        cancelWork(context)
        // Schedule the one-shot workers and keep their ids so cancelWork can drop them later
        for (i in 200..201) {


            // The loop runs for i = 200 and i = 201, giving two requests that start after 200 and
            // 201 seconds.
            val oneWorkRequest = OneTimeWorkRequest.Builder(OneWorkManager::class.java)
                .setInitialDelay(i.toLong(), TimeUnit.SECONDS).build()
            try {
                WorkManager.getInstance(context).enqueue(oneWorkRequest)
                // The id is recorded only when enqueue did not throw, so a request that failed to
                // enqueue is never cancelled by id later.
                workIdList.add(oneWorkRequest.id.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Written once after the loop, even if every enqueue failed.
        MmkvUtils.save("WORKIDLIST", GsonUtils.toJson(workIdList))
    }

    fun cancelWork(context: Context) {
        // A missing key returns the given default, which the isEmpty check turns into a no-op.
        val s = MmkvUtils.get("WORKIDLIST", "")
        if (!TextUtils.isEmpty(s)) {
            val workIdList: MutableList<String>? =
                GsonUtils.getGson().fromJson(s, object : TypeToken<MutableList<String?>?>() {}.type)
            // Each id is cancelled inside its own try, so one malformed UUID string or failing
            // cancel does not stop the rest.
            workIdList?.forEach {
                try {
                    WorkManager.getInstance(context).cancelWorkById(UUID.fromString(it))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Passes today's date in the shared zone to LunarUtil, with the month already converted to
     * 1-based.
     */
    fun getNongLi(context: Context): String {
        return LunarUtil.getMonthAndDay(context, getYear(), getMonth(), getDay())
    }



    /**
     * Sends one explicit update broadcast per provider that has a stored id list, clock widget
     * first and small widget second. A provider is skipped when its key is empty or holds -1.
     * Otherwise the stored JSON is parsed as an IntArray and sent as the widget ids.
     */
    fun sendBroadCast(context: Context, arrayId: IntArray?) {
        val s = MmkvUtils.get("ClockAppWidget", "")
        if (!TextUtils.isEmpty(s) && "-1" != s) {
            val idList = GsonUtils.getGson()
                .fromJson<IntArray>(s, object : TypeToken<IntArray?>() {}.type)
            val updateIntent = Intent()
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idList)
            // "type" 0 marks the clock widget update and 1 marks the small widget update. Each
            // update names its provider, as manifest receivers get no implicit broadcasts.
            updateIntent.putExtra("type", 0)
            updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            updateIntent.setClass(context, ClockAppWidget::class.java)
            context.sendBroadcast(updateIntent)
        }


        val s1 = MmkvUtils.get("ClockSmallWidget", "")
        if (!TextUtils.isEmpty(s1) && "-1" != s1) {
            LogUtils.d("当前的id:" + s1)
            val idList = GsonUtils.getGson()
                .fromJson<IntArray>(s1, object : TypeToken<IntArray?>() {}.type)
            val updateIntent = Intent()
            updateIntent.putExtra("type", 1)

            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idList)
            updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            updateIntent.setClass(context, ClockSmallWidget::class.java)
            context.sendBroadcast(updateIntent)
        }
    }

    /**
     * Same one-second tick as start, but it calls the given callback instead of notifying
     * observers. It replaces only the previous widget timer subscription.
     */
    fun startWidgetTimer(callback: IntervalCallBack) {
        disposableWidget?.apply { dispose() }
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposableWidget = d
                }

                override fun onNext(t: Long) {
                    callback.onUpdateTime()
                }

                override fun onError(e: Throwable) {
                    TODO("Not yet implemented")
                }

                override fun onComplete() {
                    TODO("Not yet implemented")
                }

            })
    }

    /**
     * Same pattern for the small widget. Its handle is kept apart, so both widget timers can run
     * at once.
     */
    fun startSmallWidgetTimer(callback: IntervalCallBack) {
        disposableSmallWidget?.apply { dispose() }
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposableSmallWidget = d
                }

                override fun onNext(t: Long) {
                    callback.onUpdateTime()
                }

                override fun onError(e: Throwable) {
                    TODO("Not yet implemented")
                }

                override fun onComplete() {
                    TODO("Not yet implemented")
                }

            })
    }

    interface IntervalCallBack {
        fun onUpdateTime()
    }

    /**
     * Each call makes a new Calendar for the current instant in the shared zone, so separate
     * getter calls may read different instants.
     */
    fun getCalendar(): Calendar {
        return Calendar.getInstance(zone)
    }

    /**
     * Epoch milliseconds do not depend on the zone, so this matches the current system time.
     */
    fun getTime(): Long {
        val calendar = getCalendar()
        return calendar.time.time
    }

    fun getYear(): Int {
        return getCalendar().get(Calendar.YEAR)
    }

    fun getMonth(): Int {
        // Calendar.MONTH counts from 0, so March gives 2 and this returns 3.
        return getCalendar().get(Calendar.MONTH) + 1
    }

    fun getDay(): Int {
        return getCalendar().get(Calendar.DAY_OF_MONTH)
    }

    fun getHour(): Int {
        return getCalendar().get(Calendar.HOUR_OF_DAY)
    }
    fun get12Hour(): Int {
        // HOUR runs from 0 to 11; a 12-hour clock reads 12 at noon and midnight.
        val hour = getCalendar().get(Calendar.HOUR)
        return if (hour == 0) 12 else hour
    }



    fun getMinute(): Int {
        return getCalendar().get(Calendar.MINUTE)
    }

    fun getSeconds(): Int {
        return getCalendar().get(Calendar.SECOND)
    }

    fun getDateString(): String {
        val calendar = getCalendar()
        return timeFormatter.format(calendar.time)
    }

    fun getMonthAndDayString(): String {
        val calendar = getCalendar()
        return monthAndDayFormat.format(calendar.time)
    }

    fun getWeekString(): String {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Each value maps to its own label,
        // and any other value falls back to the same label as 1.
        return when (getCalendar().get(Calendar.DAY_OF_WEEK)) {
            1 -> "周日"
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            7 -> "周六"
            else -> "周日"
        }
    }



    override fun addObserver(observer: TimeChangeObserver) {
        observerList.add(observer)
    }

    override fun deleteObserver(observer: TimeChangeObserver) {
        // Removes only the first matching entry, so an observer that was added twice stays
        // registered once.
        observerList.remove(observer)
    }

    fun deleteAll() {
        observerList.clear()
    }

    override fun notifyObservers() {
        // One calendar per tick, so hour, minute and second are read from the same instant.
        val calendar = getCalendar()
        observerList.forEach {
            // Passes the tick's epoch millis with the hour of day (0 to 23), minute and second,
            // all read from that one calendar.
            it.onTimeChange(calendar.timeInMillis, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND))
        }
    }


    interface CheckUseListener {
        fun checkCanUse(): Boolean
    }
}
