/*
 * Injects the settings activity's route extras: ARouter hands inject the activity, and the only
 * value copied is the int extra current_position into currentPosition.
 */
package com.zenvatro.libclockwidget.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to inject the activity's extras
class `ClockWidgetSettingActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    var substitute: ClockWidgetSettingActivity = target as ClockWidgetSettingActivity
    // The field's current value is passed as the default, so without the extra currentPosition
    // keeps 0.
    substitute.currentPosition = substitute.getIntent().getIntExtra("current_position", substitute.currentPosition)
  }
}
