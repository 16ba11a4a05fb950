/*
 * A bottom sheet that offers four kinds of upload plus a cancel row, and passes the chosen kind to
 * a listener. onCreate binds all five rows to one click handler, which dismisses first and then
 * switches on the id of the tapped view. It also styles the window so the sheet slides in at full
 * width along the bottom of the screen. The listener must be set before any of the four upload
 * rows is tapped.
 */
package com.belbedor.stringchat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belbedor.stringchat.R;

/**
 * describe：选择上传类型（视频、普通照片、红包照片、阅后即焚照片）
 */
public class UpdateVideoDialog extends Dialog {

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void uploadVideo();

        void uploadCommonPhoto();

        void uploadPayPhoto();

        void uploadBurnPhoto();
    }

    public UpdateVideoDialog(Context context) {
        super(context, R.style.dialog_pickerview);
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_video);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the switch means every row closes the sheet, cancel included;
                // cancel's id matches no case, so it only dismisses.
                dismiss();
                switch (v.getId()) {
                    case R.id.tv_video:
                        clickListenerInterface.uploadVideo();
                        break;
                    case R.id.tv_common_photo:
                        clickListenerInterface.uploadCommonPhoto();
                        break;
                    case R.id.tv_pay_photo:
                        clickListenerInterface.uploadPayPhoto();
                        break;
                    case R.id.tv_burn_photo:
                        clickListenerInterface.uploadBurnPhoto();
                        break;
                }
            }
        };
        findViewById(R.id.tv_video).setOnClickListener(listener);
        findViewById(R.id.tv_common_photo).setOnClickListener(listener);
        findViewById(R.id.tv_pay_photo).setOnClickListener(listener);
        findViewById(R.id.tv_burn_photo).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
        Window window = getWindow();
        // getWindow is nullable, and the window styling is skipped when it returns null.
        if (window != null) {
            window.setWindowAnimations(R.style.picker_dialog_anim);
            // Full width with wrapped height, together with bottom gravity, anchors the sheet to
            // the bottom edge of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        setCanceledOnTouchOutside(true);
    }
}
