/*
 * Custom view for choosing an age range: it draws a track with two round thumbs labelled with
 * their ages, maps the touch x to an age, and moves the thumb the press lands nearer. smallNum
 * never exceeds bigNum, and both stay within MIN..MAX. The listener hears each change to either
 * end, not each touch event.
 */
package com.belbedor.stringchat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * describe：双向滑动的年龄范围选择条（18-75）
 */
public class DoubleSlideSeekBar extends View {

    private static final int MIN = 18;
    private static final int MAX = 75;
    private int smallNum = MIN;
    private int bigNum = MAX;
    /**
     * True while the lower thumb is being dragged, false for the upper one.
     */
    private boolean dragSmall;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private onRangeListener rangeListener;

    public interface onRangeListener {
        void onRange(int smallNum, int bigNum);
    }

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density turns dp sizes into pixels for the text, thumbs and track.
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13 * density);
    }

    public void setOnRangeListener(onRangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; the height defaults to 50 dp so the labels fit above
        // the thumbs.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (50 * density), heightMeasureSpec));
    }

    private float radius() {
        return 10 * density;
    }

    /**
     * Maps an age to an x inset by one thumb radius at each side, so end thumbs stay fully inside;
     * e.g. width 600 px at density 2 (radius 20) puts 18 at 20 and 75 at 580.
     */
    private float xOf(int num) {
        return radius() + (getWidth() - 2 * radius()) * (num - MIN) / (MAX - MIN);
    }

    /**
     * Inverse of xOf, rounded to the nearest age and clamped, so touches past either end give 18
     * or 75; with the same sizes, x = 300 gives 18 + round(280 * 57 / 560) = 18 + round(28.5) =
     * 47.
     */
    private int numOf(float x) {
        int num = MIN + Math.round((x - radius()) * (MAX - MIN) / (getWidth() - 2 * radius()));
        return Math.max(MIN, Math.min(MAX, num));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits one radius plus 2 dp above the bottom edge, and the labels are drawn
        // above the thumbs.
        float lineY = getHeight() - radius() - 2 * density;
        paint.setStrokeWidth(3 * density);
        paint.setColor(0x33FFFFFF);
        // The full track is drawn first, then the selected stretch between the thumbs over it.
        canvas.drawLine(radius(), lineY, getWidth() - radius(), lineY, paint);
        paint.setColor(0xFFF1CA98);
        canvas.drawLine(xOf(smallNum), lineY, xOf(bigNum), lineY, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(xOf(smallNum), lineY, radius(), paint);
        canvas.drawCircle(xOf(bigNum), lineY, radius(), paint);
        canvas.drawText(String.valueOf(smallNum), xOf(smallNum), lineY - radius() - 6 * density, paint);
        canvas.drawText(String.valueOf(bigNum), xOf(bigNum), lineY - radius() - 6 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int num = numOf(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                int toSmall = Math.abs(num - smallNum);
                int toBig = Math.abs(num - bigNum);
                // On a tie, with both thumbs on one age or a press exactly midway, the lower thumb
                // is taken for presses below it or at MAX, else the upper one; so thumbs stacked
                // at 75 can still be pulled apart downward. E.g. both at 40: press 38 moves the
                // lower, press 42 the upper.
                dragSmall = toSmall < toBig || (toSmall == toBig && (num < smallNum || num == MAX));
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                break;
            // Other actions, such as cancel, are consumed without changing the range.
            default:
                return true;
        }
        // The dragged thumb cannot pass the other one and stops on the same age.
        if (dragSmall) {
            num = Math.min(num, bigNum);
        } else {
            num = Math.max(num, smallNum);
        }
        // Only a real change redraws and notifies, so moves within one age step stay silent.
        if (num != (dragSmall ? smallNum : bigNum)) {
            if (dragSmall) {
                smallNum = num;
            } else {
                bigNum = num;
            }
            invalidate();
            if (rangeListener != null) {
                rangeListener.onRange(smallNum, bigNum);
            }
        }
        return true;
    }
}
