package com.zaltabex.module_route;

public class UserModuleRoute {
    /**
     * Shared prefix, so USER_LOGIN is "/usermodule/route/USER_LOGIN".
     */
    private static final String PREFIX = "/usermodule/route/";

    /**
     * 我的页面
     */
    public static final String FRAGMENT_USER_MINE = PREFIX + "FRAGMENT_USER_MINE_SEANCE";

    /**
     * 登录、注册
     */
    public static final String USER_LOGIN = PREFIX + "USER_LOGIN";

    /**
     * 账号信息
     */
    public static final String USER_INFO_ACTIVITY = PREFIX + "USER_INFO_ACTIVITY";

    /**
     * 开通会员
     */
    public static final String USER_OPEN_VIP_ACTIVITY = PREFIX + "USER_OPEN_VIP_ACTIVITY";

    /**
     * 绑定手机、激活手机; extra actionType: 0 activates the phone, 1 binds one with a password.
     */
    public static final String BIND_PHONE_ACTIVITY = PREFIX + "BIND_PHONE_ACTIVITY";
}
