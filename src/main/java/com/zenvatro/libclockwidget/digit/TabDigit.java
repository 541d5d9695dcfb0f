package com.zenvatro.libclockwidget.digit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * One flip digit: its character on a card cut by a split line across the middle. An animated
 * change folds the old character's top half down onto the split line, then unfolds the new
 * character's bottom half from it.
 */
public class TabDigit extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private char currentChar = '0';
    private char previousChar = '0';
    /**
     * 0 when a flip starts, 1 when it is done (and at rest).
     */
    private float flipProgress = 1f;
    private ValueAnimator animator;

    public TabDigit(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ConvertUtils.sp2px(40));
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(ConvertUtils.dp2px(1));
    }

    public char getChar() {
        return currentChar;
    }

    public void setChar(char c, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        previousChar = currentChar;
        currentChar = c;
        flipProgress = 1f;
        if (animate) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(600);
            animator.addUpdateListener(animation -> {
                flipProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setSplitLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int px) {
        textPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    /**
     * The card is sized from the text size alone: a digit is about 0.6 of it wide and 1.1 high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = textPaint.getTextSize();
        setMeasuredDimension(resolveSize((int) (size * 0.75f), widthMeasureSpec),
                resolveSize((int) (size * 1.3f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        if (flipProgress < 0.5f) {
            // Top: the new character above the falling flap of the old one. Bottom: still old.
            float flap = mid * (1f - 2f * flipProgress);
            drawHalf(canvas, currentChar, 0, mid - flap, 1f);
            drawHalf(canvas, previousChar, mid - flap, mid, 1f - 2f * flipProgress);
            drawHalf(canvas, previousChar, mid, getHeight(), 1f);
        } else {
            // Top: new. Bottom: the rising flap of the new character over the old one.
            float flap = mid * (2f * flipProgress - 1f);
            drawHalf(canvas, currentChar, 0, mid, 1f);
            drawHalf(canvas, currentChar, mid, mid + flap, 2f * flipProgress - 1f);
            drawHalf(canvas, previousChar, mid + flap, getHeight(), 1f);
        }
        canvas.drawLine(0, mid, getWidth(), mid, linePaint);
    }

    /**
     * Draws c clipped to the band [top, bottom), squeezed vertically by scaleY towards the split
     * line.
     */
    private void drawHalf(Canvas canvas, char c, float top, float bottom, float scaleY) {
        if (bottom <= top) {
            return;
        }
        float mid = getHeight() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.save();
        canvas.clipRect(0, top, getWidth(), bottom);
        canvas.scale(1f, scaleY, getWidth() / 2f, mid);
        canvas.drawText(String.valueOf(c), getWidth() / 2f, mid - (fm.ascent + fm.descent) / 2f, textPaint);
        canvas.restore();
    }
}
