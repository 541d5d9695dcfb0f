/*
 * Shows a full-screen clock with two sets of hour, minute and second views, one inside the
 * portrait container and one inside the landscape container, all driven by TimeObserver. initView
 * registers the fragment with EventBus, adds all six views to TimeObserver, fills the date and
 * weekday text and applies the colour theme. setCurrentStyle reads a saved ClockConfigEntity from
 * MMKV and colours both sets. Lifecycle and orientation callbacks toggle each view's isUpdate
 * flag, and a REFRESH_CLOCK_STYLE event re-applies the style. onDestroyView unregisters from
 * EventBus and clears TimeObserver.
 */
package com.zenvatro.libclockwidget.fragment

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.zaltabex.lib_data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.utils.ImageLoadManager
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment
import com.google.gson.reflect.TypeToken
import com.zenvatro.libclockwidget.R
import com.zenvatro.libclockwidget.databinding.FragmentClockShowBinding
import com.zenvatro.libclockwidget.contants.Constants
import com.zenvatro.libclockwidget.entity.ClockConfigEntity
import com.zenvatro.libclockwidget.model.ClockWidgetModel
import com.zenvatro.libclockwidget.utils.DataUtils
import com.zenvatro.libclockwidget.utils.LunarUtil
import com.zenvatro.libclockwidget.utils.TimeObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 时钟示例
 */
@Route(path = "/clockwidget/route/FRAGMENT_CLOCK_SHOW")
class ClockShowFragment : BaseViewModelFragment<ClockWidgetModel, FragmentClockShowBinding>() {
    /**
     * Theme used until a saved config is found. Because setCurrentStyle only overwrites it when
     * JSON exists, a later empty setting keeps whatever theme was last applied.
     */
    var themeConfigEntity = DataUtils.themeList[1]
    override fun createViewModel(): ClockWidgetModel {
        return ClockWidgetModel()
    }

    override fun createViewBinding(): FragmentClockShowBinding {
        return FragmentClockShowBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun initView(containerView: View) {
        // EventBus throws if the same instance registers twice, so this relies on the matching
        // unregister in onDestroyView before initView runs again.
        EventBus.getDefault().register(this)

        binding.apply {
            //沉浸式
            setViewToStatusBarBelow(tvTodayDate, MyStatusBarUtils.getStatusBarHeight(context));
            setViewToStatusBarBelow(ivWidgetSetting, MyStatusBarUtils.getStatusBarHeight(context));

            ImageLoadManager.loadForImageView(ivBgImg, R.mipmap.clock_bg)

            //动画
            TimeObserver.addObserver(clockSecondsView)
            TimeObserver.addObserver(clockMinuteView)
            TimeObserver.addObserver(clockHourView)

            TimeObserver.addObserver(clockSecondsView2)
            TimeObserver.addObserver(clockMinuteView2)
            TimeObserver.addObserver(clockHourView2)
            // The date and the lunar month and day plus weekday are filled in only here, once per
            // view creation.
            tvTodayDate.text = TimeObserver.getDateString()
            tvWeek.text = "${
                LunarUtil.getMonthAndDay(
                    context,
                    TimeObserver.getYear(),
                    TimeObserver.getMonth(),
                    TimeObserver.getDay()
                )
            }  ${TimeObserver.getWeekString()}"

            ivWidgetSetting.setOnClickListener {
                ARouter.getInstance().build("/clockwidget/route/ACTIVITY_CLOCK_SETTING").navigation()
            }
            // Applies the saved or default colours once the views are set up.
            setCurrentStyle()

        }
    }

