/*
 * A confirm-style tip for a VIP-only feature; its onConfirm hands over to the listener's toVip.
 */
package com.belbedor.stringchat.view;

import android.content.Context;

import com.belbedor.stringchat.R;

/**
 * describe：VIP专属功能提示
 */
public class VipTipsDialog extends ConfirmTipsDialog {

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void toVip();
    }

    public VipTipsDialog(Context context) {
        // getText keeps any styling in the tips resource, which getString would drop.
        super(context, R.string.view_vip_title, context.getText(R.string.view_vip_tips), R.string.view_to_vip);
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    void onConfirm() {
        // The listener must be set before the confirm hook runs.
        clickListenerInterface.toVip();
    }
}
