/*
 * Fills three text views from AppConfigInfo when the page is created.
 */
package com.zaltabex.libbasecoreui.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;

/**
 * 关于我们: the app's name, its version and company.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs BaseActivity's router injection before the layout is set.
        super.onCreate(savedInstanceState);
        // The values are read once, here. Unset fields show as empty text, and an unset version
        // shows as "版本号：0".
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tvAppName)).setText(AppConfigInfo.APP_NAME);
        ((TextView) findViewById(R.id.tvVersion)).setText("版本号：" + AppConfigInfo.VERSION_CODE);
        ((TextView) findViewById(R.id.tvCompany)).setText(AppConfigInfo.APP_COMPANY);
    }
}
