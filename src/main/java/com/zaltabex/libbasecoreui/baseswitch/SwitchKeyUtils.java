package com.zaltabex.libbasecoreui.baseswitch;

import com.google.gson.JsonObject;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener;
import com.zaltabex.libbasecoreui.utils.HttpRequestUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad and payment switches as last fetched for this app and channel. Until the first fetch
 * succeeds, payment counts as on and ads as off.
 */
public class SwitchKeyUtils {

    public static final String KEY_AD_STATUS = "switch_ad_status";
    public static final String KEY_PAY_STATUS = "switch_pay_status";

    /**
     * Fetches the switches of this app and channel, stores them, then tells the listener (the
     * answer's JSON on success); onFailed when the server cannot be reached or refuses.
     */
    public static void getSwitchKey(BaseCallBackListener<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", AppConfigInfo.APPLICATION_ID);
        params.put("channel", AppConfigInfo.CHANNEL);
        HttpRequestUtils.post("app/switch", params, JsonObject.class, new BaseCallBackListener<JsonObject>() {
            @Override
            public void onHandlerStart() {
                listener.onHandlerStart();
            }

            @Override
            public void onSuccess(JsonObject response) {
                MmkvUtils.save(KEY_AD_STATUS, response.get("ad_status").getAsInt() == 1);
                MmkvUtils.save(KEY_PAY_STATUS, response.get("pay_status").getAsInt() == 1);
                listener.onSuccess(response.toString());
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    public static boolean getAdStatus() {
        return MmkvUtils.get(KEY_AD_STATUS, false);
    }

    public static boolean getPayStatus() {
        return MmkvUtils.get(KEY_PAY_STATUS, true);
    }
}
