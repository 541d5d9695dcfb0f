/*
 * Preview screen for the digital clock widget: its save button stores nothing and only redraws
 * every placed DigitalClockAppWidget, which re-attaches the tap that opens this screen, then tells
 * the user to add the widget by hand.
 */
package com.zenvatro.moduleotherwidget.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zenvatro.moduleotherwidget.R;
import com.zenvatro.moduleotherwidget.widget.DigitalClockAppWidget;

/**
 * 数字时钟小组件设置页：预览小组件显示的时间和日期
 */
@Route(path = "/otherwidget/route/ACTIVITY_OTHER_WIDGET_CLOCK")
public class DigitalClockWidgetActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_activity_clock);
        findViewById(R.id.other_btn_save).setOnClickListener(v -> {
            DigitalClockAppWidget.updateAll(this);
            ToastUtils.showShort("保存成功！请手动添加小组件");
        });
    }
}
