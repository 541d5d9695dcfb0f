// Stand-in for the sign-in/share service's PlatformConfig: keeps the platform keys and file provider authorities it is given.
package com.umeng.socialize;

public final class PlatformConfig {

    public static String weixinAppId;
    public static String weixinAppSecret;
    public static String wxFileProvider;
    public static String qqFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}
