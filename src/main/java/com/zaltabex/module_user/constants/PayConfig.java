package com.zaltabex.module_user.constants;

/**
 * Keys of the WeChat open platform app; empty here, so WeChat login is not set up.
 */
public class PayConfig {
    public static final String WECHAT_APP_ID = "";
    public static final String WECHAT_APP_SECRET = "";
}
