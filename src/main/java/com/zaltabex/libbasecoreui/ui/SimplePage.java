package com.zaltabex.libbasecoreui.ui;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The base library's pages are built in code: a vertical page whose first row is a back link and
 * the title, set as the activity's content. Callers add their views below it.
 */
class SimplePage {

    static LinearLayout create(Activity activity, String title) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        int padding = dp(activity, 16);
        page.setPadding(padding, padding, padding, padding);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(activity);
        back.setText("返回");
        back.setTextColor(Color.parseColor("#333333"));
        back.setOnClickListener(v -> activity.finish());
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(padding, 0, 0, 0);
        bar.addView(back);
        bar.addView(titleView);
        page.addView(bar);
        activity.setContentView(page);
        return page;
    }

    static TextView text(Activity activity, CharSequence text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        view.setPadding(0, dp(activity, 12), 0, 0);
        return view;
    }

    static int dp(Activity activity, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }
}
