/*
 * Base activity for the app's pages. It adds router field injection after the normal creation, so
 * subclasses can read injected values in their own onCreate.
 */
package com.zaltabex.libbasecoreui.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Autowired fields from the intent's extras.
        ARouter.getInstance().inject(this);
    }
}
