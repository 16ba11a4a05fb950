/*
 * One-line text ticker: a ViewFlipper fills the layout, setDatas rebuilds it with one TextView per
 * string, and each flip slides the current line up and out while the next slides in from below.
 * Taps report the tapped line's text and index to the listener.
 */
package com.belbedor.stringchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * describe：文字轮播，逐行向上滚动
 */
public class TextBannerView extends RelativeLayout {

    private ViewFlipper viewFlipper;
    private ITextBannerItemClickListener itemClickListener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewFlipper = new ViewFlipper(context);
        // Time in milliseconds each line stays before the next flip.
        viewFlipper.setFlipInterval(3000);
        // Offsets are in multiples of the view's own height: in from one height below, out to one
        // height above.
        viewFlipper.setInAnimation(slide(1f, 0f));
        viewFlipper.setOutAnimation(slide(0f, -1f));
        addView(viewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // At 500 ms the slide ends well before the next flip at 3000 ms.
        animation.setDuration(500);
        return animation;
    }

    public void setItemOnClickListener(ITextBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Shows one line at a time; more than one line scrolls up every 3 s. A null list clears it.
     */
    public void setDatas(List<String> datas, Context context) {
        // Stopping and emptying first makes a new list replace the old one instead of adding to
        // it.
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            final String text = datas.get(i);
            // Captured per item so each click reports its own text and index.
            final int position = i;
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(0xFFFFEED3);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setDatas still receives
                    // clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(text, position);
                    }
                }
            });
            viewFlipper.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one line there is nothing to flip, and with an empty list the flipper stays blank.
        if (datas.size() > 1) {
            viewFlipper.startFlipping();
        }
    }
}
