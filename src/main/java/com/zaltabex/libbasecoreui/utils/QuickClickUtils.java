package com.zaltabex.libbasecoreui.utils;

/**
 * Tells a repeated tap from a deliberate one: app-wide, one tap per MIN_DELAY_TIME.
 */
public class QuickClickUtils {

    private static final long MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * True when the last tap that got through was less than 500 ms ago; otherwise the tap gets
     * through and its time is remembered.
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }
}
