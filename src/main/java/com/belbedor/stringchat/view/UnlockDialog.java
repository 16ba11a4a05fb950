/*
 * A two-choice dialog that offers to unlock something either by becoming VIP or by paying a price.
 * The public constructor fills in the private-chat texts and reads the chat price from the shared
 * config when the dialog is built. Subclasses pass their own title, text and price through the
 * protected constructor. onCreate reuses the common tips layout, turns its cancel button into the
 * VIP choice and its confirm button into the pay choice, and each button dismisses the dialog
 * before it calls the listener.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UserManager;

/**
 * describe：解锁私聊：开通VIP或付费解锁
 */
public class UnlockDialog extends Dialog {

    private Context context;
    private ClickListener clickListener;
    /**
     * String resource ids, handed to setText as ids.
     */
    private final int title, tips;
    private final String money;

    public interface ClickListener {
        void tobeVIP();

        void toPay();
    }

    public UnlockDialog(Context context) {
        this(context, R.string.view_unlock_chat, R.string.view_unlock_chat_tips,
                UserManager.getInstance().getCommonConfigBean().unlock_chat_money);
    }

    /** The same dialog for another unlock: its title, its text and its price. */
    protected UnlockDialog(Context context, int title, int tips, String money) {
        super(context, R.style.custom_dialog_style);
        this.context = context;
        this.title = title;
        this.tips = tips;
        this.money = money;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(tips);
        TextView tvVip = findViewById(R.id.tv_cancel);
        TextView tvPay = findViewById(R.id.tv_confirm);
        tvVip.setText(R.string.view_to_vip);
        // The label is the payment string, the price and the currency string run together, e.g.
        // payment text + "30" + currency text.
        tvPay.setText(context.getString(R.string.payment) + money
                + context.getString(R.string.zuanshi));
        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener must be set before a button is tapped; it is called only after
                // dismiss.
                clickListener.tobeVIP();
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.toPay();
            }
        });
        setCanceledOnTouchOutside(true);
    }
}
