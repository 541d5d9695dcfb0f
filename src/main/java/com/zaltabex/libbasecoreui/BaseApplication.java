package com.zaltabex.libbasecoreui;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.zaltabex.libbasecoreui.constants.ConfigConstants;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

/**
 * Base of the app's Application: starts the key-value store, utilcode and the router, then the
 * SDKs that need no consent; the third-party ones wait until the privacy dialog was agreed to.
 */
public class BaseApplication extends Application {

    private static BaseApplication application;

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        MMKV.initialize(this);
        Utils.init(this);
        ARouter.init(this);
        initNormalSdk();
        // On the first run the launcher calls initThirdSdk() once the user agrees.
        if (MmkvUtils.get(ConfigConstants.MMKVKEY.privacyDialogIsShow.name(), false)) {
            initThirdSdk();
        }
    }

    protected void initNormalSdk() {
    }

    public void initThirdSdk() {
    }

    public String getChannel() {
        return "";
    }

    public boolean appIsDebug() {
        return false;
    }
}
