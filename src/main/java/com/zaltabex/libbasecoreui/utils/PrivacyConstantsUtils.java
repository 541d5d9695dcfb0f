/*
 * Holds static settings shared by the agreement pages: colours as hex strings, display texts and
 * permission descriptions, plus an enum naming the three agreement kinds.
 */
package com.zaltabex.libbasecoreui.utils;

import java.util.List;

public class PrivacyConstantsUtils {

    public static String bgColor = "FFFFFF";//隐私协议页面背景色,十六进制字符颜色
    public static String textColor = "000000";//隐私协议页面的字体颜色,十六进制字符颜色
    public static String appName = "";//协议页面中展示的应用名称
    public static String companyName = "";//协议页面中展示的公司名称
    public static String qq = "1000000001";//协议页面中展示的qq号码
    /**
     * No initial value, so this stays null until some caller assigns a list.
     */
    public static List<String> permissionDescData;//协议页面中用的权限描述数据
    public static String vipContent = "";//协议页面中vip功能描述
    public static String vipDesc = "";//协议页面中vip描述

    public enum ProtocolType {
        PRIVACY,//隐私协议
        USER_PROTOCOL,//用户协议
        BUY_PROTOCOL//购买协议
    }


}
