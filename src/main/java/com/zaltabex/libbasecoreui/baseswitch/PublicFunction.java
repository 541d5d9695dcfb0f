package com.zaltabex.libbasecoreui.baseswitch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_route.UserModuleRoute;

public class PublicFunction {

    /**
     * True when payment is switched off or the user is VIP. Otherwise opens the login page (logged
     * out) or the VIP page (logged in) and returns false.
     */
    public static boolean checkCanNext() {
        if (!SwitchKeyUtils.getPayStatus() || UserInfoUtils.getInstance().isVip()) {
            return true;
        }
        if (UserInfoUtils.getInstance().isLogin()) {
            ARouter.getInstance().build(UserModuleRoute.USER_OPEN_VIP_ACTIVITY).navigation();
        } else {
            ARouter.getInstance().build(UserModuleRoute.USER_LOGIN).navigation();
        }
        return false;
    }
}
