/*
 * Shows today's step count from StepCounter and asks for the activity-recognition permission that
 * reading the step sensor needs from Android 10 on. The count is read again on each onResume; when
 * the user grants the permission, StepCounter.start registers its listener again. The save button
 * stores nothing and only redraws every placed step widget.
 */
package com.zenvatro.moduleotherwidget.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zenvatro.moduleotherwidget.R;
import com.zenvatro.moduleotherwidget.utils.StepCounter;
import com.zenvatro.moduleotherwidget.widget.StepAppWidget;

/**
 * 运动步数小组件设置页：显示今天的步数
 */
@Route(path = "/otherwidget/route/ACTIVITY_OTHER_WIDGET_BUSHU")
public class StepWidgetActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult to recognise this request.
     */
    private static final int REQUEST_PERMISSION = 1002;

    private TextView tvSteps;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_activity_step);
        tvSteps = findViewById(R.id.other_tv_steps);
        // Android 10 起读步数传感器需要“身体活动”权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous; the answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, REQUEST_PERMISSION);
        }
        findViewById(R.id.other_btn_save).setOnClickListener(v -> {
            StepAppWidget.updateAll(this);
            ToastUtils.showShort("保存成功！请手动添加小组件");
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read once per resume, so the number on this screen does not change while it stays open;
        // new readings redraw only the widgets.
        tvSteps.setText(String.valueOf(StepCounter.getTodaySteps()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so checking the first result is enough; a denial
        // leaves the listener as it was.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 授权后重新注册监听
            StepCounter.start(this);
        }
    }
}
