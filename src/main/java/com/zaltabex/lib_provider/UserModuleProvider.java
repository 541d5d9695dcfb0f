package com.zaltabex.lib_provider;

/**
 * What the user module offers the other modules; the user module implements it under
 * ProviderManager.USER_MODULE_PROVIDER.
 */
public interface UserModuleProvider {

    /**
     * Refreshes the stored login's user from the server with its token.
     */
    void updateUserInfoByToken();
}
