package com.zaltabex.lib_data.entity;

/**
 * A logged-in user as the server answers it: the token and the account's details.
 */
public class UserInfoEntity {

    private String token;
    private UserInfoBean user_info;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfo() {
        return user_info;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.user_info = userInfo;
    }

    public static class UserInfoBean {
        private String user_name;
        // The verified phone number, empty until one is bound.
        private String phone;
        private int is_vip;
        private int is_forever_vip;
        private long vip_expire_time;

        public String getUser_name() {
            return user_name;
        }

        public String getPhone() {
            return phone;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getIs_forever_vip() {
            return is_forever_vip;
        }

        public long getVip_expire_time() {
            return vip_expire_time;
        }
    }
}
