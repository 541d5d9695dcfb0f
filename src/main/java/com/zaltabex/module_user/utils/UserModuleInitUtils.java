/*
 * Sets up the user module at startup and refreshes the stored user from the server by token. init
 * stamps the request APP_ID from the package name, restores the local login and configures the
 * social platform settings. updateUserInfoByToken needs the entity that localLogin restores, so it
 * should run after init. It reports its outcome through EventBus: LOGIN_SUCCESS on a refresh,
 * LOGIN_OUT when the token is rejected.
 */
package com.zaltabex.module_user.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.listener.TokenErrorBackListener;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_route.UserModuleRoute;
import com.zaltabex.module_user.constants.PayConfig;
import com.zaltabex.module_user.model.RequestInfoModel;
import com.umeng.socialize.PlatformConfig;

import org.greenrobot.eventbus.EventBus;

public class UserModuleInitUtils {

    /**
     * 初始化
     */
    public static void init(Context context){
        // 初始化AppId（包名）
        RequestInfoModel.APP_ID = "ANDROID_"+context.getPackageName();
        // 初始化本地登录信息
        UserInfoUtils.getInstance().localLogin();
        // 初始化微信登录
        if(!TextUtils.isEmpty(PayConfig.WECHAT_APP_ID) && !TextUtils.isEmpty(PayConfig.WECHAT_APP_SECRET)){
            // WeChat login is configured only when both the id and the secret are non-empty; the
            // two file-provider lines below run regardless. For package "a.b", the authority
            // becomes "a.b.fileProvider".
            PlatformConfig.setWeixin(PayConfig.WECHAT_APP_ID, PayConfig.WECHAT_APP_SECRET);
        }
        // 初始化微信文件共享
        PlatformConfig.setWXFileProvider(context.getPackageName()+".fileProvider");
        // 初始化QQ文件共享
        PlatformConfig.setQQFileProvider(context.getPackageName()+".fileProvider");
    }

    /**
     * 通过token更新用户信息
     */
    public static void updateUserInfoByToken() {
        try {
            // With no restored entity there is no token to send, so the request is skipped without
            // any event.
            if (UserInfoUtils.getInstance().getUserInfoEntity() == null) {
                return;
            }
            RequestInfoModel.getUserInfoNoLifecycle(UserInfoUtils.getInstance().getUserInfoEntity().getToken(), new TokenErrorBackListener<UserInfoEntity.UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoEntity.UserInfoBean userInfoBean) {
                    try {
                        if (userInfoBean != null) {
                            // Only the UserInfo part of the cached entity is replaced, so its
                            // token is kept, and then the whole entity is saved. A null bean
                            // changes nothing and posts nothing.
                            UserInfoUtils.getInstance().getUserInfoEntity().setUserInfo(userInfoBean);
                            // 保存
                            UserInfoUtils.getInstance().saveUserInfoToLocal(UserInfoUtils.getInstance().getUserInfoEntity());
                            LogUtils.d("通过token获取用户信息成功-----");
                            // LOGIN_SUCCESS is posted rather than UPDATE_USER_INFO, so subscribers
                            // treat this refresh like a fresh login.
                            EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_SUCCESS, userInfoBean));
                            // 检测是否需要绑定手机
                            UserInfoUtils.getInstance().checkOrBindPhone();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    LogUtils.d("请求用户信息失败："+msg);
                }

                @Override
                public void onHandlerStart() {
                }

                // Login info is cleared before LOGIN_OUT is posted, so subscribers that reread the
                // login state see a logged-out user; then the login screen opens.
                @Override
                public void tokenError(int code, String msg) {
                    // 清除登录信息
                    UserInfoUtils.getInstance().clearLoginInfo();
                    // 清除成功，发送登录退出消息
                    EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_OUT, null));
                    ARouter.getInstance()
                            .build(UserModuleRoute.USER_LOGIN)
                            .navigation();
                }
            });
        } catch (Exception e) {
            // Exceptions raised while starting the request are only logged, and the caller gets no
            // signal.
            LogUtils.e("通过本地token登录异常：" + e.toString());
        }
    }


}
