/*
 * Turns drags on the image into step-by-step deltas. Each move reports how far the finger went
 * since the previous event, measured in raw screen coordinates, and that position becomes the next
 * reference point.
 */
package com.galtalio.module_control_time.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that reports each drag step, in screen pixels, to its OnScaledListener.
 */
public class ScaleImage extends AppCompatImageView {

    /**
     * Raw screen position of the previous down or move event.
     */
    private float lastX;
    private float lastY;
    private OnScaledListener onScaledListener;

    public interface OnScaledListener {
        void onScaled(float dx, float dy, MotionEvent event);
    }

    public ScaleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScaledListener(OnScaledListener onScaledListener) {
        this.onScaledListener = onScaledListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (onScaledListener != null) {
                    // For example, a down at rawX 100 and a move to 130 gives dx 30, and the next
                    // move is measured from 130.
                    onScaledListener.onScaled(event.getRawX() - lastX, event.getRawY() - lastY, event);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        // Returning true for every event, down included, keeps the rest of the gesture's move
        // events coming to this view.
        return true;
    }
}
