/*
 * Runs the user's own profile tab. On each resume it fills the header from the cached user record,
 * loads follow, fan, visitor and post counts from the server, and fetches a fresh list of
 * suggested users to greet. Taps route to other screens. The greet entry opens a dialog whose send
 * action posts the greeted ids, stores the returned greeting allowance in the cached user record,
 * and sends each suggested user their greet_word as a private text message. The allowance, the
 * suggested list and the open dialog are fields shared by these callbacks, and each reply updates
 * whichever dialog is currently held.
 */
package com.belbedor.stringchat.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.CommonConfigBean;
import com.belbedor.stringchat.bean.DataNumBean;
import com.belbedor.stringchat.bean.RandomUserBean;
import com.belbedor.stringchat.bean.UnlockBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.login.KFWebViewActivity;
import com.belbedor.stringchat.login.WebViewActivity;
import com.belbedor.stringchat.mine.ChooseLanguageActivity;
import com.belbedor.stringchat.mine.FollowActivity;
import com.belbedor.stringchat.mine.InviteShareActivity;
import com.belbedor.stringchat.mine.MyCommissionActivity;
import com.belbedor.stringchat.mine.MyDynamicActivity;
import com.belbedor.stringchat.mine.MyPhotoAlbumActivity;
import com.belbedor.stringchat.mine.MyProfileActivity;
import com.belbedor.stringchat.mine.MyWalletActivity;
import com.belbedor.stringchat.mine.RealPersonAuthActivity;
import com.belbedor.stringchat.mine.SettingActivity;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.mine.VisitorActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.ToastUtils;
import com.belbedor.stringchat.view.RecommendedTodayDialog;
import com.belbedor.stringchat.view.VipTipsDialog;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_vip_status)
    TextView tv_vip_status;
    @BindView(R.id.auto_iv)
    ImageView auto_iv;
    @BindView(R.id.partner_iv)
    ImageView partner_iv;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_visitor_num)
    TextView tv_visitor_num;
    @BindView(R.id.tv_dynamic_num)
    TextView tv_dynamic_num;


    /**
     * Set when the greet entry builds a dialog, and null until that first tap. Later replies,
     * carrying a new allowance or a new suggested list, are pushed into whichever dialog this
     * holds.
     */
    private RecommendedTodayDialog recommendedTodayDialog;
    /**
     * Replaced wholesale by each random_user reply, possibly with null. writeRandom and
     * toSendMessage both read it as it stands at the moment they run.
     */
    private List<RandomUserBean> randomUserBeanList = new ArrayList<>();//推荐用户
    private String servicePhone;
    /**
     * Remaining greeting allowance. It is seeded from the cached user record in initUserInfo and
     * overwritten by each write_random reply. The greet entry and the dialog's send action both
     * refuse to go on when it is zero or less.
     */
    private int unlockChatNum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Only the customer service lookup runs at view creation. Everything that can change while
        // the user is on other screens is reloaded in onResume instead.
        get_customer_service();
    }

    private void get_customer_service() {
        BaseRequest.getInstance().getApiService()
                .get_customer_service(getBaseParams())
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // A null result leaves servicePhone as it was; any other result is cast to
                        // String and stored.
                        if (baseReponse.getResult() != null) {
                            servicePhone = (String) baseReponse.getResult();
                        }
                    }

                    // Errors and failures are ignored, so servicePhone keeps its previous value.
                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    /**
     * Posts the ids of the current suggested users as one comma-joined string. The reply carries
     * the new greeting allowance.
     */
    private void writeRandom() {
        StringBuilder uids = new StringBuilder();
        for (RandomUserBean randomUserBean : randomUserBeanList) {
            uids.append(randomUserBean.user_id + ",");
        }
        String userIds = uids.toString();
        // The loop leaves a trailing comma that is cut here. For example, users 12 and 34 give
        // "12,34," and then "12,34". An empty list sends an empty string.
        if (userIds.endsWith(",")) {
            userIds = userIds.substring(0, userIds.length() - 1);
        }
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("user_ids", userIds);
        BaseRequest.getInstance().getApiService()
                .write_random(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UnlockBean>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseReponse<UnlockBean> unlockBeanBaseReponse) {
                        // On success, the allowance from the reply is copied into this field and
                        // into the cached user record, so initUserInfo on the next resume reads
                        // the same number. Then the open dialog is updated, a new candidate list
                        // is requested and the greetings go out.
                        showTips(getActivity().getResources().getString(R.string.dashan_source));
                        unlockChatNum = unlockBeanBaseReponse.getResult().unlock_chatup;
                        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                        if (userInfoBean != null) {
                            userInfoBean.unlock_chatup = unlockChatNum;
                        }
                        // Called even when the cached record was null, in which case null is
                        // written back.
                        UserManager.getInstance().setUserInfoBean(userInfoBean);
                        if (recommendedTodayDialog != null) {
                            recommendedTodayDialog.setAccost_num(unlockChatNum);
                        }
                        getRandomUserBeans();
                        // toSendMessage walks randomUserBeanList as it is when it runs, so it
                        // greets whichever users that field holds at that moment.
                        toSendMessage();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // A server-supplied message takes priority. An empty or null one falls
                        // back to the generic dashan_err text, which network failures below also
                        // show.
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())) {
                            showTips(tBaseReponse.getMsg());
                        } else {
                            showTips(getActivity().getResources().getString(R.string.dashan_err));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(getActivity().getResources().getString(R.string.dashan_err));
                    }
                });
    }

    /**
     * Sends one private text message per suggested user, addressed by user_id, with that user's
     * greet_word as the body. The send callbacks do nothing, so a failed send leaves no trace on
     * this screen.
     */
    private void toSendMessage() {
        for (RandomUserBean randomUserBean : randomUserBeanList) {
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
            TextMessage textMessage = TextMessage.obtain(randomUserBean.greet_word);
            Message message = Message.obtain(randomUserBean.user_id, conversationType, textMessage);
            IMCenter.getInstance().sendMessage(message, null, null,
                    new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once in initView, so the header, counters and candidate
        // list are re-read each time the fragment returns to the foreground.
        initUserInfo();
        userBaseNum();
        getRandomUserBeans();
    }

    private void userBaseNum() {
        BaseRequest.getInstance().getApiService()
                .user_base(getBaseParams())
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<DataNumBean>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<DataNumBean> dataNumBeanBaseReponse) {
                        // All four counters come from a single user_base reply. On error or
                        // failure they keep whatever they last showed.
                        tv_follow_num.setText(dataNumBeanBaseReponse.getResult().follow_num);
                        tv_dynamic_num.setText(dataNumBeanBaseReponse.getResult().dynamic_num);
                        tv_fans_num.setText(dataNumBeanBaseReponse.getResult().fans_num);
                        tv_visitor_num.setText(dataNumBeanBaseReponse.getResult().visit_num);
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    private void initUserInfo() {
        // The header is left untouched when no user record is cached.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            unlockChatNum = userInfoBean.unlock_chatup;
            // Names longer than six characters are cut to six plus an ellipsis: "Alexandra"
            // becomes "Alexan...". A name of exactly six characters shows unchanged.
            if (userInfoBean.nickname.length() > 6) {
                tv_name.setText(userInfoBean.nickname.substring(0, 6) + "...");
            } else {
                tv_name.setText(userInfoBean.nickname);
            }
            // Keeps an open greet dialog in step with the allowance just re-read from the cache.
            if (recommendedTodayDialog != null) {
                recommendedTodayDialog.setAccost_num(unlockChatNum);
            }
            // Only an is_vip value equal to "one" shows the expiry label with vip_end_time_attr.
            // Anything else, including null, shows the ordinary user label.
            if ("one".equals(userInfoBean.is_vip)) {
                tv_vip_status.setText(getActivity().getResources().getString(R.string.expiration_time) + userInfoBean.vip_end_time_attr);
            } else {
                tv_vip_status.setText(getActivity().getResources().getString(R.string.ordinary_users));
            }
            GlideUtils.loadCircleImage(mActivity, userInfoBean.avatar, iv_head);
            // Comparing against the literal means a null flag hides the badge instead of throwing.
            // Only the value "1" shows the auth or partner badge.
            auto_iv.setVisibility("1".equals(userInfoBean.is_auth) ? View.VISIBLE : View.GONE);
            partner_iv.setVisibility("1".equals(userInfoBean.is_partner) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * One handler serves every listed id, and several ids share a destination. For example, the
     * follow and fan labels and both of their counts all open FollowActivity.
     */
    @OnClick({R.id.ll_head_info, R.id.tv_open_vip, R.id.tv_follow_num, R.id.tv_fans_num,
            R.id.tv_visitor_num, R.id.tv_dynamic_num, R.id.rv_xiangce, R.id.rv_renzheng,
            R.id.rv_zhaoshang, R.id.rv_kefu, R.id.rv_yongjin, R.id.rv_dashan,
            R.id.rv_yuyan, R.id.rv_ziliao, R.id.rv_shezhi, R.id.tv_invite,
            R.id.tv_my_wallet, R.id.tv_follow, R.id.tv_fans,
            R.id.tv_dynamic, R.id.tv_visitor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head_info://头像资料
            case R.id.rv_ziliao:
                openActivity(MyProfileActivity.class);
                break;
            case R.id.tv_open_vip:
                openActivity(VIPCenterActivity.class);
                break;
            case R.id.tv_follow:
            case R.id.tv_follow_num:
            case R.id.tv_fans:
            case R.id.tv_fans_num:
                openActivity(FollowActivity.class);
                break;
            case R.id.tv_visitor:
            case R.id.tv_visitor_num:
                openActivity(VisitorActivity.class);
                break;
            case R.id.tv_dynamic:
            case R.id.tv_dynamic_num:
                openActivity(MyDynamicActivity.class);
                break;
            case R.id.rv_xiangce:
                openActivity(MyPhotoAlbumActivity.class);
                break;
            case R.id.rv_renzheng:
                openActivity(RealPersonAuthActivity.class);
                break;
            case R.id.rv_zhaoshang://招商入驻
                // Shows the kefu_hint toast first, then opens settle_in_url from the cached common
                // config in a web view titled with shenqing_ruzhu.
                ToastUtils.makeText(mActivity, getString(R.string.kefu_hint));
                CommonConfigBean commonConfigBean = UserManager.getInstance().getCommonConfigBean();
                WebViewActivity.actionStar(getContext(), commonConfigBean.settle_in_url, getActivity().getResources().getString(R.string.shenqing_ruzhu));
                break;
            case R.id.rv_kefu://客服
                CommonConfigBean commonConfigBean1 = UserManager.getInstance().getCommonConfigBean();
                // Customer service opens customer_service_url in KFWebViewActivity rather than
                // WebViewActivity.
                KFWebViewActivity.actionStar(getContext(), commonConfigBean1.customer_service_url, getActivity().getResources().getString(R.string.service));
                break;
            case R.id.rv_dashan://打招呼
                // There are three outcomes. With no suggested users it shows zanwu_dashan. With no
                // allowance left it shows nonumberoftimes. Otherwise it builds a new dialog from
                // the current list and count, replacing any earlier dialog held in
                // recommendedTodayDialog.
                if (randomUserBeanList != null && randomUserBeanList.size() > 0) {
                    if (unlockChatNum > 0) {
                        recommendedTodayDialog = new RecommendedTodayDialog(mActivity, randomUserBeanList, unlockChatNum);
                        recommendedTodayDialog.setClickListenerInterface(new RecommendedTodayDialog.ClickListenerInterface() {
                            @Override
                            public void changeUser() {
                                getRandomUserBeans();
                            }

                            @Override
                            public void sendMessage() {
                                // Rechecked at send time because each write_random reply
                                // overwrites the allowance while the dialog stays open, possibly
                                // with zero.
                                if (unlockChatNum > 0) {
                                    writeRandom();
                                } else {
                                    recommendedTodayDialog.dismiss();
                                    showTips(getActivity().getResources().getString(R.string.nonumberoftimes));
                                }
                            }
                        });
                        recommendedTodayDialog.show();
                    } else {
                        showTips(getActivity().getResources().getString(R.string.nonumberoftimes));
                    }
                } else {
                    showTips(getActivity().getResources().getString(R.string.zanwu_dashan));
                }
                break;
            case R.id.rv_yongjin://佣金
                openActivity(MyCommissionActivity.class);
                break;
            case R.id.rv_shezhi://设置
                openActivity(SettingActivity.class);
                break;
            case R.id.tv_invite://邀请好友
                // Inviting friends is limited to VIP users. Others get a dialog whose confirm
                // action opens the VIP centre.
                if (UserManager.getInstance().isVip()) {
                    openActivity(InviteShareActivity.class);
                } else {
                    VipTipsDialog tipsDialog = new VipTipsDialog(mActivity);
                    tipsDialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                        @Override
                        public void toVip() {
                            openActivity(VIPCenterActivity.class);
                        }
                    });
                    tipsDialog.show();
                }
                break;
            case R.id.rv_yuyan://设置语言
                ChooseLanguageActivity.startChooseLanguageActivity(mActivity);
                break;
            case R.id.tv_my_wallet://我的钱包
                openActivity(MyWalletActivity.class);
                break;
        }
    }

    private void getRandomUserBeans() {
        BaseRequest.getInstance().getApiService()
                .random_user(getBaseParams())
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<RandomUserBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<RandomUserBean>> listBaseReponse) {
                        // The reply replaces the list even when it is null or empty, and the greet
                        // entry then reports no users. An open dialog either receives the new list
                        // or is dismissed with the zanwu_dashan tip.
                        randomUserBeanList = listBaseReponse.getResult();
                        if (recommendedTodayDialog != null) {
                            if (randomUserBeanList != null && randomUserBeanList.size() > 0) {
                                recommendedTodayDialog.setRandomUserBeanList(randomUserBeanList);
                            } else {
                                showTips(getActivity().getResources().getString(R.string.zanwu_dashan));
                                recommendedTodayDialog.dismiss();
                            }
                        }
                    }

                    // Errors and failures leave the previous list and any open dialog unchanged.
                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

}
