/*
 * Lets the user configure a clock widget before saving, using two previews of the current time: a
 * compact card for the small size and a second card resized for the medium and large sizes. A size
 * tab, the theme list and six radio buttons drive the previews. The radio handlers also write the
 * hour, seconds-display and background modes onto the ClockWidgetModel, while the chosen theme is
 * kept in themeConfigEntity. The action bar's right text hands that theme to
 * model.saveClockConfig, so the modes are already on the model when it is pressed.
 * currentPosition, filled by the ARouter syringe, picks the starting size.
 */
package com.zenvatro.libclockwidget.activity

import android.graphics.Color
import android.view.View
import android.widget.CompoundButton

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ConvertUtils
import com.zaltabex.libbasecoreui.listener.OnBaseClick
import com.zaltabex.libbasecoreui.listener.OnListClickListener
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelActivity
import com.zenvatro.libclockwidget.R
import com.zenvatro.libclockwidget.adapter.StyleTabAdapter
import com.zenvatro.libclockwidget.databinding.ActivityClockWidgetSettingBinding
import com.zenvatro.libclockwidget.entity.ThemeConfigEntity
import com.zenvatro.libclockwidget.extension.initThemeListAdapter
import com.zenvatro.libclockwidget.model.ClockWidgetModel
import com.zenvatro.libclockwidget.utils.DataUtils
import com.zenvatro.libclockwidget.utils.LunarUtil
import com.zenvatro.libclockwidget.utils.TimeObserver

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/clockwidget/route/ACTIVITY_CLOCK_SETTING")
class ClockWidgetSettingActivity : BaseViewModelActivity<ClockWidgetModel, ActivityClockWidgetSettingBinding>(),
    CompoundButton.OnCheckedChangeListener {

    // Filled from the "current_position" extra
    @JvmField
    var currentPosition = 0


    //当前选择的配色
    var themeConfigEntity = DataUtils.themeList.get(1)

    override fun createViewModel(): ClockWidgetModel {
        return ClockWidgetModel()
    }

    override fun createViewBinding(): ActivityClockWidgetSettingBinding {
        return ActivityClockWidgetSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {

        // Only when started with an appWidgetIds extra are those ids passed to
        // TimeObserver.sendBroadCast with this context; without the extra nothing is sent.
        if(intent.hasExtra("appWidgetIds")){
            val appWidgetIds = intent.getIntArrayExtra("appWidgetIds")
            TimeObserver.sendBroadCast(this,appWidgetIds)
        }

        MyStatusBarUtils.setStatusBar(this,"#ffffff")

        // initTab reads currentPosition to pick the starting size, so the extra must already be
        // injected when initView runs; initTime then fills both previews, and only after that are
        // the radio listeners attached.
        initTab()
        initTime()
        setRadioButtonListener()

        // A theme click stores the entity for saving and recolors both previews; the !! throws if
        // the adapter ever reports a null entity. Until the first click the previews keep their
        // layout colors while themeConfigEntity already holds themeList[1].
        binding.themeListView.initThemeListAdapter(DataUtils.themeList, object : OnListClickListener<ThemeConfigEntity> {
            override fun itemClick(position: Int, entity: ThemeConfigEntity?) {
                themeConfigEntity = entity!!
                setCurrentStyle(entity)
            }
        })

        // Only the theme is passed here; the hour, show and background modes reach the model
        // through onCheckedChanged, so any mode the user never touched keeps whatever value the
        // model started with.
        binding.myActionBar.setRightTextClick(object : OnBaseClick<Int> {
            override fun onClick(value: Int?) {
               model.saveClockConfig(themeConfigEntity)
            }
        })

    }


    /**
     * Attaching a listener does not fire it, so buttons checked in the layout never push their
     * modes to the model; one handler serves all six and tells them apart by view id.
     */
    fun setRadioButtonListener() {
        binding.rbHour1.setOnCheckedChangeListener(this)
        binding.rbHour2.setOnCheckedChangeListener(this)
        binding.rbShowHourMinute.setOnCheckedChangeListener(this)
        binding.rbShowHourMinuteSeconds.setOnCheckedChangeListener(this)
        binding.rbTransparent.setOnCheckedChangeListener(this)
        binding.rbNoTransparent.setOnCheckedChangeListener(this)
    }


    /**
     * Both preview cards get the same four colors, so switching the size tab later shows a card
     * already in the chosen theme.
     */
    fun setCurrentStyle(entity: ThemeConfigEntity) {
        binding.styleFirstCard.setCardBackgroundColor(entity.bgColor)

        with(binding){
            cardHourView.setCardBackgroundColor(entity.cardBgColor)
            cardMinuteView.setCardBackgroundColor(entity.cardBgColor)
            cardSecondsView.setCardBackgroundColor(entity.cardBgColor)
            clockHourView.setTextColor(entity.textColor)
            clockMinuteView.setTextColor(entity.textColor)
            clockSecondsView.setTextColor(entity.textColor)
            tvDateWeek.setTextColor(entity.textColor)
            clockHourView.setSplitLineColor(entity.splitLineColor)
            clockMinuteView.setSplitLineColor(entity.splitLineColor)
            clockSecondsView.setSplitLineColor(entity.splitLineColor)
        }

        with(binding){
            styleSecondCard.setCardBackgroundColor(entity.bgColor)
            cardHourView2.setCardBackgroundColor(entity.cardBgColor)
            cardMinuteView2.setCardBackgroundColor(entity.cardBgColor)
            cardSecondsView2.setCardBackgroundColor(entity.cardBgColor)
            clockHourView2.setTextColor(entity.textColor)
            clockMinuteView2.setTextColor(entity.textColor)
            clockSecondsView2.setTextColor(entity.textColor)
            tvDateWeek2.setTextColor(entity.textColor)
            clockHourView2.setSplitLineColor(entity.splitLineColor)
            clockMinuteView2.setSplitLineColor(entity.splitLineColor)
            clockSecondsView2.setSplitLineColor(entity.splitLineColor)
        }
    }

    /**
     * The time is read once per call, so the previews show a snapshot and are not advanced here.
     * The hour starts from getHour, the same value the 24-hour radio uses.
     */
    private fun initTime(){
        val hour = TimeObserver.getHour()
        val minute = TimeObserver.getMinute()
        val seconds = TimeObserver.getSeconds()
        // The date line is the month-day string, the lunar month-day for today's year, month and
        // day, two spaces, then the weekday.
        binding.tvDateWeek.text = "${TimeObserver.getMonthAndDayString()} ${LunarUtil.getMonthAndDay(this,TimeObserver.getYear(),TimeObserver.getMonth(),TimeObserver.getDay())}  ${TimeObserver.getWeekString()}"
        binding.clockHourView.setNumber(hour, false)
        binding.clockMinuteView.setNumber(minute, false)
        binding.clockSecondsView.setNumber(seconds, false)

        binding.tvDateWeek2.text = "${TimeObserver.getMonthAndDayString()} ${LunarUtil.getMonthAndDay(this, TimeObserver.getYear(),
                TimeObserver.getMonth(),TimeObserver.getDay())}  ${TimeObserver.getWeekString()}"
        binding.clockHourView2.setNumber(hour, false)
        binding.clockMinuteView2.setNumber(minute, false)
        binding.clockSecondsView2.setNumber(seconds, false)
    }

    private fun initTab(){
        // The titles are small, medium and large; their indexes 0, 1 and 2 are the positions that
        // currentPosition and the click handler compare against.
        val adapter = StyleTabAdapter(binding.styleTab,  arrayOf("小号", "中号", "大号"))
        adapter.setSelectColor(Color.parseColor("#3685FF"))
        adapter.setUnselectColor(Color.parseColor("#909296"))

        val indicator = LinePagerIndicator(this)
        // dp2px converts to device pixels, e.g. at a density of 3 the line is 48 px wide and 9 px
        // high; MODE_EXACTLY keeps that fixed width instead of the tab width.
        indicator.lineWidth = ConvertUtils.dp2px(16f).toFloat()
        indicator.lineHeight = ConvertUtils.dp2px(3f).toFloat()
        indicator.setColors(Color.parseColor("#3685FF"))
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
        adapter.setiPagerIndicator(indicator)

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = adapter
        // With adjust mode off the tabs keep their own widths instead of being stretched across
        // the bar.
        commonNavigator.isAdjustMode = false
        binding.styleTab.navigator = commonNavigator
        // No pager is attached, so the starting tab is highlighted by calling onPageSelected
        // directly.
        binding.styleTab.onPageSelected(currentPosition)

        // Position 0 shows the first card. Any other value shows the second card, sized MAX for 2
        // and MIDDLE otherwise, so an unexpected position such as 5 falls back to medium.
        // INVISIBLE keeps the hidden card's space in the layout.
        if(currentPosition == 0) {
            binding.styleFirstCard.visibility = View.VISIBLE
            binding.styleSecondCard.visibility = View.INVISIBLE
        } else {
            binding.styleFirstCard.visibility = View.INVISIBLE
            binding.styleSecondCard.visibility = View.VISIBLE

            var textSize = DataUtils.MIDDLE_STYLE_TEXT_SIZE
            if(currentPosition == 2) textSize = DataUtils.MAX_STYLE_TEXT_SIZE
            with(binding){
                clockHourView2.setTextSize(textSize)
                clockMinuteView2.setTextSize(textSize)
                clockSecondsView2.setTextSize(textSize)
            }
        }
        // Tab clicks repeat the starting logic with the clicked position; these are the only
        // places the second card's digit text size is set.
        adapter.setOnListClickListener(object : OnListClickListener<Int> {
            override fun itemClick(position: Int, entity: Int?) {
                if(position == 0) {
                    binding.styleFirstCard.visibility = View.VISIBLE
                    binding.styleSecondCard.visibility = View.INVISIBLE
                } else {
                    binding.styleFirstCard.visibility = View.INVISIBLE
                    binding.styleSecondCard.visibility = View.VISIBLE

                    var textSize = DataUtils.MIDDLE_STYLE_TEXT_SIZE
                    if(position == 2) textSize = DataUtils.MAX_STYLE_TEXT_SIZE
                    with(binding){
                        clockHourView2.setTextSize(textSize)
                        clockMinuteView2.setTextSize(textSize)
                        clockSecondsView2.setTextSize(textSize)
                    }
                }
            }
        })
    }
    /**
     * Uncheck events are ignored, so switching from one button to another is handled once, for the
     * newly checked button; a null view does nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null) {
            if (isChecked) {
                when(buttonView.id){
                    R.id.rbHour1 -> {
                        //12小时制
                        binding.clockHourView.setNumber(TimeObserver.get12Hour(), false)
                        binding.clockHourView2.setNumber(TimeObserver.get12Hour(), false)
                        model.currentHourMode = model.HOUR_MODE_12
                    }
                    R.id.rbHour2 -> {
                        //24小时制
                        binding.clockHourView.setNumber(TimeObserver.getHour(), false)
                        binding.clockHourView2.setNumber(TimeObserver.getHour(), false)
                        model.currentHourMode = model.HOUR_MODE_24

                    }
                    R.id.rbShowHourMinute -> {
                        //显示时分
                        binding.cardSecondsView.visibility = View.GONE
                        binding.cardSecondsView2.visibility = View.GONE
                        binding.clockHourView.setTextSize(DataUtils.HOUR_MINUTE_MODE_SMALL_STYLE_TEXT_SIZE)
                        binding.clockMinuteView.setTextSize(DataUtils.HOUR_MINUTE_MODE_SMALL_STYLE_TEXT_SIZE)
                        model.currentShowMode = model.SHOW_MODE_HOUR_MINUTE

                    }
                    R.id.rbShowHourMinuteSeconds -> {
                        //显示时分秒
                        binding.cardSecondsView.visibility = View.VISIBLE
                        binding.cardSecondsView2.visibility = View.VISIBLE
                        binding.clockHourView.setTextSize(DataUtils.HOUR_MINUTE_SECONDS_MODE_SMALL_STYLE_TEXT_SIZE)
                        binding.clockMinuteView.setTextSize(DataUtils.HOUR_MINUTE_SECONDS_MODE_SMALL_STYLE_TEXT_SIZE)
                        model.currentShowMode = model.SHOW_MODE_HOUR_MINUTE_SECONDS
                    }
                    R.id.rbTransparent -> {
                        //透明背景
                        model.currentBgMode = model.BG_MODE_TRANSPARENT
                    }
                    R.id.rbNoTransparent -> {
                        //不透明背景
                        model.currentBgMode = model.BG_MODE_NO_TRANSPARENT
                    }
                }
            }
        }
    }
}