    override fun onConfigurationChanged(newConfig: Configuration
    ) {
        super.onConfigurationChanged(newConfig)
        // Only the container for the current orientation is visible, and only its three views have
        // isUpdate set to true.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //这是横屏
            binding.ladContainerView.visibility = View.VISIBLE
            binding.verContainerView.visibility = View.GONE
            binding.clockHourView2.isUpdate = true
            binding.clockMinuteView2.isUpdate = true
            binding.clockSecondsView2.isUpdate = true
            binding.clockHourView.isUpdate = false
            binding.clockMinuteView.isUpdate = false
            binding.clockSecondsView.isUpdate = false
        } else {
            //竖屏
            binding.ladContainerView.visibility = View.GONE
            binding.verContainerView.visibility = View.VISIBLE
            binding.clockHourView2.isUpdate = false
            binding.clockMinuteView2.isUpdate = false
            binding.clockSecondsView2.isUpdate = false
            binding.clockHourView.isUpdate = true
            binding.clockMinuteView.isUpdate = true
            binding.clockSecondsView.isUpdate = true
        }
        // Pushes the current time into all six views, whether visible or not, passing false as the
        // second argument, so the set just shown starts from the present values.
        binding.clockSecondsView.setNumber(TimeObserver.getSeconds(), false)
        binding.clockMinuteView.setNumber(TimeObserver.getMinute(), false)
        binding.clockHourView.setNumber(TimeObserver.getHour(), false)
        binding.clockSecondsView2.setNumber(TimeObserver.getSeconds(), false)
        binding.clockMinuteView2.setNumber(TimeObserver.getMinute(), false)
        binding.clockHourView2.setNumber(TimeObserver.getHour(), false)
    }

    override fun onResume() {
        super.onResume()
        // All six views are switched on here, including the hidden set. Only a later orientation
        // change narrows this to the visible set.
        binding.clockHourView2.isUpdate = true
        binding.clockMinuteView2.isUpdate = true
        binding.clockSecondsView2.isUpdate = true
        binding.clockHourView.isUpdate = true
        binding.clockMinuteView.isUpdate = true
        binding.clockSecondsView.isUpdate = true
    }

    override fun onPause() {
        super.onPause()
        // Every view stops updating while the fragment is not resumed.
        binding.clockHourView2.isUpdate = false
        binding.clockMinuteView2.isUpdate = false
        binding.clockSecondsView2.isUpdate = false
        binding.clockHourView.isUpdate = false
        binding.clockMinuteView.isUpdate = false
        binding.clockSecondsView.isUpdate = false
    }

    fun setCurrentStyle() {
        // An empty string is the default for "no config saved". In that case themeConfigEntity is
        // left unchanged.
        val json: String = MmkvUtils.get(Constants.KEY_CLOCK_CONFIG, "")
        if (!TextUtils.isEmpty(json)){
            // Gson throws on malformed JSON, and nothing here catches that exception.
            themeConfigEntity =
                GsonUtils.getGson().fromJson<ClockConfigEntity>(json,
                    object: TypeToken<ClockConfigEntity>(){}.type).themeConfigEntity
        }
        // The same three colours go to both sets, so an orientation switch shows the same theme.
        binding.apply {
            cardHourView.setCardBackgroundColor(themeConfigEntity.cardBgColor)
            cardMinuteView.setCardBackgroundColor(themeConfigEntity.cardBgColor)
            cardSecondsView.setCardBackgroundColor(themeConfigEntity.cardBgColor)
            clockHourView.setTextColor(themeConfigEntity.textColor)
            clockMinuteView.setTextColor(themeConfigEntity.textColor)
            clockSecondsView.setTextColor(themeConfigEntity.textColor)

            clockHourView.setSplitLineColor(themeConfigEntity.splitLineColor)
            clockMinuteView.setSplitLineColor(themeConfigEntity.splitLineColor)
            clockSecondsView.setSplitLineColor(themeConfigEntity.splitLineColor)

            cardHourView2.setCardBackgroundColor(themeConfigEntity.cardBgColor)
            cardMinuteView2.setCardBackgroundColor(themeConfigEntity.cardBgColor)
            cardSecondsView2.setCardBackgroundColor(themeConfigEntity.cardBgColor)
            clockHourView2.setTextColor(themeConfigEntity.textColor)
            clockMinuteView2.setTextColor(themeConfigEntity.textColor)
            clockSecondsView2.setTextColor(themeConfigEntity.textColor)

            clockHourView2.setSplitLineColor(themeConfigEntity.splitLineColor)
            clockMinuteView2.setSplitLineColor(themeConfigEntity.splitLineColor)
            clockSecondsView2.setSplitLineColor(themeConfigEntity.splitLineColor)


        }

    }


    /**
     * MAIN thread mode makes setCurrentStyle touch the views on the UI thread. Events with any
     * other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventEntity: EventEntity) {
        if (eventEntity.code == Constants.REFRESH_CLOCK_STYLE) {
            setCurrentStyle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches the register call in initView, which lets a newly created view register
        // again.
        EventBus.getDefault().unregister(this);
        // The clock views added in initView go with the view, so none is held after it.
        TimeObserver.deleteAll()
    }


    /**
     * 将一个view放到状态栏的下面
     *
     * @param view
     * @param topMargin
     */
    fun setViewToStatusBarBelow(view: View, topMargin: Int) {
        // Nothing happens when the view has no layout params yet. The margin is set only for
        // RelativeLayout, LinearLayout and ConstraintLayout parents, and other params are
        // reassigned unchanged.
        val params = view.layoutParams
        if (params != null) {
            // 根据父布局的类型进行调整
            if (params is RelativeLayout.LayoutParams) {
                params.topMargin = topMargin
            } else if (params is LinearLayout.LayoutParams) {
                params.topMargin = topMargin
            } else if (params is ConstraintLayout.LayoutParams) {
                params.topMargin = topMargin
            }
            // Assigning the params back makes the view request a new layout, so the changed margin
            // takes effect.
            view.layoutParams = params
        }
    }


}
