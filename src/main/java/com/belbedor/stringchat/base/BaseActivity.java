/*
 * Base activity for screens that subclass it. onCreate applies the app language from the stored
 * "appL" preference or the device language, optionally builds a default title bar, sets and binds
 * the subclass layout, and then calls the subclass hooks in a fixed order. Title-bar setters act
 * on views that exist only when getTitleBarType returns TITLEBAR_DEFAULT. Network helpers start
 * from getBaseParams (token and lang), call BaseRequest's API service through RxHelper, and
 * deliver results on the activity's side. havedUnluck turns a server unlock status into opening a
 * chat, a paid unlock request, or one of several dialogs. EventBus registration is opt-in through
 * isRegisterEventBus and is undone in onDestroy.
 */
package com.belbedor.stringchat.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.UnlockStatusResp;
import com.belbedor.stringchat.bean.UserInfoBean;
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
import com.belbedor.stringchat.util.ActivityUtil;
import com.belbedor.stringchat.util.EventBusUtil;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.StatusBarUtil;
import com.belbedor.stringchat.view.CommonTipsDialog;
import com.belbedor.stringchat.view.LoadingDialog;
import com.belbedor.stringchat.view.RealPersonAuthDialog;
import com.belbedor.stringchat.view.UnlockDialog;
import com.belbedor.stringchat.view.VipTipsDialog;
import com.belbedor.stringchat.view.VipUnlockDialog;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout ID, the title-bar type and three init hooks, and inherit title-bar
 * setters, navigation helpers and the chat-unlock flow.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The five toolbar view fields are assigned only in initTitleBar for TITLEBAR_DEFAULT; for any
     * other type they stay null.
     */
    private TextView _barTitle;
    private TextView _barTvRight;
    /**
     * Set to this at the very start of onCreate; used as the Context for dialogs, observers and
     * RxHelper.
     */
    public Activity mActivity;
    private ViewGroup _barToolbar;
    private ImageView _barBack;
    private ImageView _barIvRight;
    protected ProgressDialog pd;
    protected LoadingDialog progress;
    /**
     * getTitleBarType is compared only against TITLEBAR_DEFAULT, so 0 or any other value means no
     * toolbar.
     */
    protected final int TITLEBAR_NULL = 0;
    protected final int TITLEBAR_DEFAULT = -1;
    /**
     * Non-null once initContentView has created the wrapper; setContentView checks it to decide
     * whether to inflate below the toolbar or replace the content.
     */
    private LinearLayout parentLinearLayout;

    /**
     * Read once, in initTitleBar, before the subclass layout is set.
     */
    protected abstract int getTitleBarType();

    protected abstract void initData();

    protected abstract void initView();

    /**
     * Passed to the overridden setContentView in onCreate, so it lands under the toolbar when one
     * exists.
     */
    protected abstract int setLayoutResourceID();

    /**
     * Runs after ButterKnife binding and before initView and initData, with the state bundle
     * onCreate received.
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ActivityUtil.add(this);
        // Resources.getSystem() reflects the device locale, not the app's, so an earlier language
        // switch inside the app does not change this value.
        String localLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        Log.e("sxl",localLanguage);
        // A non-empty stored preference overrides the device language: exactly "ch" selects "ch",
        // and any other value, for example "en", selects "ko".
        String appL = MKUtil.getString("appL");
        if (!TextUtils.isEmpty(appL)) {
            if (appL.equals("ch")) {
                LanguageUtils.switchLanguage(mActivity, "ch");
            } else {
                LanguageUtils.switchLanguage(mActivity, "ko");
            }
        } else {
            // With no stored preference, device language "zh" maps to "ch" and every other
            // language, such as "en", maps to "ko".
            if (localLanguage.equals("zh")) {
                LanguageUtils.switchLanguage(mActivity, "ch");
            } else {
                LanguageUtils.switchLanguage(mActivity, "ko");
            }
        }
        // Language is switched before any view is inflated. initTitleBar must come before
        // setContentView because it sets parentLinearLayout, which makes the subclass layout
        // append under the toolbar instead of replacing it.
        initTitleBar();
        setContentView(setLayoutResourceID());
        // Binding needs the content views in place, so it follows setContentView.
        ButterKnife.bind(this);
        init(savedInstanceState);
        initView();
        initData();
        // Registration comes last, so sticky events delivered on registration reach
        // receiveStickyEvent only after views and data are initialised.
        initEventBus();
    }

    private void initEventBus() {
        if (isRegisterEventBus()) {
            Log.d("Tag","register");
            EventBusUtil.register(this);
        }
    }

    /**
     * 6.0 以上的机型需要检测动态权限
     */
    protected boolean needCheckP() {
        // Build.VERSION_CODES.M is API level 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns a new HashMap on each call, so callers can add keys such as "uid" without affecting
     * other requests. The map holds whatever getToken returns.
     */
    public Map<String, Object> getBaseParams(){
        Map<String,Object> map = new HashMap<>();

        String token = UserManager.getInstance().getToken();
        map.put("token",token);
        // As in onCreate, an unset preference follows the device language.
        map.put("lang", LanguageUtils.getLang());
        Log.e("zhl","获取token");
        return map;
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        // Status-bar setup runs for every title-bar type, including those without a toolbar.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (getTitleBarType() == TITLEBAR_DEFAULT) {
            // Inflates the toolbar into the new vertical wrapper, so the findViewById calls below
            // find its views.
            initContentView(R.layout.layout_toolbar_default);
            _barToolbar = findViewById(R.id._barToolbar);
            _barBack = findViewById(R.id._barBack);
            _barTitle = findViewById(R.id._barTitle);
            _barTvRight = findViewById(R.id._barTvRight);
            _barIvRight = findViewById(R.id._barIvRight);
        }
        // The null checks skip listener setup when no default toolbar was built.
        if (_barIvRight != null) {
            _barIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rightImageViewClick();
                }
            });
        }
        if (_barTvRight != null) {
            // The default right-text listener does nothing; rightTextViewClick replaces it.
            _barTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Silently does nothing when the activity has no default toolbar.
     */
    protected void rightTextViewClick(View.OnClickListener onClickListener) {
        if (_barTvRight != null) {
            _barTvRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * Invoked by the right image's click listener; override to react.
     */
    protected void rightImageViewClick() {
    }

    /**
     * Clears android.R.id.content, adds one vertical LinearLayout and inflates the given layout as
     * its first child. Exceptions are printed, not rethrown.
     */
    private void initContentView(int layoutID) {
        try {
            ViewGroup contentParent = this.findViewById(android.R.id.content);
            contentParent.removeAllViews();
            // 如果标题栏是内置的,就把布局放入我们的内容。
            parentLinearLayout = new LinearLayout(this);
            parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
            contentParent.addView(parentLinearLayout);
            LayoutInflater.from(this).inflate(layoutID, parentLinearLayout, true);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (parentLinearLayout == null) {
            super.setContentView(layoutResID);
        } else {
            // attachToRoot is true, so the layout is appended after the toolbar. Each further call
            // appends again; nothing is removed.
            LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
        }
    }

    /**
     * titlebar返回按钮点击
     *
     * @param view
     */
    public void onTitleBarBackBtnClick(View view) {
        finish();
    }

    protected void setStatusBarColor(int colorId) {
        StatusBarUtil.setStatusBarColor(this, colorId);
    }

    protected void setAndroidNativeLightStatusBar(boolean dark) {
        StatusBarUtil.setStatusBarDarkTheme(this, dark);
    }

    /**
     * 设置titlebar的标题
     *
     * @param strId
     */
    public void setTitleText(int strId) {
        // Without a default toolbar _barTitle is null; the resulting exception is caught and
        // printed, so the call has no effect. The other setters below behave the same way.
        try {
            _barTitle.setText(getString(strId));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置titlebar的标题
     *
     * @param text
     */
    public void setTitleText(String text) {
        try {
            // Null or empty text is replaced by "", which clears the title.
            if (TextUtils.isEmpty(text)) {
                text = "";
            }

            _barTitle.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置titlebar的背景
     *
     * @param colorId
     */
    public void setTitleBackColor(int colorId) {
        try {
            _barToolbar.setBackgroundColor(ContextCompat.getColor(this, colorId));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置titlebar的字体颜色
     *
     * @param colorId
     */
    public void setTitleFontColor(int colorId) {
        try {
            _barTitle.setTextColor(ContextCompat.getColor(this, colorId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置titlebar的右侧文本
     *
     * @param text
     */
    public void setRightText(String text) {
        // Unlike the int overload, this returns early when there is no toolbar.
        if (_barTvRight == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(text)) {
                text = "";
            }

            _barTvRight.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the activity has no default toolbar.
     */
    public TextView get_barTvRight() {
        return _barTvRight;
    }

    /**
     * 设置titlebar的右侧文本
     *
     * @param strId
     */
    public void setRightText(int strId) {
        try {
            _barTvRight.setText(getString(strId));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置titlebar的右侧文本字体颜色
     *
     * @param colorId
     */
    public void setRightFontColor(int colorId) {
        try {
            _barTvRight.setTextColor(ContextCompat.getColor(this, colorId));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置titlebar的右侧图片
     *
     * @param resId
     */
    public void setRightImg(int resId) {
        try {
            _barIvRight.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取titlebar的右侧imageview
     */
    public ImageView getRightImg() {
        // Null when no default toolbar was built.
        return _barIvRight;
    }

    /**
     * 设置titlebar的右侧图片是否可见
     *
     * @param isVisible
     */
    public void setRightImgVisible(boolean isVisible) {
        try {
            if (isVisible) {
                _barIvRight.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the right image from layout. The back button and right text use
                // INVISIBLE and keep their space.
                _barIvRight.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置titlebar的back按钮是否可见
     *
     * @param isVisible
     */
    public void setBackVisible(boolean isVisible) {
        try {
            if (isVisible) {
                _barBack.setVisibility(View.VISIBLE);
            } else {
                _barBack.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置titlebar的右侧文本是否可见
     *
     * @param isVisible
     */
    public void setTvRightVisible(boolean isVisible) {
        try {
            if (isVisible) {
                _barTvRight.setVisibility(View.VISIBLE);
            } else {
                _barTvRight.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTitleBarRightClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * A null bundle adds no extras; otherwise all its entries are copied into the intent.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(Class<?> pClass, Bundle pBundle,
                                         int requestCode) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the three-argument form with no extras.
     */
    protected void openActivityForResult(Class<?> pClass, int requestCode) {
        openActivityForResult(pClass, null, requestCode);
    }

    /**
     * Null or empty messages are dropped without a toast.
     */
    public void showTips(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies three checks in order. If isCanSeeHomePage fails, the "bukekan" toast is shown. If
     * getIsMask is true, a VIP dialog is shown. Otherwise an unauthenticated target viewed by a
     * boy user gets the "not_auth" toast. Example: is_auth "0" with a non-masked boy user shows
     * "not_auth" and does not open the page.
     */
    public void canSeeHomePage(String mId, String mGender, String mGirlSwitch, String is_vip, String is_auth) {
        if (!UserManager.getInstance().isCanSeeHomePage(mId, mGender, is_auth)) {
            showTips(mActivity.getResources().getString(R.string.bukekan));
            return;
        }
        //在免费开关开启的 并且当前人非vip 提示去开通vip , 反之是VIP  就跳主页
        if (UserManager.getInstance().getIsMask(mGirlSwitch, is_vip)) {
            VipTipsDialog dialog = new VipTipsDialog(mActivity);
            dialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                @Override
                public void toVip() {
                    openActivity(VIPCenterActivity.class);
                }
            });
            dialog.show();
        } else {
            // 未认证时男性用户不能查看主页
            if ("0".equals(is_auth) && UserManager.getInstance().isBoy()) {
                showTips(mActivity.getResources().getString(R.string.not_auth));
                return;
            }
            PersonalHomepageActivity.actionStar(mActivity, mId);
        }
    }

    /**
     * Override to return true to receive events. onCreate and onDestroy both call it, so it must
     * return the same value on each call.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * The parameter type is Object, so this subscriber matches events of any class the bus
     * delivers to Object subscribers. It runs on the main thread and forwards non-null events to
     * receiveStickyEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Object event) {
        if (event == null) return;
        receiveStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Object event) {
        if (event == null) return;
        receiveEvent(event);
    }

    protected void receiveEvent(Object event) {

    }

    protected void receiveStickyEvent(Object event) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches a destroyed activity.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onDestroy();
    }

    /*
     * 根据解锁状态决定进入聊天或弹出对应提示
     * */
    public void havedUnluck(final String uid){
        // Sends the base params plus the target uid. The reply's unlock_status selects the branch
        // below; values other than 1 to 5 do nothing.
        Map<String,Object> params= getBaseParams();
        params.put("uid",uid);
        BaseRequest.getInstance().getApiService().haved_unluck(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UnlockStatusResp>(mActivity,false) {
                    @Override
                    public void onSuccess(BaseReponse<UnlockStatusResp> baseReponse) {
                        switch (baseReponse.getResult().unlock_status){
                            case 1:
                                //1.已解锁 => 直接进入聊天
                                ChatActivity.actionStar(mActivity, Conversation.ConversationType.PRIVATE,uid);
                                break;
                            case 2:
                                //2.直接发起解锁请求
                                unlockChatTouser(uid);
                                break;
                            case 3:
                                //3.提示使用vip解锁
                                String tips = getResources().getString(R.string.buhaoys)+ UserManager.getInstance().getCommonConfigBean().unlock_chat_num+")，"+getResources().getString(R.string.confirm_payment)+UserManager.getInstance().getCommonConfigBean().unlock_chat_money+getResources().getString(R.string.getzuan_jihui);
                                VipUnlockDialog dialog = new VipUnlockDialog(mActivity,tips);
                                dialog.setClickListener(new VipUnlockDialog.ClickListener() {
                                    @Override
                                    public void toPay() {
                                        // Confirming the dialog sends the same paid unlock request
                                        // as status 2.
                                        unlockChatTouser(uid);
                                    }
                                });
                                dialog.show();
                                break;
                            case 4:
                                //判断来源 如果是boy 直接弹付费  如果girl  根据权限判断 弹不同
                                if (UserManager.getInstance().isBoy()){
                                    commonDialog(uid);
                                }else {
                                   if (UserManager.getInstance().isAuth()){
                                       commonDialog(uid);
                                   }else {
                                       RealPersonAuthDialog dialog1 = new RealPersonAuthDialog(mActivity);
                                       dialog1.setClickListener(new RealPersonAuthDialog.ClickListener() {
                                           @Override
                                           public void toAuth() {
                                               openActivity(RealPersonAuthActivity.class);
                                           }
                                       });
                                       dialog1.show();
                                   }
                                }
                                break;
                            case 5:
                                //5.提示去真人认证
                                RealPersonAuthDialog dialog1 = new RealPersonAuthDialog(mActivity);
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


                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // The server message is shown as a toast; an empty message shows nothing.
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }
    /*
     * 聊天请求
     * */
    private void unlockChatTouser(final String id) {
        // Requests a paid unlock for the given uid. A successful reply with code 10005 opens a
        // dialog whose confirm opens MyWalletActivity; any other code that reaches onSuccess opens
        // the chat.
        Map<String,Object> params = getBaseParams();
        params.put("uid",id);
        BaseRequest.getInstance().getApiService().unlock_chat_touser(params).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver(this,true) {
            @Override
            public void onSuccess(BaseReponse baseReponse) {
                if (10005 == baseReponse.getCode()){
                    CommonTipsDialog dialog1 = new CommonTipsDialog(BaseActivity.this, getResources().getString(R.string.perm_must_cancel), getResources().getString(R.string.gorecharge), "", getResources().getString(R.string.yue_buzu));
                    dialog1.setClicklistener(new CommonTipsDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            openActivity(MyWalletActivity.class);
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
                    dialog1.show();
                    // The return keeps the chat from opening after the wallet dialog is shown.
                    return;
                }
                ChatActivity.actionStar(BaseActivity.this, Conversation.ConversationType.PRIVATE,id);
            }

            @Override
            public void onCodeError(BaseReponse tBaseReponse) {
                // Server error messages are shown as a toast, as in havedUnluck.
                showTips(tBaseReponse.getMsg());
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    /**
     * Offers two paths: becoming VIP opens VIPCenterActivity, and paying sends unlockChatTouser
     * for the uid.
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

    /*
     * 获取个人用户信息逻辑
     * */
    public void getUserInfoResp(){
        // Has no callback. The result is written into UserManager on success, so callers see the
        // new info only by reading UserManager after the request completes. Errors and failures
        // leave the stored info unchanged.
        BaseRequest.getInstance().getApiService().getUserInfo(getBaseParams())
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UserInfoBean>(mActivity,false) {
                    @Override
                    public void onSuccess(BaseReponse<UserInfoBean> bean) {
                        UserManager.getInstance().setUserInfoBean(bean.getResult());
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }
}
