/*
 * Low-balance prompt built on ConfirmTipsDialog: the base shows the title, tip and recharge
 * button, and confirming calls the listener's recharge.
 */
package com.belbedor.stringchat.view;

import android.content.Context;

import com.belbedor.stringchat.R;

/**
 * describe：余额不足
 */
public class BalanceNotEnoughDialog extends ConfirmTipsDialog {

    private ClickListener clickListener;

    public interface ClickListener {
        void recharge();
    }

    public BalanceNotEnoughDialog(Context context) {
        super(context, R.string.view_balance_title, context.getText(R.string.view_balance_tips), R.string.gorecharge);
    }

    public void setClickListenerInterface(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    void onConfirm() {
        // Runs after the dialog is dismissed; a listener must be set before the user confirms.
        clickListener.recharge();
    }
}
