/*
 * Real-person verification prompt built on ConfirmTipsDialog: the base shows the title, tip and
 * verify button, and confirming calls the listener's toAuth.
 */
package com.belbedor.stringchat.view;

import android.content.Context;

import com.belbedor.stringchat.R;

/**
 * describe：真人认证提示
 */
public class RealPersonAuthDialog extends ConfirmTipsDialog {

    private ClickListener clickListener;

    public interface ClickListener {
        void toAuth();
    }

    public RealPersonAuthDialog(Context context) {
        super(context, R.string.realpersonauthentication, context.getText(R.string.view_auth_tips), R.string.view_to_auth);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    void onConfirm() {
        // Runs after the dialog is dismissed; a listener must be set before the user confirms.
        clickListener.toAuth();
    }
}
