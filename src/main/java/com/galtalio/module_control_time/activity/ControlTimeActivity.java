/*
 * Hosts the control-time screen: on creation it sets the activity_control_time layout, asks
 * ARouter for whatever object is registered at the fragment route, and adds it into the container
 * frame in one committed transaction.
 */
package com.galtalio.module_control_time.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.module_route.ControlTimeModuleRoute;
import com.galtalio.module_control_time.R;

@Route(path = ControlTimeModuleRoute.CONTROL_TIME_ACTIVITY)
public class ControlTimeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_time);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // navigation() returns a plain Object, so this cast throws ClassCastException if the route
        // does not resolve to a support Fragment.
        Fragment fragment = (Fragment) ARouter.getInstance().build(ControlTimeModuleRoute.CONTROL_TIME_FRAGMENT).navigation();
        beginTransaction.add(R.id.container, fragment);
        beginTransaction.commit();
    }
}
