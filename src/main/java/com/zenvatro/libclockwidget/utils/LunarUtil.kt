package com.zenvatro.libclockwidget.utils

import android.content.Context
import com.nlf.calendar.Solar

/**
 * 农历日期
 */
object LunarUtil {

    /**
     * The lunar month and day in Chinese of the given date (month 1-based), e.g. "冬月初八".
     */
    fun getMonthAndDay(context: Context?, year: Int, month: Int, day: Int): String {
        val lunar = Solar.fromYmd(year, month, day).lunar
        return "${lunar.monthInChinese}月${lunar.dayInChinese}"
    }
}
