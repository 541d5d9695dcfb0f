/*
 * Keeps the user's clock widget choices as plain integer fields. On save, it bundles them with a
 * theme into a ClockConfigEntity, stores that as JSON under KEY_CLOCK_CONFIG and posts a
 * REFRESH_CLOCK_STYLE event.
 */
package com.zenvatro.libclockwidget.model

import com.blankj.utilcode.util.GsonUtils
import com.zaltabex.lib_data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel
import com.zenvatro.libclockwidget.contants.Constants
import com.zenvatro.libclockwidget.entity.ClockConfigEntity
import com.zenvatro.libclockwidget.entity.ThemeConfigEntity
import org.greenrobot.eventbus.EventBus

class ClockWidgetModel : BaseViewModel() {
    /**
     * 显示模式：时分秒
     */
    val SHOW_MODE_HOUR_MINUTE_SECONDS = 0

    /**
     * 显示模式：时分
     */
    val SHOW_MODE_HOUR_MINUTE = 1

    /**
     * 12小时模式
     */
    val HOUR_MODE_12 = 1

    /**
     * 24小时模式
     */
    val HOUR_MODE_24 = 0

    /**
     * 小号模式
     */
    val STYLE_MODE_SMALL = 0

    /**
     * 中号模式
     */
    val STYLE_MODE_MIDDLE = 1

    /**
     * 大号模式
     */
    val STYLE_MODE_MAX = 2

    /**
     * 背景模式：透明
     */
    val BG_MODE_TRANSPARENT = 1

    /**
     * 背景模式：不透明
     */
    val BG_MODE_NO_TRANSPARENT = 0

    /**
     * The defaults are seconds shown, 24-hour, small size and opaque background. Each value only
     * has meaning next to its matching constant above, because several different modes share the
     * numbers 0 and 1.
     */
    var currentShowMode = SHOW_MODE_HOUR_MINUTE_SECONDS
    var currentHourMode = HOUR_MODE_24
    var currentStyleMode = STYLE_MODE_SMALL
    var currentBgMode = BG_MODE_NO_TRANSPARENT

    fun saveClockConfig(themeConfigEntity: ThemeConfigEntity) {
        // The arguments go in hour, show, style, background order, which is not the order the
        // fields are declared in.
        val configGson = ClockConfigEntity(
            currentHourMode, currentShowMode, currentStyleMode, currentBgMode, themeConfigEntity
        )
        MmkvUtils.save(Constants.KEY_CLOCK_CONFIG, GsonUtils.toJson(configGson))
        EventBus.getDefault().post(EventEntity(Constants.REFRESH_CLOCK_STYLE, null))
        showToast("保存成功！请手动添加小组件")
    }

}
