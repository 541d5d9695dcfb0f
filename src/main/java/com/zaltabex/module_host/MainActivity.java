/*
 * Hosts the main screen: it resolves three page fragments through ARouter, puts them in a
 * ViewPager wired to a bottom menu layout, refreshes the user's info when a user module provider
 * is present, and may load an interstitial ad. The ad is registered under the key
 * "main_chapin_ad", and onDestroy releases it by that same key.
 */
package com.zaltabex.module_host;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.lib_ad.AdShowUtils;
import com.zaltabex.lib_provider.ProviderManager;
import com.zaltabex.libbasecoreui.adapter.DefaultViewPagerAdapter;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.module_host.databinding.ActivityMainBinding;
import com.zaltabex.module_route.ControlTimeModuleRoute;
import com.zaltabex.module_route.UserModuleRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * LauncherActivity.goMain navigates to this path.
 */
@Route(path = "/route/common/MainActivity")
public class MainActivity extends BaseActivity {
    ActivityMainBinding binding;
    private Fragment controlFragment;
    private Fragment widgetFragment;
    private Fragment mineFragment;
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "#00FFFFFF" has alpha 00, so the status bar colour is fully transparent.
        MyStatusBarUtils.setStatusBar(this, "#00FFFFFF");
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each navigation() result is cast to Fragment, so each of these routes has to resolve to
        // a Fragment or the cast throws.
        controlFragment = (Fragment) ARouter.getInstance().build(ControlTimeModuleRoute.CONTROL_TIME_FRAGMENT).navigation();
        widgetFragment = (Fragment) ARouter.getInstance().build("/home/route/WIDGET_PAGE").navigation();
        mineFragment = (Fragment) ARouter.getInstance().build(UserModuleRoute.FRAGMENT_USER_MINE).navigation();

        // List order sets the pager index: 0 is the control page, 1 the widget page, 2 the mine
        // page.
        fragmentList = new ArrayList<>();
        fragmentList.add(controlFragment);
        fragmentList.add(widgetFragment);
        fragmentList.add(mineFragment);


        DefaultViewPagerAdapter adapter = new DefaultViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        // The adapter is set before the bottom menu is handed the pager, so the menu sees a pager
        // that already has its pages.
        binding.bbl.setViewPager(binding.viewPager);

        // The provider can be null, so the token-based refresh runs only when one is available.
        if (ProviderManager.getInstance().getUserModuleProvider() != null) {
            ProviderManager.getInstance().getUserModuleProvider().updateUserInfoByToken();
        }

        // The ad loads only when the ad switch is on and the user is not a VIP.
        if (SwitchKeyUtils.getAdStatus()&&!UserInfoUtils.getInstance().isVip()) {
            AdShowUtils.getInstance().loadInteractionAd(this, "main_chapin_ad");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key as the load and runs even if no ad was loaded.
        AdShowUtils.getInstance().destroyInteractionAd("main_chapin_ad");
    }


}
