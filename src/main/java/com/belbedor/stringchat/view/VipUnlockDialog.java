/*
 * A confirm-style dialog whose tips come from the caller; on confirm it asks the listener to pay
 * for an unlock.
 */
package com.belbedor.stringchat.view;

import android.content.Context;

import com.belbedor.stringchat.R;

/**
 * describe：VIP次数用完，确认付费解锁
 */
public class VipUnlockDialog extends ConfirmTipsDialog {

    private ClickListener clickListener;

    public interface ClickListener {
        void toPay();
    }

    public VipUnlockDialog(Context context, String tips) {
        super(context, R.string.view_unlock_title, tips, R.string.confirm);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    void onConfirm() {
        // The listener must be set beforehand, because it is called without a null check.
        clickListener.toPay();
    }
}
