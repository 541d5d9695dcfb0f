package com.zaltabex.libbasecoreui.user;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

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
}
