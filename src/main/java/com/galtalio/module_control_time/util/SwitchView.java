/*
 * A toggle switch view drawn from two bitmaps, a background and a slider, read from XML
 * attributes. Touch handling stores the finger's x position and a gesture state, then invalidates;
 * onDraw reads both to draw the slider under the finger while pressed or moving, or at the left or
 * right end by isOpen once released or cancelled. Releasing right of the background's midpoint
 * opens the switch. The listener is called from onDraw, not from touch handling. A view built in
 * code loads no bitmaps, so it measures by default, draws nothing and passes touches to the
 * superclass.
 */
package com.galtalio.module_control_time.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galtalio.module_control_time.R;

//  自定义控件：开关
public class SwitchView extends View {

    private boolean isOpen = false;             //  是否打开
    /**
     * Written by onTouchEvent and read by onDraw; starting at STATE_NONE makes the first draw show
     * the resting position.
     */
    private int state = STATE_NONE;             //  手指点击状态
    private Bitmap backgroundBitmap;            //  背景
    private Bitmap switchSlide;                 //  开关滑块
    private float currentX;                     //  触屏X轴坐标
    private OnSwitchChangedListener switchListener;
    /**
     * Null until the first resting draw, so that draw always counts as a change and reports the
     * initial value.
     */
    private Boolean notifiedOpen;               //  上次通知监听的开关状态
    private Paint paint;

    public static final int STATE_NONE = 0;     //  什么都不做
    public static final int STATE_DOWN = 1;     //  手按下状态
    public static final int STATE_MOVE = 2;     //  手滑动状态
    public static final int STATE_UP = 3;       //  手抬起状态

    /**
     * Called during a draw pass after the view shows the new state, not at the moment the finger
     * lifts.
     */
    interface OnSwitchChangedListener {
        void onSwitchChange(boolean isOpen);
    }

    //  代码创建视图时就调用的构造函数
    public SwitchView(Context context) {
        // No attributes means both bitmaps stay null.
        super(context, null);
    }

    //  在xml 中添加时就会调用这个构造函数
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.switchView_attrs);
        Drawable background = ta.getDrawable(R.styleable.switchView_attrs_background);
        Drawable slide = ta.getDrawable(R.styleable.switchView_attrs_slide);
        backgroundBitmap = convertDrawable2BitmapSimple(background);
        switchSlide = convertDrawable2BitmapSimple(slide);
        // Recycling must come after both drawables are read, since the array is not used
        // afterwards.
        ta.recycle();   //  必须要加
    }

    //  Drawable转换成Bitmap的方式有很多，这种的弊端是：如果这个Drawable是一个图层（即layer-list）那么转换会出错
    public Bitmap convertDrawable2BitmapSimple(Drawable drawable) {
        // Only a BitmapDrawable passes the cast; other drawable types throw ClassCastException,
        // and a null drawable throws NullPointerException on getBitmap.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (backgroundBitmap != null) {
            // The size is the background's pixel size, ignoring the parent's measure specs.
            setMeasuredDimension(backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundBitmap != null) {
            paint = new Paint();
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        }
        //  代码创建的视图没有滑块可画
        if (switchSlide == null) {
            return;
        }
        //  先判断当下手指的状态：按下和滑动时滑块跟随手指，抬起或未触摸时按开关状态绘制
        switch (state) {
            case STATE_DOWN:    //  按下和滑动状态的处理是一样的
            case STATE_MOVE:
                //  判断手指到控件首部的距离，是否大于滑块宽度的一半
                if (currentX > switchSlide.getWidth() / 2F) {
                    //  滑块左边界的位置
                    float leftMove = currentX - switchSlide.getWidth() / 2F;
                    //  滑块左边界的最大值
                    float rightMove = backgroundBitmap.getWidth() - switchSlide.getWidth();
                    //  控制滑块的位置范围
                    float left = leftMove;
                    // Example with a 100 px background and a 40 px slider: a finger at 90 gives
                    // leftMove 70, above the limit 60, so left is 60; a finger at 15 is under half
                    // the slider width and takes the branch that draws at 0.
                    if (leftMove > rightMove) {                      //  当手指的位置大于最大范围时，
                        left = rightMove;                            //  需要把滑块的位置控制在右边的最大值
                    }
                    canvas.drawBitmap(switchSlide, left, 0, paint);
                } else {                                           //  当前滑动的距离不大于一半时
                    //  起始left为0
                    canvas.drawBitmap(switchSlide, 0, 0, paint);
                }
                break;
            case STATE_UP:      //  开关显示状态的判断
            case STATE_NONE:    //  开关显示状态的判断
                // The listener is called on the first draw and then only when the value changes,
                // not on every redraw.
                boolean changed = !Boolean.valueOf(isOpen).equals(notifiedOpen);
                // Recorded before notifying so the next resting draw compares against this value
                // and redraws without a change stay silent.
                notifiedOpen = isOpen;
                if (isOpen) {   //  为真时，开关需要开启
                    if (switchListener != null && changed) {
                        switchListener.onSwitchChange(true);
                    }
                    //  开启时，需要把滑块放在最右边
                    canvas.drawBitmap(switchSlide, backgroundBitmap.getWidth() - switchSlide.getWidth(), 0, paint);
                } else {
                    if (switchListener != null && changed) {
                        switchListener.onSwitchChange(false);
                    }
                    canvas.drawBitmap(switchSlide, 0, 0, paint);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //  代码创建的视图没有背景可比
        if (backgroundBitmap == null) {
            return super.onTouchEvent(event);
        }
        // getAction is not masked, so secondary-pointer actions land in the default branch and are
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentX = event.getX();
                state = STATE_DOWN;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                currentX = event.getX();
                state = STATE_UP;

                //  以背景的中线判断开关是否开启
                if (currentX > backgroundBitmap.getWidth() / 2F) {
                    // With a 100 px background, releasing at 60 opens the switch and releasing at
                    // 30 closes it.
                    isOpen = true;
                } else if (currentX < backgroundBitmap.getWidth()) {
                    isOpen = false;
                }

                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                state = STATE_MOVE;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                //  手势被父布局拦截时，滑块回到原来的开关状态
                state = STATE_UP;
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }


    //  设置开关状态变化的监听
    public void setOnChangeListener(SwitchView.OnSwitchChangedListener switchListener) {
        // Only one listener is kept; a later call replaces it, and null stops notifications
        // because onDraw checks for it.
        this.switchListener = switchListener;
    }
}
