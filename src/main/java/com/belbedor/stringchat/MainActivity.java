/*
 * Hosts the four main tabs in the fl_main container and ties app-wide chat setup to this screen's
 * lifecycle. initView registers the gift message type with its renderer, the extension config, the
 * notification interceptor and ChatActivity as the conversation screen. It then connects with the
 * stored token and picks the starting tab from the launch intent. initData stores the global
 * config, onResume refreshes the visit badge on every return, and receiveEvent updates the world
 * badge. showTab is the one place tabs switch: it adds or shows the chosen fragment, hides the
 * others and recolours all four labels.
 */
package com.belbedor.stringchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.CommonConfigBean;
import com.belbedor.stringchat.bean.CountVisitNoticeBean;
import com.belbedor.stringchat.bean.MainNumEvent;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.fragment.HomeFragment;
import com.belbedor.stringchat.home.fragment.MineFragment;
import com.belbedor.stringchat.home.fragment.WorldFragment;
import com.belbedor.stringchat.login.MyNotificationInterceptor;
import com.belbedor.stringchat.message.ChatActivity;
import com.belbedor.stringchat.message.FriendsExtensionConfig;
import com.belbedor.stringchat.message.GiftMessageProvider;
import com.belbedor.stringchat.message.MessageFragment;
import com.belbedor.stringchat.message.SendGiftMessageContent;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;

/**
 * The shell after login: a bottom bar over the home, world, message and mine tabs. It loads the
 * global config, connects the chat service with the app's message types, and shows the badges.
 */
public class MainActivity extends BaseActivity {
    /**
     * The four tab labels double as the tab buttons. MainActivity_ViewBinding assigns them and
     * routes their clicks to onClick.
     */
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_world)
    TextView tv_world;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    /**
     * The badge views are changed only through setNum, which hides them for an empty value or "0".
     */
    @BindView(R.id.tv_world_num)
    TextView tv_world_num;
    @BindView(R.id.tv_mine_num)
    TextView tv_mine_num;

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected int setLayoutResourceID() {
        // This layout must contain the six bound ids and the fl_main container that showTab fills.
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // The custom gift content type and the provider that renders it are registered before the
        // connection is opened.
        RongIMClient.registerMessageType(SendGiftMessageContent.class);
        RongConfigCenter.conversationConfig().addMessageProvider(new GiftMessageProvider());
        RongExtensionManager.getInstance().setExtensionConfig(new FriendsExtensionConfig());
        RongConfigCenter.notificationConfig().setInterceptor(new MyNotificationInterceptor(getApplicationContext()));
        // Conversation screens opened through the chat library's routing start ChatActivity.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ChatActivity.class);
        // Both callbacks only log, so a failed connection leaves the screen as it is.
        RongIM.connect(UserManager.getInstance().getRyToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.e("sxl", "融云连接成功" + userId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Log.e("sxl", "融云连接失败" + errorCode);
            }
        });
        // A notification tap arrives with CATEGORY_LAUNCHER and opens the message tab.
        showTab(getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) ? 2 : 0);
    }

    @Override
    protected void initData() {
        // The result is stored in UserManager, where other screens read it.
        getGlobalConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the visit badge updates after returning from another screen.
        countVisitNotice();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent. Any new intent then
        // switches to the message tab.
        setIntent(intent);
        showTab(2);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Object event) {
        // Other event types are ignored. num_dynamic goes to the world badge as a string.
        if (event instanceof MainNumEvent) {
            setNum(tv_world_num, ((MainNumEvent) event).num_dynamic);
        }
    }

    @OnClick({R.id.tv_home, R.id.tv_world, R.id.tv_message, R.id.tv_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                showTab(0);
                break;
            case R.id.tv_world:
                // Opening the world tab clears its badge before switching.
                setNum(tv_world_num, "");
                showTab(1);
                break;
            case R.id.tv_message:
                showTab(2);
                break;
            case R.id.tv_mine:
                showTab(3);
                break;
        }
    }

    /**
     * Each tab's fragment is added the first time it is shown and only hidden afterwards, so its
     * state and lists stay while another tab is on screen.
     */
    private void showTab(int position) {
        // The array order matches newTab's positions and the tags "tab0" to "tab3".
        TextView[] tabs = {tv_home, tv_world, tv_message, tv_mine};
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Fragments are found by tag, so ones the FragmentManager restored after recreation
            // are reused instead of added twice.
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == position) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main, newTab(i), "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.text_color_top : R.color.color_666666));
        }
        // commitNow applies the change at once, so the next call finds new fragments by tag. The
        // state-loss variant allows a commit after state is saved, for example from onNewIntent.
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment newTab(int position) {
        switch (position) {
            case 1:
                return new WorldFragment();
            case 2:
                return new MessageFragment();
            case 3:
                return new MineFragment();
            default:
                // Position 0 and any out-of-range position give the home tab.
                return new HomeFragment();
        }
    }

    private void setNum(TextView textView, String num) {
        textView.setText(num);
        // A null, empty or "0" value hides the badge. For example, "3" shows "3".
        textView.setVisibility(TextUtils.isEmpty(num) || "0".equals(num) ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores the global config that the unlock dialogs, the chat plugins and the web pages read.
     */
    private void getGlobalConfig() {
        BaseRequest.getInstance().getApiService().get_global_config(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<CommonConfigBean>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<CommonConfigBean> baseReponse) {
                        // Failures and error codes are ignored, so the config stored earlier in
                        // UserManager stays.
                        UserManager.getInstance().setCommonConfigBean(baseReponse.getResult());
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    /**
     * The mine tab shows how many visits arrived since the visitor list was last opened.
     */
    private void countVisitNotice() {
        BaseRequest.getInstance().getApiService().count_visit_notice(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<CountVisitNoticeBean>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<CountVisitNoticeBean> baseReponse) {
                        // A missing result leaves the badge unchanged.
                        if (baseReponse.getResult() != null) {
                            setNum(tv_mine_num, baseReponse.getResult().getVisit_num());
                        }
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
