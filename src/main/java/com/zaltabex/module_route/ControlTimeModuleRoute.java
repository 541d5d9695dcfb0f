/*
 * Holds ARouter paths under "/controltime/route/"; CONTROL_TIME_FRAGMENT becomes
 * "/controltime/route/WIDGET_PAGE".
 */
package com.zaltabex.module_route;

public class ControlTimeModuleRoute {
    private static final String PREFIX = "/controltime/route/";

    /**
     * 首页
     */
    public static final String CONTROL_TIME_FRAGMENT=PREFIX+"WIDGET_PAGE";

    public static final String CONTROL_TIME_ACTIVITY=PREFIX+"CONTROL_TIME_ACTIVITY";

}
