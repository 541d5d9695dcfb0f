package com.zaltabex.libbasecoreui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar and lets the content draw under it.
 */
public class MyStatusBarUtils {

    /**
     * A status bar of the given colour ("#AARRGGBB" or "#RRGGBB") with light icons.
     */
    public static void setStatusBar(Activity activity, String color) {
        setStatusBar(activity, color, 0);
    }

    /**
     * A status bar of the given colour with dark icons, for light pages.
     */
    public static void setStatusBarWhite(Activity activity, String color) {
        setStatusBar(activity, color, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void setStatusBar(Activity activity, String color, int iconFlag) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | iconFlag);
        window.setStatusBarColor(Color.parseColor(color));
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
