package com.zaltabex.module_user.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltabex.lib_provider.ProviderManager;
import com.zaltabex.lib_provider.UserModuleProvider;
import com.zaltabex.module_user.utils.UserModuleInitUtils;

/**
 * The user module's offer to the other modules, created by the router for ProviderManager.
 */
@Route(path = ProviderManager.USER_MODULE_PROVIDER)
public class UserModuleProviderImpl implements UserModuleProvider {

    @Override
    public void updateUserInfoByToken() {
        UserModuleInitUtils.updateUserInfoByToken();
    }
}
