/*
 * Centered dialog that shows the given text and closes on its single button or on an outside tap.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belbedor.stringchat.R;

public class InviteInfoDialog extends Dialog {
    private String info;

    public InviteInfoDialog(Context context,String info) {
        super(context, R.style.custom_dialog_style);
        this.info=info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_info);
        TextView tv_tips=findViewById(R.id.tv_tips);
        tv_tips.setText(info);

        TextView tv_to_vip=findViewById(R.id.tv_to_vip);
        tv_to_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only dismisses the dialog; it starts nothing else.
                InviteInfoDialog.this.dismiss();
            }
        });
        setCanceledOnTouchOutside(true);




    }
}
