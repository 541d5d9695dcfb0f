package com.zaltabex.lib_provider;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Finds the modules' providers through the router, so that no module depends on another's classes.
 */
public class ProviderManager {

    public static final String USER_MODULE_PROVIDER = "/usermodule/provider/USER_MODULE";

    private static final ProviderManager INSTANCE = new ProviderManager();

    public static ProviderManager getInstance() {
        return INSTANCE;
    }

    /**
     * The user module's provider, or null when the user module is not in the app.
     */
    public UserModuleProvider getUserModuleProvider() {
        return (UserModuleProvider) ARouter.getInstance().build(USER_MODULE_PROVIDER).navigation();
    }
}
