/*
 * The same VIP-or-pay unlock dialog with the WeChat unlock title and text, priced by the shared
 * config's WeChat unlock amount when it is constructed.
 */
package com.belbedor.stringchat.view;

import android.content.Context;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UserManager;

/**
 * describe：解锁微信号：开通VIP或付费解锁
 */
public class UnlockWeChatDialog extends UnlockDialog {

    public UnlockWeChatDialog(Context context) {
        super(context, R.string.view_unlock_wechat, R.string.view_unlock_wechat_tips,
                UserManager.getInstance().getCommonConfigBean().unlock_weixin_money);
    }
}
