package com.zaltabex.libbasecoreui.constants;

public class ConfigConstants {

    /**
     * Keys of values kept in MMKV, stored under their names.
     */
    public enum MMKVKEY {
        // 隐私协议是否已同意
        privacyDialogIsShow
    }
}
