/*
 * Fetches the user's invite link and poster, then lets the user copy the link or send it to a
 * WeChat chat. initData calls get_invite_image and stores the link in inviteUrl, which both click
 * handlers read. Until that response has set a non-empty link, copy and share do nothing.
 */
package com.belbedor.stringchat.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.base.MxApplication;
import com.belbedor.stringchat.bean.GetInviteImageBean;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.view.InviteInfoDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * My invite poster and link: the link can be copied or shared to a WeChat chat.
 */
public class InviteShareActivity extends BaseActivity {
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_share)
    TextView tv_share;
    /**
     * Set only by a successful image response; it is null before that.
     */
    private String inviteUrl;

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_invite_share;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.ui_invite));
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that comes before the link has loaded.
                if (TextUtils.isEmpty(inviteUrl)) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clipboard receives plain text labelled "invite_url". The dialog then repeats
                // the copied link after a fixed prefix string.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("invite_url", inviteUrl));
                new InviteInfoDialog(mActivity, getResources().getString(R.string.screens_link_copied) + inviteUrl).show();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat();
            }
        });
    }

    @Override
    protected void initData() {
        BaseRequest.getInstance().getApiService().get_invite_image(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<GetInviteImageBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<GetInviteImageBean> baseReponse) {
                        GetInviteImageBean bean = baseReponse.getResult();
                        inviteUrl = bean.invite_url;
                        tv_url.setText(inviteUrl);
                        // Only the first image in img_arr is shown, and only when the list is
                        // present and non-empty.
                        if (bean.img_arr != null && !bean.img_arr.isEmpty()) {
                            GlideUtils.loadImage(mActivity, bean.img_arr.get(0), iv_image);
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // A server error code shows the server's message; network failures are
                        // ignored.
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    /**
     * Builds a WeChat webpage share for inviteUrl and sends it through the application-wide WeChat
     * API object.
     */
    private void shareToWeChat() {
        if (TextUtils.isEmpty(inviteUrl)) {
            return;
        }
        // If the WeChat app is not installed, a tip is shown instead of a request.
        if (!MxApplication.iWXApi.isWXAppInstalled()) {
            showTips(getResources().getString(R.string.screens_no_wechat));
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = inviteUrl;
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = getResources().getString(R.string.ui_invite);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string ties the reply to this request; the millisecond time keeps it
        // distinct from one share to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat rather than to the moments timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MxApplication.iWXApi.sendReq(req);
    }
}
