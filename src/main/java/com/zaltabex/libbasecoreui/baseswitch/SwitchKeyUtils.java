package com.zaltabex.libbasecoreui.baseswitch;

import com.zaltabex.libbasecoreui.utils.MmkvUtils;

/**
 * The ad and payment switches as last fetched for this app and channel; both off until then.
 */
public class SwitchKeyUtils {

    public static final String KEY_AD_STATUS = "switch_ad_status";
    public static final String KEY_PAY_STATUS = "switch_pay_status";

    public static boolean getAdStatus() {
        return MmkvUtils.get(KEY_AD_STATUS, false);
    }

    public static boolean getPayStatus() {
        return MmkvUtils.get(KEY_PAY_STATUS, false);
    }
}
