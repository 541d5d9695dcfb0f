/*
 * Builds a three-part title bar in code from two standard attributes read in the constructor: a
 * label pinned left, a centred title and a label pinned right. Only the right label is kept in a
 * field, so setRightTextClick can attach a listener later. The other two views are set up once and
 * cannot be reached afterwards.
 */
package com.zaltabex.libbasecoreui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaltabex.libbasecoreui.listener.OnBaseClick;

/**
 * A title bar: "返回" on the left closes the activity, the title (android:title) in the middle
 * and a text (android:text) on the right whose taps go to setRightTextClick.
 */
public class MyActionBar extends RelativeLayout {

    private final TextView tvRight;

    public MyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute ids must be in ascending order: text comes before title.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.title});
        // getString gives null when the attribute is absent, and setText(null) then shows an empty
        // label.
        String rightText = a.getString(0);
        String title = a.getString(1);
        a.recycle();
        // ConvertUtils.dp2px turns 16 dp into pixels for the screen density, for example 48 px at
        // density 3.0.
        int padding = ConvertUtils.dp2px(16);

        TextView tvBack = new TextView(context);
        tvBack.setText("返回");
        tvBack.setTextColor(Color.parseColor("#2A2A2A"));
        tvBack.setGravity(Gravity.CENTER_VERTICAL);
        tvBack.setPadding(padding, 0, padding, 0);
        tvBack.setOnClickListener(v -> {
            // When the view's context is a wrapper rather than the activity itself, the check
            // fails and the tap does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(tvBack, backParams);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.parseColor("#2A2A2A"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        tvRight = new TextView(context);
        tvRight.setText(rightText);
        tvRight.setTextColor(Color.parseColor("#3685FF"));
        tvRight.setGravity(Gravity.CENTER_VERTICAL);
        tvRight.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(tvRight, rightParams);
    }

    public void setRightTextClick(OnBaseClick<Integer> onBaseClick) {
        // The listener always receives 0. Calling this again replaces the earlier listener,
        // because a view holds only one click listener.
        tvRight.setOnClickListener(v -> onBaseClick.onClick(0));
    }
}
