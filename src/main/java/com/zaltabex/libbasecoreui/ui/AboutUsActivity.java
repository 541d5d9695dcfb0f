package com.zaltabex.libbasecoreui.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;

/**
 * 关于我们: the app's name, its company and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = SimplePage.create(this, "关于我们");
        page.addView(SimplePage.text(this, AppConfigInfo.APP_NAME));
        page.addView(SimplePage.text(this, "版本号：" + AppConfigInfo.VERSION_CODE));
        page.addView(SimplePage.text(this, AppConfigInfo.APP_COMPANY));
    }
}
