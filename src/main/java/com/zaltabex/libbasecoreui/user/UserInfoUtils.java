package com.zaltabex.libbasecoreui.user;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_route.UserModuleRoute;

/**
 * The stored login: kept in MMKV as JSON under KEY_USER_INFO, and in memory as the entity parsed
 * from that JSON, so that changes to the entity hold until they are saved.
 */
public class UserInfoUtils {

    private static final String KEY_USER_INFO = "key_user_info";
    private static final UserInfoUtils INSTANCE = new UserInfoUtils();

    private String storedJson = "";
    private UserInfoEntity userInfoEntity;

    public static UserInfoUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the login stored on an earlier run.
     */
    public void localLogin() {
        getUserInfoEntity();
    }

    public UserInfoEntity getUserInfoEntity() {
        String json = MmkvUtils.get(KEY_USER_INFO, "");
        if (!json.equals(storedJson)) {
            storedJson = json;
            userInfoEntity = TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, UserInfoEntity.class);
        }
        return userInfoEntity;
    }

    public void saveUserInfoToLocal(UserInfoEntity entity) {
        MmkvUtils.save(KEY_USER_INFO, GsonUtils.toJson(entity));
    }

    public void clearLoginInfo() {
        MmkvUtils.save(KEY_USER_INFO, "");
    }

    public boolean isLogin() {
        UserInfoEntity entity = getUserInfoEntity();
        return entity != null && !TextUtils.isEmpty(entity.getToken());
    }

    public boolean isVip() {
        return isLogin() && getUserInfoEntity().getUserInfo() != null
                && getUserInfoEntity().getUserInfo().getIs_vip() == 1;
    }

    public boolean isForeverVip() {
        return isLogin() && getUserInfoEntity().getUserInfo() != null
                && getUserInfoEntity().getUserInfo().getIs_forever_vip() == 1;
    }

    /**
     * Whether the account's user name is a mobile number, e.g. 13800000000.
     */
    public boolean isPhoneNum() {
        return isLogin() && getUserInfoEntity().getUserInfo() != null
                && RegexUtils.isMobileSimple(getUserInfoEntity().getUserInfo().getUser_name());
    }

    /**
     * While logged in without a verified phone, opens the bind page: actionType 0 (activate) when
     * the account is a phone number, else 1 (bind a phone and set a password).
     */
    public void checkOrBindPhone() {
        if (!isLogin() || getUserInfoEntity().getUserInfo() == null
                || !TextUtils.isEmpty(getUserInfoEntity().getUserInfo().getPhone())) {
            return;
        }
        ARouter.getInstance()
                .build(UserModuleRoute.BIND_PHONE_ACTIVITY)
                .withInt("actionType", isPhoneNum() ? 0 : 1)
                .navigation();
    }
}
