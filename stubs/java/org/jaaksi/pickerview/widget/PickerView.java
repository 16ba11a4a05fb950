// Stand-in for jaaksi pickerview's PickerView: one wheel column of texts; drag or tap a row to move the selection.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

public class PickerView extends View {

    public static int sDefaultVisibleItemCount = 5;
    public static int sDefaultItemSize = 50;
    public static boolean sDefaultIsCirculation = false;
    public static int[] sShadowColors = {0xc0ffffff, 0x80ffffff, 0x00ffffff};
    public static int sOutTextSize = 14;
    public static int sCenterTextSize = 16;
    public static int sCenterColor = Color.BLACK;
    public static int sOutColor = Color.GRAY;

    public interface OnSelectedListener {
        void onSelected(PickerView pickerView, int position);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadowPaint = new Paint();
    private final DefaultCenterDecoration mDecoration = new DefaultCenterDecoration();
    private final int mVisibleCount = sDefaultVisibleItemCount;
    private final float mItemHeight;
    private final float mOutTextSize;
    private final float mCenterTextSize;
    private final int mTouchSlop;
    private boolean mCirculation = sDefaultIsCirculation;
    private List<? extends CharSequence> mItems = Collections.emptyList();
    private int mSelected;
    private int mDownSelected;
    private float mOffset;
    private float mLastY;
    private float mDownY;
    private OnSelectedListener mListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sDefaultItemSize, getResources().getDisplayMetrics());
        mOutTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sOutTextSize, getResources().getDisplayMetrics());
        mCenterTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sCenterTextSize, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIsCirculation(boolean isCirculation) {
        mCirculation = isCirculation;
        invalidate();
    }

    public void setItems(List<? extends CharSequence> items) {
        mItems = items;
        setSelectedPosition(mSelected);
    }

    public void setSelectedPosition(int position) {
        mSelected = Math.max(0, Math.min(position, mItems.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    private int index(int i) {
        int n = mItems.size();
        if (n == 0) return -1;
        if (mCirculation) return (i % n + n) % n;
        return i < 0 || i >= n ? -1 : i;
    }

    private boolean move(int step) {
        int i = index(mSelected + step);
        if (i < 0) return false;
        mSelected = i;
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mItemHeight * mVisibleCount), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        int half = mVisibleCount / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int i = index(mSelected + k);
            if (i < 0) continue;
            float y = centerY + k * mItemHeight + mOffset;
            boolean center = Math.abs(y - centerY) < mItemHeight / 2;
            mPaint.setTextSize(center ? mCenterTextSize : mOutTextSize);
            mPaint.setColor(center ? sCenterColor : sOutColor);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(String.valueOf(mItems.get(i)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
        float top = centerY - mItemHeight / 2;
        float bottom = centerY + mItemHeight / 2;
        mDecoration.drawIndicator(canvas, 0, (int) top, getWidth(), (int) bottom);
        if (sShadowColors != null && top > 0) {
            mShadowPaint.setShader(new LinearGradient(0, 0, 0, top, sShadowColors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), top, mShadowPaint);
            mShadowPaint.setShader(new LinearGradient(0, getHeight(), 0, bottom, sShadowColors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, bottom, getWidth(), getHeight(), mShadowPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mDownSelected = mSelected;
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                while (mOffset > mItemHeight / 2 && move(-1)) mOffset -= mItemHeight;
                while (mOffset < -mItemHeight / 2 && move(1)) mOffset += mItemHeight;
                if (mOffset > 0 && index(mSelected - 1) < 0 || mOffset < 0 && index(mSelected + 1) < 0) mOffset = 0;
                invalidate();
                return true;
            // A release snaps straight to a row here; the library's PickerView keeps scrolling
            // with the fling velocity and animates onto a row.
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    int steps = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    while (steps != 0 && move(Integer.signum(steps))) steps -= Integer.signum(steps);
                    performClick();
                }
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mSelected != mDownSelected && mListener != null) mListener.onSelected(this, mSelected);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
