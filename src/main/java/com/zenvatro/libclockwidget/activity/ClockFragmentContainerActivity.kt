/*
 * Hosts a single fragment in a full activity: it builds its view model and binding, makes the
 * status bar fully transparent, then looks up the fragment registered at the clock-show route
 * through ARouter and places it into the layout's fragment container.
 */
package com.zenvatro.libclockwidget.activity

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelActivity
import com.zenvatro.libclockwidget.R
import com.zenvatro.libclockwidget.databinding.ActivityFragmentContainerLayoutBinding
import com.zenvatro.libclockwidget.model.ClockWidgetModel

class ClockFragmentContainerActivity : BaseViewModelActivity<ClockWidgetModel, ActivityFragmentContainerLayoutBinding>() {

    override fun createViewModel(): ClockWidgetModel {
        return ClockWidgetModel()
    }

    override fun createViewBinding(): ActivityFragmentContainerLayoutBinding {
        return ActivityFragmentContainerLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MyStatusBarUtils.setStatusBarWhite(this,"#00000000")
        // navigation() returns an untyped result, so a null or non-fragment result makes this cast
        // throw.
        val fragment: Fragment = ARouter.getInstance().build("/clockwidget/route/FRAGMENT_CLOCK_SHOW").navigation() as Fragment
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer,fragment).commit()
    }
}
