/*
 * Splits a number into tens and units and hands each char to its own TabDigit, so each place flips
 * on its own. onTimeChange takes the field selected by the type read once in the constructor and
 * passes it to setNumber with animation. setUpdate(false) makes it ignore ticks, leaving setNumber
 * as the only way to change what is shown. The colour and size setters forward to both digits
 * alike.
 */
package com.zenvatro.libclockwidget.digit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenvatro.libclockwidget.R;
import com.zenvatro.libclockwidget.databinding.ItemClockNumLayoutBinding;
import com.zenvatro.libclockwidget.observer.TimeChangeObserver;

/**
 * A two-digit flip number. As a TimeObserver observer it shows its part of the time (the
 * clockType attribute: hour, minute or second) on each tick while isUpdate is true.
 */
public class ClockNumView extends FrameLayout implements TimeChangeObserver {

    /**
     * Values of the clockType attribute; any value other than TYPE_SECOND or TYPE_MINUTE is
     * treated as hour.
     */
    public static final int TYPE_HOUR = 0;
    public static final int TYPE_MINUTE = 1;
    public static final int TYPE_SECOND = 2;

    private final ItemClockNumLayoutBinding binding;
    private final int type;
    private boolean isUpdate = true;

    public ClockNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this FrameLayout at once, so the digits exist before the text size below is
        // applied.
        binding = ItemClockNumLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClockNumView);
        type = a.getInt(R.styleable.ClockNumView_clockType, TYPE_HOUR);
        // 0 means the attribute is absent, in which case the digits keep their own default size.
        int textSize = a.getDimensionPixelSize(R.styleable.ClockNumView_android_textSize, 0);
        a.recycle();
        if (textSize > 0) {
            setTextSize(textSize);
        }
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Shows number as two digits; only a digit that changes flips.
     */
    public void setNumber(int number, boolean animate) {
        // Only the last two decimal places are shown: 7 gives '0','7', and 123 gives '2','3' (123
        // / 10 = 12, 12 % 10 = 2).
        char high = Character.forDigit(number / 10 % 10, 10);
        char low = Character.forDigit(number % 10, 10);
        // Comparing with the shown char skips a flip when a digit repeats, e.g. 10 to 11 flips
        // only the units.
        if (binding.digitHigh.getChar() != high) {
            binding.digitHigh.setChar(high, animate);
        }
        if (binding.digitLow.getChar() != low) {
            binding.digitLow.setChar(low, animate);
        }
    }

    @Override
    public void onTimeChange(long timestamp, int hour, int minute, int seconds) {
        if (!isUpdate) {
            return;
        }
        if (type == TYPE_SECOND) {
            setNumber(seconds, true);
        } else if (type == TYPE_MINUTE) {
            setNumber(minute, true);
        } else {
            setNumber(hour, true);
        }
    }

    public void setTextColor(int color) {
        binding.digitHigh.setTextColor(color);
        binding.digitLow.setTextColor(color);
    }

    public void setSplitLineColor(int color) {
        binding.digitHigh.setSplitLineColor(color);
        binding.digitLow.setSplitLineColor(color);
    }

    public void setTextSize(int px) {
        binding.digitHigh.setTextSize(px);
        binding.digitLow.setTextSize(px);
    }
}
