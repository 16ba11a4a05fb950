/*
 * Shows a scale-animated pop-up holding a scrollable notice with two tappable links, and reports
 * the user's choice through SubmitClickListener. onViewCreated binds the three text views, builds
 * the notice text in initTvClick, and wires confirm and cancel to call onSubmit with true or
 * false. Each link opens WebViewActivity, passing 1 for the service text and 2 for the private
 * text.
 */
package com.belbedor.stringchat.pop;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.login.WebViewActivity;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class FirstOpenPopWindow extends BasePopupWindow {
    private String own = " - " + this.getClass().getSimpleName() + " - ";
    private TextView tv_content, tv_cancel, tv_confirm;
    /**
     * May stay null, in which case the confirm and cancel buttons do nothing when tapped.
     */
    private SubmitClickListener submitClickListener;

    public FirstOpenPopWindow(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_first_open);
    }

    @Override
    public void onViewCreated(View contentView) {
        tv_content = findViewById(R.id.tv_content);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        // Must run after the views are found, because it writes into tv_content.
        initTvClick();
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing here dismisses the pop-up; closing it is left to the listener.
                if (submitClickListener != null) {
                    submitClickListener.onSubmit(true);

                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (submitClickListener != null) {
                    submitClickListener.onSubmit(false);

                }
            }
        });
    }

    private void initTvClick() {
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A transparent highlight stops a tapped link from leaving a colored background behind.
        tv_content.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        String strMsg = getContext().getString(R.string.user_msg_content);
        SpannableString ss = new SpannableString(strMsg);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_color_top));
        // The intro text is colored over its full length. The pieces appended below do not get
        // this color span.
        ss.setSpan(colorSpan, 0, strMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(ss);

        SpannableString ss1 = new SpannableString(getContext().getString(R.string.user_msg_service));
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in the app_bg color with no underline. The private link below
                // does the same.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.app_bg));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.actionStar(getContext(), 1);
            }
        }, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString ss2 = new SpannableString(getContext().getString(R.string.user_msg_private));

        ss2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.app_bg));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.actionStar(getContext(), 2);
            }
        }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The final text reads, in order: the intro, the joining text, the service link, the
        // connecting word, the private link and a closing full stop.
        tv_content.append(getContext().getString(R.string.user_msg_all));
        tv_content.append(ss1);
        tv_content.append(getContext().getString(R.string.user_msg_and));
        tv_content.append(ss2);
        tv_content.append("。");
        // Replaces the scrolling method set at the start. LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls and the link spans now receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Both the show and dismiss animations scale from the center over 300 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.duration(300))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.duration(300))
                .toDismiss();
    }

    public void setSubmitClickListener(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    /**
     * isSuc is true when confirm is tapped and false when cancel is tapped.
     */
    public interface SubmitClickListener {
        void onSubmit(boolean isSuc);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
