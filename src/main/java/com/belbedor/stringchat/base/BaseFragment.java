/*
 * Base class for the app's fragments: it inflates the subclass layout, binds views with
 * ButterKnife, colours the status bar and then hands the root view to the subclass's initView. It
 * also offers helpers that screens share: a reusable progress dialog, toasts, activity launching,
 * request parameters carrying the user token, and opt-in EventBus delivery routed to overridable
 * hooks. The rest is the flow for opening a profile or starting a private chat. A server call
 * reports the unlock status, and each status code leads to opening the chat, paying to unlock, a
 * VIP offer or a real-person authentication prompt.
 */
package com.belbedor.stringchat.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UnlockStatusResp;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.PersonalHomepageActivity;
import com.belbedor.stringchat.language.LanguageUtils;
import com.belbedor.stringchat.message.ChatActivity;
import com.belbedor.stringchat.mine.MyWalletActivity;
import com.belbedor.stringchat.mine.RealPersonAuthActivity;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.EventBusUtil;
import com.belbedor.stringchat.util.StatusBarUtil;
import com.belbedor.stringchat.view.CommonTipsDialog;
import com.belbedor.stringchat.view.RealPersonAuthDialog;
import com.belbedor.stringchat.view.UnlockDialog;
import com.belbedor.stringchat.view.VipTipsDialog;
import com.belbedor.stringchat.view.VipUnlockDialog;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroy, so a view must have been created before the
     * fragment is destroyed.
     */
    private Unbinder unbinder;
    /**
     * Host activity captured on attach; the dialogs, toasts and request observers below use it as
     * their context.
     */
    protected Activity mActivity;
    /**
     * Created lazily on the first showProgressDialog call and reused afterwards, so its message is
     * set only once.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context type throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = LayoutInflater.from(mActivity).inflate(getLayoutId(), container, false);
        // Binding runs before initView so the subclass sees its annotated view fields already
        // filled.
        unbinder = ButterKnife.bind(this, rootView);
        StatusBarUtil.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.transparency));//设置状态栏颜色
        // Subclass setup runs last, after binding and status-bar styling.
        initView(rootView, savedInstanceState);
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView, Bundle savedInstanceState);

    /**
     * Does nothing when the fragment is not attached, so late callbacks cannot show a dialog on a
     * detached screen.
     */
    protected void showProgressDialog() {
        if (available()) {
            // Dismissing first means repeated calls leave a single visible dialog rather than
            // stacking show() calls.
            dismissProgressDialog();
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mActivity);
                progressDialog.setMessage(mActivity.getResources().getString(R.string.loadinged));
            }
            progressDialog.show();
        }
    }

    /**
     * True only while the fragment is added and not detached; network callbacks check it before
     * touching UI.
     */
    public boolean available() {
        return isAdded() && !isDetached();
    }

    protected void dismissProgressDialog() {
        // Safe to call repeatedly or before any dialog was created: each guard makes it a no-op in
        // that case.
        if (getActivity() != null && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns a new map on each call so callers can add keys such as "uid". "lang" is always "ch"
     * or "ko", as LanguageUtils.getLang gives it.
     */
    public Map<String, Object> getBaseParams() {
        Map<String, Object> baseParams = new HashMap<>();

        String token = UserManager.getInstance().getToken();
        baseParams.put("token", token);
        baseParams.put("lang", LanguageUtils.getLang());

        return baseParams;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registration is opt-in through isRegisterEventBus and is paired with the unregister in
        // onDestroy, which checks the same flag.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Subclasses that want onEventBusCome or onStickyEventBusCome must return true here; otherwise
     * neither subscriber method is ever registered.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    public void showTips(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showTips, but the toast is centred on screen.
     */
    public void showTips2(String msg) {
        Toast toast = Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);

    }

    protected void openActivityForResult(Class<?> clazz, int requestCode) {
        openActivityForResult(clazz, null, requestCode);
    }

    /**
     * Uses the fragment's own startActivityForResult, so the result comes back to this fragment's
     * onActivityResult with the given requestCode.
     */
    protected void openActivityForResult(Class<?> clazz, Bundle pBundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Sticky subscriber declared for Object on the main thread; sticky events already posted are
     * delivered on registration, and non-null ones go to receiveStickyEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Object event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Object event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * Empty hooks; subclasses override them to act on the events they care about.
     */
    protected void receiveStickyEvent(Object event) {

    }

    protected void receiveEvent(Object event) {

    }

    /**
     * Opens a user's homepage only if UserManager allows it. A masked profile shows a VIP prompt
     * whose button opens the VIP centre. A male viewer trying to open an unauthenticated profile
     * (is_auth "0") only gets a toast. Otherwise the homepage opens.
     */
    public void canSeeHomePage(String friend_user_id, String friend_gender, String girl_switch, String is_vip, String is_auth) {
        if (UserManager.getInstance().isCanSeeHomePage(friend_user_id, friend_gender, is_auth)) {
            if (UserManager.getInstance().getIsMask(girl_switch, is_vip)) {
                VipTipsDialog dialog = new VipTipsDialog(mActivity);
                dialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                    @Override
                    public void toVip() {
                        openActivity(VIPCenterActivity.class);
                    }
                });
                dialog.show();
            } else {
                if ("0".equals(is_auth) && UserManager.getInstance().isBoy()) {
                    showTips(mActivity.getResources().getString(R.string.not_auth));
                } else {
                    PersonalHomepageActivity.actionStar(mActivity, friend_user_id);
                }
            }

        }
    }

    /**
     * Like canSeeHomePage but skips the visibility and mask checks; only the is_auth "0" plus
     * male-viewer check can stop the homepage from opening.
     */
    public void canSeeHomePageLoc(String friend_user_id, String friend_gender, String girl_switch, String is_vip, String is_auth) {
        {
            if ("0".equals(is_auth) && UserManager.getInstance().isBoy()) {
                showTips(mActivity.getResources().getString(R.string.not_auth));
            } else {
                PersonalHomepageActivity.actionStar(mActivity, friend_user_id);
            }

        }
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        // Unbinding before super.onDestroy releases the ButterKnife view references of this
        // fragment.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Asks the server whether the current user may chat with uid, then acts on the returned
     * unlock_status. Only codes 1 to 5 are handled; any other value does nothing.
     */
    public void havedUnluck(String uid) {
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("uid", uid);
        BaseRequest.getInstance().getApiService().haved_unluck(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UnlockStatusResp>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<UnlockStatusResp> baseReponse) {
                        // The user may have left this fragment while the host activity stays.
                        if (!available()) {
                            return;
                        }
                        int unlock_status = baseReponse.getResult().unlock_status;
                        switch (unlock_status) {
                            case 1:
                                //聊天
                                ChatActivity.actionStar(mActivity, Conversation.ConversationType.PRIVATE, uid);
                                break;
                            case 2:
                                //解锁
                                unlockChatTouser(uid);
                                break;
                            case 3:
                                //VIP用户聊天--解锁之后
                                String desc = getResources().getString(R.string.buhaoys) + UserManager.getInstance().getCommonConfigBean().unlock_chat_num + ")，" +
                                        getResources().getString(R.string.confirm_payment) + UserManager.getInstance().getCommonConfigBean().unlock_chat_money + getResources().getString(R.string.getzuan_jihui);
                                VipUnlockDialog dialog = new VipUnlockDialog(mActivity, desc);
                                dialog.setClickListener(new VipUnlockDialog.ClickListener() {
                                    @Override
                                    public void toPay() {
                                        unlockChatTouser(uid);
                                    }
                                });
                                dialog.show();
                                break;
                            case 4:
                                //未解锁
                                if (UserManager.getInstance().isBoy()) {
                                    //男用户
                                    commonDialog(uid);
                                } else {
                                    //女用户
                                    if (UserManager.getInstance().isAuth()) {
                                        commonDialog(uid);
                                    } else {
                                        RealPersonAuthDialog dialog2 = new RealPersonAuthDialog(getContext());
                                        dialog2.setClickListener(new RealPersonAuthDialog.ClickListener() {
                                            @Override
                                            public void toAuth() {
                                                openActivity(RealPersonAuthActivity.class);
                                            }
                                        });
                                        dialog2.show();
                                    }
                                }
                                break;
                            case 5:
                                //实名认证
                                RealPersonAuthDialog dialog1 = new RealPersonAuthDialog(getContext());
                                dialog1.setClickListener(new RealPersonAuthDialog.ClickListener() {
                                    @Override
                                    public void toAuth() {
                                        openActivity(RealPersonAuthActivity.class);
                                    }
                                });
                                dialog1.show();
                                break;
                        }
                    }

                    // Server-side error codes and transport failures are both shown as a short
                    // toast with their message.
                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        showTips(baseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Requests the paid unlock of a chat with uid; it is reached from status 2 directly or from
     * the pay buttons of the VIP and unlock dialogs.
     */
    private void unlockChatTouser(String uid) {
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("uid", uid);
        BaseRequest.getInstance().getApiService().unlock_chat_touser(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity, true) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // Code 10005 arrives through onSuccess and opens a tips dialog whose
                        // confirm goes to MyWalletActivity and whose cancel does nothing; any
                        // other success code opens the private chat.
                        if (10005 == baseReponse.getCode()) {
                            //余额不足需要充值,余额不足
                            CommonTipsDialog dialog = new CommonTipsDialog(mActivity, mActivity.getResources().getString(R.string.perm_must_cancel), mActivity.getResources().getString(R.string.gorecharge), "", mActivity.getResources().getString(R.string.yue_buzu));
                            dialog.setClicklistener(new CommonTipsDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    openActivity(MyWalletActivity.class);
                                }

                                @Override
                                public void doCancel() {

                                }
                            });
                            dialog.show();
                        } else {
                            //成功
                            ChatActivity.actionStar(mActivity, Conversation.ConversationType.PRIVATE, uid);
                        }

                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        showTips(baseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }


    /**
     * Dialog offering two routes: becoming VIP (opens the VIP centre) or paying, which runs
     * unlockChatTouser for the same uid.
     */
    private void commonDialog(String uid) {
        UnlockDialog dialog = new UnlockDialog(mActivity);
        dialog.setClickListener(new UnlockDialog.ClickListener() {
            @Override
            public void tobeVIP() {
                openActivity(VIPCenterActivity.class);
            }

            @Override
            public void toPay() {
                unlockChatTouser(uid);
            }
        });
        dialog.show();
    }
}
