/*
 * Feeds build-time values into shared static config and starts the app's modules. initNormalSdk
 * copies BuildConfig values into AppConfigInfo and PrivacyConstantsUtils. initThirdSdk starts the
 * user and widget modules and hands an ad configuration to AdShowUtils. getChannel and appIsDebug
 * report the flavor and debug flag from the same BuildConfig.
 */
package com.zaltabex.moduledev;

import com.zaltabex.lib_ad.AdConfig;
import com.zaltabex.lib_ad.AdShowUtils;
import com.zaltabex.libbasecoreui.BaseApplication;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.module_user.utils.UserModuleInitUtils;
import com.zenvatro.libclockwidget.utils.ClockWidgetModuleInitUtils;
import com.zenvatro.moduleotherwidget.utils.OtherWidgetModuleInitUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void initNormalSdk() {
        // The base setup runs first, and the static fields are filled afterwards.
        super.initNormalSdk();
        // 初始化应用基本信息
        initAppInfo();
        // 初始化隐私政策
        initPrivacy();
    }

    @Override
    public void initThirdSdk() {
        super.initThirdSdk();
        // 初始化登录组件
        UserModuleInitUtils.init(this);
        // 初始化桌面小组件
        ClockWidgetModuleInitUtils.init(this);
        // 初始化其它小组件
        OtherWidgetModuleInitUtils.init(this);
        // 初始化广告配置
        AdConfig config = new AdShowUtils.AdConfigBuilder()
                .setAdAppId("YOUR_AD_APP_ID")
                .setSplashId("YOUR_SPLASH_AD_ID")
                .setInteractionExpressId("YOUR_INTERACTION_AD_ID")
                .builder();
        // UserMineFragment's banner loading and destroyBanner calls go through this same
        // AdShowUtils instance.
        AdShowUtils.getInstance().initAdConfig(this, false, config);
    }

    /**
     * 初始化应用基本信息
     */
    private void initAppInfo(){
        // These are static fields, so anything that reads AppConfigInfo before initNormalSdk runs
        // sees their defaults.
        AppConfigInfo.APPLICATION_ID = BuildConfig.APPLICATION_ID;
        AppConfigInfo.APP_COMPANY = BuildConfig.COMPANY_NAME;
        AppConfigInfo.APP_DEBUG = BuildConfig.DEBUG;
        AppConfigInfo.APP_NAME = BuildConfig.APP_NAME;
        AppConfigInfo.CHANNEL = BuildConfig.FLAVOR;
        AppConfigInfo.VERSION_CODE = BuildConfig.VERSION_CODE;
    }

    /**
     * 初始化隐私政策
     */
    private void initPrivacy(){
        PrivacyConstantsUtils.appName = BuildConfig.APP_NAME;
        PrivacyConstantsUtils.companyName = BuildConfig.COMPANY_NAME;
        PrivacyConstantsUtils.vipContent = BuildConfig.VIP_CONTENT;
        PrivacyConstantsUtils.vipDesc = BuildConfig.VIP_BUY_DESC;
        // 声明权限使用
        List<String> permissionDescData = new ArrayList<>();
        // Each entry explains one permission, and the list keeps the order in which they are
        // added.
        permissionDescData.add("我们需要获取访问您的悬浮窗授权，用于小组件、浮窗功能。若您拒绝提供该权限，可能导致小组件、浮窗功能无法使用，但不影响其他功能的使用。");
        permissionDescData.add("我们需要获取访问您的手机存储的权限，用于保存或导入您所需要的文件，存储您从本款产品下载的内容为本款产品的基础功能，无此项权限，本款产品软件将无法正常使用，如您不同意此项权限，将无法使用本款产品部分功能及其相关服务。");
        PrivacyConstantsUtils.permissionDescData = permissionDescData;
    }

    /**
     * 获取渠道
     */
    @Override
    public String getChannel(){
        // Returns the same flavor value that initAppInfo copies into AppConfigInfo.CHANNEL, "vivo"
        // in this build.
        return BuildConfig.FLAVOR;
    }

    /**
     * 是否是debug包
     */
    @Override
    public boolean appIsDebug(){
        return BuildConfig.DEBUG;
    }
}
