/*
 * Shows one line with the customer service QQ number from PrivacyConstantsUtils; start is the way
 * in from other pages.
 */
package com.zaltabex.libbasecoreui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;

/**
 * 联系我们: the customer service QQ.
 */
public class CustomerServiceActivity extends BaseActivity {

    /**
     * Opens the page with an explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The QQ field is read at creation, so it must be set before the page opens.
        setContentView(R.layout.activity_customer_service);
        ((TextView) findViewById(R.id.tvQq)).setText("客服QQ：" + PrivacyConstantsUtils.qq);
    }
}
