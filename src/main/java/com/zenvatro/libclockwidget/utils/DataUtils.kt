/*
 * Holds shared display data for the clock widget: a fixed list of ThemeConfigEntity presets and
 * text sizes in pixels converted from sp. Both are built once, when the object is first accessed.
 * Each theme is four parsed colors passed in constructor order. The first entry is the default
 * system theme, so each numbered label in the list is one less than that preset's list index: the
 * entry labelled 0 sits at index 1. The list is mutable, so any entry added or removed elsewhere
 * changes it for every caller.
 */
package com.zenvatro.libclockwidget.utils

import android.graphics.Color
import com.blankj.utilcode.util.ConvertUtils
import com.zenvatro.libclockwidget.entity.ThemeConfigEntity

/**
 * 常量类
 */
object DataUtils {
    /**
     * 主题数据集合
     */
    val themeList: MutableList<ThemeConfigEntity> =
        ArrayList<ThemeConfigEntity>().also {
            // 默认系统
            it.add(
                ThemeConfigEntity(
                    Color.parseColor("#181818"),
                    Color.parseColor("#282828"),
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#181818")
                )
            )

            //米兰白 0
            it.add(
                ThemeConfigEntity(
                    Color.parseColor("#FEFEFF"),
                    Color.parseColor("#ffffff"),
                    Color.parseColor("#606977"),
                    Color.parseColor("#ffffff")
                )
            )

            //天蓝白 1
            it.add(
                ThemeConfigEntity(
                    Color.parseColor("#FEFEFF"),
                    Color.parseColor("#ffffff"),
                    Color.parseColor("#3685FF"),
                    Color.parseColor("#ffffff")
                )
            )
            //深色橙 2
            it.add(
                ThemeConfigEntity(
                    Color.parseColor("#181818"),
                    Color.parseColor("#282828"),
                    Color.parseColor("#FF7D24"),
                    Color.parseColor("#181818")
                )
            )
            //深色绿 3
            it.add(
                ThemeConfigEntity(
                    Color.parseColor("#181818"),
                    Color.parseColor("#282828"),
                    Color.parseColor("#30E7A7"),
                    Color.parseColor("#181818")
                )
            )
            //深色蓝 4
            it.add(
                ThemeConfigEntity(
                    Color.parseColor("#181818"),
                    Color.parseColor("#282828"),
                    Color.parseColor("#3685FF"),
                    Color.parseColor("#181818")
                )
            )
            //深色黄 5
            it.add(
                ThemeConfigEntity(
                    Color.parseColor("#181818"),
                    Color.parseColor("#282828"),
                    Color.parseColor("#F9E747"),
                    Color.parseColor("#181818")
                )
            )

            //米兰橙 6
            it.add(
                ThemeConfigEntity(
                    Color.parseColor("#FEFEFF"),
                    Color.parseColor("#ffffff"),
                    Color.parseColor("#FF7D24"),
                    Color.parseColor("#ffffff")
                )
            )
        }

    //小组件相应的字体大小
    val HOUR_MINUTE_MODE_SMALL_STYLE_TEXT_SIZE = ConvertUtils.sp2px(40f)
    /**
     * At small size, the display with seconds uses 28sp, while hour-minute only uses 40sp. The
     * middle and max sizes use one value for both modes.
     */
    val HOUR_MINUTE_SECONDS_MODE_SMALL_STYLE_TEXT_SIZE = ConvertUtils.sp2px(28f)
    /**
     * The middle style uses 48sp whether or not seconds are shown.
     */
    val MIDDLE_STYLE_TEXT_SIZE = ConvertUtils.sp2px(48f)
    /**
     * The largest style is 68sp. sp2px scales by the font scale at the moment of first access, so
     * the pixel values depend on the device's settings at that time.
     */
    val MAX_STYLE_TEXT_SIZE = ConvertUtils.sp2px(68f)

}
