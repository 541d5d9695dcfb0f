/*
 * Starts AboutUsActivity with an explicit intent from the given context.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;
import android.content.Intent;

import com.zaltabex.libbasecoreui.ui.AboutUsActivity;

/**
 * Opens the base library's own pages.
 */
public class JumpActivityUtils {

    /**
     * 关于我们
     */
    public static void goAboutUsActivity(Context context) {
        // No extras are added; the page reads everything it shows from AppConfigInfo.
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }
}
