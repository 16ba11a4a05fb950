/*
 * Runs a chain of requests from one tap on the chat input: the gift list, then the user's score,
 * then the gift dialog. Choosing a gift calls send_gift, and only after that succeeds is a
 * SendGiftMessageContent sent to the partner, whose successful delivery plays the animation on
 * ChatActivity. The activity, extension and score are stored in fields at each step, so later
 * callbacks read the values left by the latest tap. In every request, a code error or a failure
 * shows a tip and ends the chain at that step.
 */
package com.belbedor.stringchat.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.GiftBean;
import com.belbedor.stringchat.bean.MyInviteRecordBean;
import com.belbedor.stringchat.mine.MyWalletActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.view.BalanceNotEnoughDialog;
import com.belbedor.stringchat.view.SendGiftDialog;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.Map;

/**
 * Gift entry of the chat input: loads the gifts and the balance, opens SendGiftDialog, and after
 * send_gift succeeds sends a gift message to the chat partner and plays its animation.
 */
public class SendGiftPlugin implements IPluginModule {
    /**
     * Set on each tap from the current fragment's activity; the cast means the plugin works only
     * inside ChatActivity, whose helpers and playGift the later steps call.
     */
    private ChatActivity activity;
    private RongExtension extension;
    /**
     * Balance text from my_son_num, refreshed on every tap before the dialog opens.
     */
    private String score;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.chat_gift);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getResources().getString(R.string.chat_gift);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        this.activity = (ChatActivity) currentFragment.getActivity();
        this.extension = extension;
        // The gift list is fetched again on every tap; only a successful response moves on to the
        // balance request.
        BaseRequest.getInstance().getApiService().all_gift_list(activity.getBaseParams())
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(new BaseObserver<List<GiftBean>>(activity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<GiftBean>> listBaseReponse) {
                        getMySonNum(listBaseReponse.getResult());
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        activity.showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        activity.showTips(errorMsg);
                    }
                });
    }

    /**
     * Runs only after the gift list arrived and carries it along, so the dialog opens with both
     * the list and a fresh score.
     */
    private void getMySonNum(final List<GiftBean> gifts) {
        BaseRequest.getInstance().getApiService().my_son_num(activity.getBaseParams())
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(new BaseObserver<MyInviteRecordBean>(activity, false) {
                    @Override
                    public void onSuccess(BaseReponse<MyInviteRecordBean> baseReponse) {
                        // A null result gives a null score, which the send check later treats like
                        // an empty balance and routes to the balance dialog.
                        score = baseReponse.getResult() == null ? null : baseReponse.getResult().score;
                        showGiftDialog(gifts);
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        activity.showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        activity.showTips(errorMsg);
                    }
                });
    }

    private void showGiftDialog(List<GiftBean> gifts) {
        // The dialog receives the same score that the send check reads from the field, so both see
        // the value from this tap.
        SendGiftDialog sendGiftDialog = new SendGiftDialog(activity, gifts, score);
        sendGiftDialog.setClickListenerInterface(new SendGiftDialog.ClickListenerInterface() {
            @Override
            public void doRecharge() {
                activity.startActivity(new Intent(activity, MyWalletActivity.class));
            }

            @Override
            public void sendGift(int gift_id, String img, String svgImage, String name) {
                // As on the homepage: an empty or "0" balance opens the balance dialog instead.
                if (!TextUtils.isEmpty(score) && !"0".equals(score)) {
                    send_gift(gift_id, img, svgImage, name);
                } else {
                    showBalanceNotEnough();
                }
            }
        });
        sendGiftDialog.show();
    }

    /**
     * Used both by the local zero-balance check and by the server's 10005 reply; its recharge
     * button opens MyWalletActivity, as the gift dialog's does.
     */
    private void showBalanceNotEnough() {
        BalanceNotEnoughDialog dialog = new BalanceNotEnoughDialog(activity);
        dialog.setClickListenerInterface(new BalanceNotEnoughDialog.ClickListener() {
            @Override
            public void recharge() {
                activity.startActivity(new Intent(activity, MyWalletActivity.class));
            }
        });
        dialog.show();
    }

    private void send_gift(int gift_id, final String img, final String svgImage, final String name) {
        // Starts from the common request parameters and adds the gift, the receiver and a fixed
        // count of one per send.
        Map<String, Object> params = activity.getBaseParams();
        params.put("gift_id", gift_id);
        // The receiver is the conversation target stored with the extension at tap time.
        params.put("friend_id", extension.getTargetId());
        params.put("num", 1);
        BaseRequest.getInstance().getApiService().send_gift(params)
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(new BaseObserver<MyInviteRecordBean>(activity, false) {
                    @Override
                    public void onSuccess(BaseReponse<MyInviteRecordBean> baseReponse) {
                        // 10005 (balance too low) arrives here, not in onCodeError.
                        if (10005 == baseReponse.getCode()) {
                            showBalanceNotEnough();
                            return;
                        }
                        // Shows the server's message, or the local zengsong_source string when it
                        // is empty.
                        activity.showTips(TextUtils.isEmpty(baseReponse.getMsg()) ? activity.getResources().getString(R.string.zengsong_source) : baseReponse.getMsg());
                        // The chat message is built from the name and image strings the dialog
                        // supplied, and is sent only after the server has accepted the gift.
                        sendGiftMessage(new SendGiftMessageContent(name, img, svgImage));
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        activity.showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        activity.showTips(errorMsg);
                    }
                });
    }

    private void sendGiftMessage(final SendGiftMessageContent content) {
        // The message is addressed to the target and conversation type of the stored extension.
        Message message = Message.obtain(extension.getTargetId(), extension.getConversationType(), content);
        IMCenter.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // The animation plays only once Rong reports the message sent, using the svga
                // string the dialog supplied.
                activity.playGift(content.getSvgaUrl());
            }

            // A send error is ignored: no tip is shown and no animation plays.
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
