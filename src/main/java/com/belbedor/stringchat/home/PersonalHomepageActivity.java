/*
 * Shows another user's profile page for the uid passed in the launching Intent, and handles the
 * gated or paid actions offered on it. initView wires the lists, the two tab pagers and the
 * collapsing toolbar, then calls getPersonUserInfo. A successful profile response fills the views
 * through setUserInfo, builds the gift pager, and then starts three requests that store the gift
 * catalogue, the recharge products and score in fields. Click handling later reads those fields
 * and the profile flags, so an action taken before the requests return sees empty lists or null
 * values. Follow, remark, block, unlock and gift actions each send one request and update views or
 * fields in its success callback.
 */
package com.belbedor.stringchat.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.FlexboxAdapter;
import com.belbedor.stringchat.adapter.HomePageDynamicAdapter;
import com.belbedor.stringchat.adapter.HomePagePhotoAdapter;
import com.belbedor.stringchat.adapter.ImageAdapter;
import com.belbedor.stringchat.adapter.ViewPager2Adapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.GiftBean;
import com.belbedor.stringchat.bean.MyInviteRecordBean;
import com.belbedor.stringchat.bean.OrderPayBean;
import com.belbedor.stringchat.bean.RechargeProductBean;
import com.belbedor.stringchat.bean.TagChooseBean;
import com.belbedor.stringchat.bean.UnlockStatusResp;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.fragment.GiftFragment;
import com.belbedor.stringchat.home.fragment.PersonalDataFragment;
import com.belbedor.stringchat.home.fragment.PersonalDynamicFragment;
import com.belbedor.stringchat.message.ChatActivity;
import com.belbedor.stringchat.mine.MyWalletActivity;
import com.belbedor.stringchat.mine.RealPersonAuthActivity;
import com.belbedor.stringchat.mine.TaDynamicActivity;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.LocationManager;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.PermissionUtils;
import com.belbedor.stringchat.util.ToastUtils;
import com.belbedor.stringchat.view.BalanceNotEnoughDialog;
import com.belbedor.stringchat.view.CommonTipsDialog;
import com.belbedor.stringchat.view.HomePageMoreDialog;
import com.belbedor.stringchat.view.InputDialog;
import com.belbedor.stringchat.view.MinSpacingTabLayout;
import com.belbedor.stringchat.view.RealPersonAuthDialog;
import com.belbedor.stringchat.view.RechargeDialog;
import com.belbedor.stringchat.view.SendGiftDialog;
import com.belbedor.stringchat.view.UnlockWeChatDialog;
import com.belbedor.stringchat.view.VipTipsDialog;
import com.belbedor.stringchat.view.VipUnlockDialog;
import com.yanzhenjie.permission.Permission;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonalHomepageActivity extends BaseActivity {

    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;//照片

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.rv_my)
    RecyclerView rv_my;//标签
    @BindView(R.id.rv_ship)
    RecyclerView rv_ship;//关系
    /**
     * Shows the profile's relation_array in rv_ship and is refilled by setUserInfo.
     */
    private FlexboxAdapter relationflexboxAdapter;
    /**
     * Gift catalogue handed to SendGiftDialog. It starts empty and is replaced by getAllGiftList,
     * which runs only after the profile loads, so a dialog opened earlier receives the empty list.
     */
    private List<GiftBean> giftListBeanList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout1)
    MinSpacingTabLayout tabLayout1;
    /**
     * Pages of infoPhone_Fragment_pager, built in initView without waiting for the profile
     * request.
     */
    private List<Fragment> infoFragments;
    private ViewPager2Adapter infoPagerAdapter;
    private HomePageDynamicAdapter homePageDynamicAdapter;
    private HomePagePhotoAdapter homePagePhotoAdapter;
    /**
     * charactersList, relationList and labelList are replaced by reference with the arrays from
     * the profile response and passed to their flexbox adapters.
     */
    private List<TagChooseBean> charactersList = new ArrayList<>();
    private List<TagChooseBean> relationList = new ArrayList<>();
    private List<TagChooseBean> labelList = new ArrayList<>();
    private FlexboxAdapter myflexboxAdapter;
    /**
     * Products offered by RechargeDialog; empty until recharge_good_list succeeds.
     */
    private List<RechargeProductBean> rechargeProductBeanList=new ArrayList<>();
    /**
     * lat and lng go with every profile request. They stay empty strings when the stored
     * islocation flag is "no", and are otherwise read from storage in initView or overwritten by a
     * location fix in permissionCheck.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Id of the profile owner, read from the Intent in initView and sent by every request in this
     * class.
     */
    private String uid;
    /**
     * Set from the profile response. It is shown in full and copied only once unlock_weixin_status
     * is "1".
     */
    private String wxId;
    /**
     * Set from the profile and changed to "1" by a successful unlockUserWexin. With "1", the wx
     * buttons copy wxId instead of starting the unlock check.
     */
    private String unlock_weixin_status;



    /**
     * Starts this screen. The "uid" extra key must match the key initView reads back.
     */
    public static void actionStar(Context context, String uid) {
        Intent intent = new Intent(context, PersonalHomepageActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);

    }

    /**
     * One handler serves every bound button. Several branches read fields that fill in
     * asynchronously, so the result of a tap depends on which requests have already returned.
     */
    @OnClick({R.id.iv_back, R.id.tv_see_wechat, R.id.tv_remarks, R.id.iv_more, R.id.tv_see_wechat2, R.id.tv_dongTai
    , R.id.tv_chat, R.id.tv_photo, R.id.tv_follow, R.id.tv_send_gift})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_see_wechat2:
            case R.id.tv_see_wechat://手机微信号
                // A tap after unlocking copies wxId; before that, the server is asked which unlock
                // route applies.
                if ("1".equals(unlock_weixin_status)) {
                    copyString(wxId);

                } else {
                    havedUnluckWxChat();
                }
                break;
            case R.id.tv_send_gift://赠送礼物
                // The dialog receives the gift list and score as they are at tap time, and either
                // may still be empty or null.
                SendGiftDialog sendGiftDialog = new SendGiftDialog(PersonalHomepageActivity.this, giftListBeanList, score);
                sendGiftDialog.setClickListenerInterface(new SendGiftDialog.ClickListenerInterface() {
                    @Override
                    public void doRecharge() {    //充值
                        showRechargeDialog();
                    }

                    @Override
                    public void sendGift(int gift_id,String img,String svgImage,String name) {  //赠送礼物
                        // The local check blocks only an empty, null or "0" score; any other value
                        // goes to the server, which can still answer 10005 inside send_gift.
                        // Example: a tap before getMySonNum returns has score null and shows the
                        // balance dialog without a request.
                        if (!TextUtils.isEmpty(score) && !"0".equals(score)) {
                            send_gift(gift_id,img,svgImage,name);
                        } else {
                            BalanceNotEnoughDialog dialog = new BalanceNotEnoughDialog(PersonalHomepageActivity.this);
                            dialog.setClickListenerInterface(new BalanceNotEnoughDialog.ClickListener() {
                                @Override
                                public void recharge() {
                                    showRechargeDialog();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
                sendGiftDialog.show();
                break;
            case R.id.tv_remarks://设置备注
                // The typed text goes to aliasUser unchanged, even when it is empty.
                InputDialog inputDialog = new InputDialog(this,
                        getResources().getString(R.string.perm_must_cancel),
                        getResources().getString(R.string.confirm),
                        getResources().getString(R.string.setbeizhu));
                inputDialog.setClicklistener(new InputDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String input) {
                        aliasUser(input);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
                inputDialog.show();
                break;
            case R.id.iv_more://更多
                // Report opens ReportActivity for uid; block calls toLaHei, which closes this
                // screen on success.
                HomePageMoreDialog homePageMoreDialog = new HomePageMoreDialog(PersonalHomepageActivity.this);

                homePageMoreDialog.setClickListenerInterface(new HomePageMoreDialog.ClickListenerInterface() {
                    @Override
                    public void doReport() {
                        ReportActivity.actionStar(PersonalHomepageActivity.this, uid);
                    }

                    @Override
                    public void doBlock() {
                        toLaHei();
                    }
                });
                homePageMoreDialog.show();
                break;
            case R.id.tv_follow://关注
                toFollow();
                break;
            case R.id.tv_photo://相册
                PersonPhotoAlbumActivity.startPersonPhotoAlbumActivity(this, uid);
                break;
            case R.id.tv_dongTai://动态
                // The VIP gate uses the cached UserManager state; the dynamic list's item click
                // repeats the same gate.
                if (UserManager.getInstance().isVip()) {
                    TaDynamicActivity.actionStar(PersonalHomepageActivity.this, uid);
                } else {
                    VipTipsDialog vipTipsDialog = new VipTipsDialog(mActivity);
                    vipTipsDialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                        @Override
                        public void toVip() {
                            openActivity(VIPCenterActivity.class);
                        }
                    });
                    vipTipsDialog.show();
                }
                break;
            case R.id.tv_chat:
                // forever_on is assigned only in setUserInfo. "1" opens the private chat directly,
                // and any other value, or null before the profile loads, goes through havedUnluck.
                if ("1".equals(forever_on)){
                    ChatActivity.actionStar(mActivity, Conversation.ConversationType.PRIVATE, uid);
                }else {
                    havedUnluck(uid);
                }
                break;
        }
    }

    /**
     * Puts the text on the clipboard as a plain-text clip labelled "Label" and shows a tip. In
     * this class it is called only after unlock_weixin_status is "1".
     */
    public void copyString(String copy) {//复制
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);//得到剪贴板管理器
        cmb.setPrimaryClip(ClipData.newPlainText("Label", copy));//在剪贴板中设置内容
        showTips(getResources().getString(R.string.wechat_ycopy));
    }

    /**
     * Reached from the gift dialog and from both balance dialogs. It offers whatever
     * recharge_good_list has stored so far, and choosing a product calls addRecharge.
     */
    private void showRechargeDialog() {//充值弹框
        RechargeDialog rechargeDialog = new RechargeDialog(PersonalHomepageActivity.this, rechargeProductBeanList);
        rechargeDialog.setClickListenerInterface(new RechargeDialog.ClickListener() {
            @Override
            public void recharge(String good_id) {
                addRecharge(good_id);
            }
        });
        rechargeDialog.show();
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
    /**
     * Order matters here. uid must be read before the fragments and requests that carry it, and
     * every adapter must be attached before getPersonUserInfo, because its success callback pushes
     * data into them.
     */
    @Override
    protected void initView() {

        // If the extra is absent, uid stays null and is passed on as null.
        if (getIntent() != null) {
            uid = getIntent().getStringExtra("uid");
        }

        // rv_my, rv_ship and rv_like each get their own FlexboxLayoutManager, because a
        // RecyclerView layout manager can belong to only one view. All three wrap items in rows
        // starting at the left.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置子view在主轴上面的对齐方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv_my.setLayoutManager(layoutManager);

        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        layoutManager1.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        //设置子view在主轴上面的对齐方式
        layoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        rv_ship.setLayoutManager(layoutManager1);

        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        layoutManager2.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager2.setFlexWrap(FlexWrap.WRAP);
        //设置子view在主轴上面的对齐方式
        layoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        infoFragments = new ArrayList<>();
        // arr_title[position] labels the fragment at the same index in infoFragments, so both need
        // one entry per page.
        final String[] arr_title = {getResources().getString(R.string.dynamic),getResources().getString(R.string.information)};

        infoFragments.add(PersonalDataFragment.newInstance(uid));
        infoFragments.add(PersonalDynamicFragment.newInstance(uid));
        // Hosts the two info pages; their tabs come from the mediator attached below.
        infoPagerAdapter = new ViewPager2Adapter(this, infoFragments);
        infoPhone_Fragment_pager.setAdapter(infoPagerAdapter);
        // Tab styling follows selection. The listener casts getCustomView to TextView, so it
        // relies on onConfigureTab having set a TextView on each tab.
        tabLayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTitle = (TextView) tab.getCustomView();
                // applyDimension with COMPLEX_UNIT_PX returns its value unchanged, so this sets
                // 16sp; the unselected branch sets 14sp the same way.
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
                tabTitle.getPaint().setFakeBoldText(true);
                tabTitle.setTextColor(mActivity.getResources().getColor(R.color.color_ffeed3));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTitle = (TextView) tab.getCustomView();
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14, getResources().getDisplayMetrics()));
                tabTitle.getPaint().setFakeBoldText(false);
                tabTitle.setTextColor(mActivity.getResources().getColor(R.color.text_color_top));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Builds one TextView title per adapter position, 0 and 1 here, taking its text from
        // arr_title.
        new TabLayoutMediator(tabLayout1, infoPhone_Fragment_pager, new TabLayoutMediator.TabConfigurationStrategy() {

            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView tabTitle = new TextView(tabLayout1.getContext());
                tabTitle.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
                tabTitle.setGravity(Gravity.CENTER);
                tabTitle.setText(arr_title[position]);
                tabTitle.setAllCaps(true);
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14, getResources().getDisplayMetrics()));
                tab.setCustomView(tabTitle);
            }
        }).attach();
        // Runs on each app bar scroll. offset is 0 when the bar is fully expanded and minus
        // getTotalScrollRange when it is fully collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (-offset == appBarLayout.getTotalScrollRange()) {
                    //已经完全折叠
                    iv_back.setBackgroundResource(R.drawable.icon_back_block);
                    iv_more.setBackgroundResource(R.drawable.icon_more);
                } else if (offset == 0) {
                    //完全展开
                    iv_back.setBackgroundResource(R.drawable.icon_back_block);
                    iv_more.setBackgroundResource(R.drawable.icon_more);

                } else {
                    //正在滑动
                    iv_back.setBackgroundResource(R.drawable.icon_back_block);
                    iv_more.setBackgroundResource(R.drawable.icon_more);

                }
                // The alpha fraction is |offset| divided by the scroll range. Example: offset -150
                // with range 300 gives 0.5, so white at alpha 255 becomes alpha 127; a fully
                // collapsed bar gives 1.0 and opaque white.
                mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), (Math.abs(offset * 1.0f) / appBarLayout.getTotalScrollRange())));
            }
        });

        // rv_like shows characters_array through flexboxAdapter.
        rv_like.setLayoutManager(layoutManager2);
        flexboxAdapter = new FlexboxAdapter(this);
        rv_like.setAdapter(flexboxAdapter);

        //标签
        myflexboxAdapter = new FlexboxAdapter(this);
        rv_my.setAdapter(myflexboxAdapter);



        //关系
        relationflexboxAdapter = new FlexboxAdapter(this);
        rv_ship.setAdapter(relationflexboxAdapter);

        //动态
        homePageDynamicAdapter = new HomePageDynamicAdapter();
        // The view is inflated without a parent, so no root layout params are applied.
        // BaseQuickAdapter shows it while the adapter's data is empty.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        homePageDynamicAdapter.setEmptyView(view);
        // Horizontal strip of dynamics; any item opens the full list, subject to the VIP gate
        // below.
        rv_dongTai.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_dongTai.setAdapter(homePageDynamicAdapter);
        homePageDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserManager.getInstance().isVip()) {
                    TaDynamicActivity.actionStar(PersonalHomepageActivity.this, uid);
                } else {
                    VipTipsDialog vipTipsDialog = new VipTipsDialog(mActivity);
                    vipTipsDialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                        @Override
                        public void toVip() {
                            openActivity(VIPCenterActivity.class);
                        }
                    });
                    vipTipsDialog.show();
                }
            }
        });

        //照片
        homePagePhotoAdapter = new HomePagePhotoAdapter();
        View view2 = LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        homePagePhotoAdapter.setEmptyView(view2);
        rv_photo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_photo.setAdapter(homePagePhotoAdapter);
        // Any photo tap opens the album for uid, whatever the position.
        homePagePhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonPhotoAlbumActivity.startPersonPhotoAlbumActivity(PersonalHomepageActivity.this,uid);
            }
        });
        // When the stored islocation flag is "no", lat and lng stay empty strings. In every other
        // case, including a missing flag, the stored coordinates are used. Both paths request the
        // profile once.
        if (!TextUtils.isEmpty(MKUtil.getString("islocation")) && MKUtil.getString("islocation").equals("no")) {
            getPersonUserInfo();
        }else {
            lat= MKUtil.getString("lat");
            lng= MKUtil.getString("lng");
            getPersonUserInfo();
        }

        // The chat button text depends on the viewer's own gender from UserManager, not on the
        // profile shown.
        if (UserManager.getInstance().isBoy()){
            tv_chat.setText(getResources().getString(R.string.siliao_ta));
        }else {
            tv_chat.setText(getResources().getString(R.string.mianfei_siliao));
        }
    }

    /**
     * Keeps red, green and blue and scales only alpha by fraction, which is meant to lie in 0..1;
     * the int cast truncates. Example: alpha 255 with fraction 0.3 gives 76.5, stored as 76.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = Color.alpha(color);

        alpha = (int) (alpha * fraction);
        return Color.argb(alpha, red, green, blue);
    }
    /**
     * viewPager2Adapter and fragments back the gift pager and are rebuilt on each successful
     * profile response.
     */
    private ViewPager2Adapter viewPager2Adapter;

    private List<Fragment> fragments;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.infoPhone_Fragment_pager)
    ViewPager2 infoPhone_Fragment_pager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;


    /**
     * Requests the profile for uid with the current lat and lng. On success it fills the page,
     * then starts three independent requests whose results land in fields, so their completion
     * order is not fixed.
     */
    private void getPersonUserInfo() {
        Map<String, Object> params = getBaseParams();
        params.put("uid", uid);
        params.put("lng", lng);
        params.put("lat", lat);
        BaseRequest.getInstance()
                .getApiService()
                .user_info(params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<UserInfoBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<UserInfoBean> beanBaseReponse) {
                        setUserInfo(beanBaseReponse.getResult());
                        // Two GiftFragment pages with types "2" and "1", titled by the two strings
                        // added to list below in the same order.
                        fragments= new ArrayList<>();

                        fragments.add(GiftFragment.newInstance("2",uid));
                        fragments.add(GiftFragment.newInstance("1",uid));
                        viewPager2Adapter = new ViewPager2Adapter(PersonalHomepageActivity.this, fragments);
                        viewPager2.setAdapter(viewPager2Adapter);
                        List<String> list = new ArrayList<>();
                        list.add(getResources().getString(R.string.shou_liwu));
                        list.add(getResources().getString(R.string.song_liwu));
                        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
                            @Override
                            public void onConfigureTab(TabLayout.Tab tab, int position) {
                                tab.setText(list.get(position));
                            }
                        }).attach();
                        // These run only after a successful profile load, so until then
                        // giftListBeanList, rechargeProductBeanList and score keep their initial
                        // values.
                        getAllGiftList();
                        recharge_good_list();
                        getMySonNum();

                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        showTips(tBaseReponse.getMsg());
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Reached only through handler message 0. On grant, every location update overwrites lat and
     * lng and sends another profile request. On denial nothing happens and the previous
     * coordinates remain.
     */
    private void permissionCheck() {
        PermissionUtils.requestLocationPermission(mActivity, new PermissionUtils.RequestPermissionCallBack() {
                    @Override
                    public void onRequestPermissionSuccess(List<String> permissions) {
                        LocationManager.getInstance().startLocationService(mActivity, new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation aMapLocation) {
                                lat = String.valueOf(aMapLocation.getLatitude());
                                lng = String.valueOf(aMapLocation.getLongitude());
                                getPersonUserInfo();
                            }
                        });
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {

                    }
                }, Permission.Group.LOCATION);
    }

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_nvshen)
    ImageView iv_nvshen;
    @BindView(R.id.rv_like)
    RecyclerView rv_like;

    @BindView(R.id.nick_name)
    TextView nick_name;//昵称
    /**
     * Raw nickname kept for aliasUser, which appends the new remark to it.
     */
    private String nickName;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;//备注

    @BindView(R.id.tv_sex_age)
    TextView tv_sex_age;//年龄性别
    @BindView(R.id.iv_auth)
    ImageView iv_auth;//是否认证
    @BindView(R.id.tv_wh)
    TextView tv_wh;//身高体重
    @BindView(R.id.tv_work)
    TextView tv_work;//职业
    @BindView(R.id.tv_location)
    TextView tv_location;//地址
    @BindView(R.id.tv_location2)
    TextView tv_location2;
    @BindView(R.id.tv_want_go_city)
    TextView tv_want_go_city;//意向城市
    @BindView(R.id.tv_wechat_num)
    TextView tv_wechat_num;//微信号
    @BindView(R.id.tv_see_wechat)
    TextView tv_see_wechat;//查看微信
    @BindView(R.id.tv_wechat_num2)
    TextView tv_wechat_num2;//微信号
    @BindView(R.id.tv_see_wechat2)
    TextView tv_see_wechat2;//查看微信
    @BindView(R.id.rv_dongTai)
    RecyclerView rv_dongTai;//动态
    @BindView(R.id.tv_oath_info)
    TextView tv_oath_info;//宣言
    /**
     * Adapter for rv_like, filled with characters_array by setUserInfo.
     */
    private FlexboxAdapter flexboxAdapter;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.xsd_num_tv)
    TextView xsd_num_tv;//契合度
    /**
     * Follow state compared against "1". It is set from have_follow and flipped locally by
     * toFollow.
     */
    private String is_follow;

    @BindView(R.id.tv_chat)
    TextView tv_chat;//聊天

    /**
     * Null until setUserInfo runs.
     */
    private String forever_on;//是否专程

    /**
     * Checked before a gift is sent. It is null until getMySonNum or a send_gift result sets it.
     */
    private String score;





    /**
     * Copies one profile response into the views and into the fields that later clicks read. A
     * null bean leaves every view and field untouched.
     */
    private void setUserInfo(UserInfoBean infoBean) {
        if (infoBean != null) {

            // Avatars go to a non-looping banner with a circle indicator on the right;
            // addBannerLifecycleObserver ties the banner to this activity's lifecycle.
            banner.addBannerLifecycleObserver(this).setAdapter(new ImageAdapter(this, infoBean.avatar_arr))
                    .isAutoLoop(false).setIndicator(new CircleIndicator(this))
                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
            forever_on = infoBean.forever_on;
            // Example: similar_rate 87 displays "87%".
            xsd_num_tv.setText(infoBean.similar_rate + "%");
            homePagePhotoAdapter.setNewData(infoBean.photo_array);

            charactersList = infoBean.characters_array;
            flexboxAdapter.updateList(charactersList);

            relationList= infoBean.relation_array;
            relationflexboxAdapter.updateList(relationList);

            labelList= infoBean.label_array;
            myflexboxAdapter.updateList(labelList);

            homePageDynamicAdapter.setNewData(infoBean.dynamic_arr);

            tv_online_status.setText(infoBean.on_line);
            if (infoBean.girl_switch.equals("1")) {
                iv_nvshen.setVisibility(View.VISIBLE);
            } else {
                iv_nvshen.setVisibility(View.GONE);
            }


            nickName = infoBean.nickname;
            // The displayed name comes from UserManager.nickAliasName, which combines nickname and
            // alias_name; nickName keeps only the raw nickname.
            nick_name.setText(UserManager.getInstance().nickAliasName(infoBean.nickname, infoBean.alias_name));

            tv_sex_age.setText(infoBean.age);
            // gender "1" selects the blue colour and boy icon; any other value, including null,
            // selects the other style.
            if ("1".equals(infoBean.gender)) {
                tv_sex_age.setTextColor(getResources().getColor(R.color.color_42baf7));
                tv_sex_age.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_boy,0,0,0);
            } else {
                tv_sex_age.setTextColor(getResources().getColor(R.color.color_ff738e));
                tv_sex_age.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_girl, 0, 0, 0);
            }
            iv_auth.setVisibility("1".equals(infoBean.is_auth) ? View.VISIBLE : View.GONE);
            // Example: height 170 and weight 55 display "170cm·55kg".
            tv_wh.setText(infoBean.height + "cm·" + infoBean.weight + "kg");
            tv_work.setText(getResources().getString(R.string.zhiye) + infoBean.occupation_arr);

            // When forever_on is "1", the city text comes from the stored "city" value instead of
            // point_city and master_city. The distance string comes from the response either way.
            if (forever_on.equals("1")){
                tv_location.setText(MKUtil.getString("city") + "·" + infoBean.distance_str);
                tv_location2.setText(MKUtil.getString("city") + "·" + infoBean.distance_str);
                tv_want_go_city.setText(MKUtil.getString("city"));//意向城市
            }else {
                tv_location.setText(infoBean.point_city + "·" + infoBean.distance_str);
                tv_location2.setText(infoBean.point_city + "·" + infoBean.distance_str);
                tv_want_go_city.setText(infoBean.master_city);//意向城市
            }

            wxId=  infoBean.wx_id;
            unlock_weixin_status=infoBean.unlock_weixin_status;
            // wx_id is kept even while locked, but the views show only six asterisks until
            // unlocking.
            if ("1".equals(infoBean.unlock_weixin_status)) {//1:已解锁
                tv_see_wechat.setText(getResources().getString(R.string.copy));
                tv_see_wechat2.setText(getResources().getString(R.string.copy));
                tv_wechat_num.setText(getResources().getString(R.string.weixinhao) + infoBean.wx_id);
                tv_wechat_num2.setText(getResources().getString(R.string.weixinhao) + infoBean.wx_id);

            } else {//未解锁
                tv_wechat_num.setText(getResources().getString(R.string.weixinhao) + "******");
                tv_wechat_num2.setText(getResources().getString(R.string.weixinhao) + "******");
                tv_see_wechat.setText(getResources().getString(R.string.chakan));
                tv_see_wechat2.setText(getResources().getString(R.string.chakan));
            }

            tv_oath_info.setText(infoBean.bio);//宣言
            // Text, colour and background of the follow button all derive from have_follow;
            // toFollow repeats the same mapping after toggling.
            is_follow = infoBean.have_follow;
            tv_follow.setText("1".equals(infoBean.have_follow) ? getResources().getString(R.string.yiguan) : getResources().getString(R.string.add_guanzhu));
            if ("1".equals(is_follow)) {
                tv_follow.setTextColor(getResources().getColor(R.color.black));
                tv_follow.setBackground(getResources().getDrawable(R.drawable.bg_black_wheit));
            } else {
                tv_follow.setTextColor(getResources().getColor(R.color.white));
                tv_follow.setBackground(getResources().getDrawable(R.drawable.bg_f9e9ce_f1ca98));
            }
        }

    }


    @BindView(R.id.tv_online_status)
    TextView tv_online_status;
    /**
     * Message what 0 starts the location permission flow; other what values are ignored. The
     * no-argument Handler binds to the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    permissionCheck();
                    break;
            }
        }
    };

    @Override
    protected void initData() {

    }

    /**
     * Replaces giftListBeanList with the server list. Errors are silent and keep the previous
     * list.
     */
    private void getAllGiftList() {
        BaseRequest.getInstance().getApiService().all_gift_list(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<GiftBean>>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<GiftBean>> listBaseReponse) {
                        giftListBeanList = listBaseReponse.getResult();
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
     * Creates an order for the chosen product. A non-null order opens OrderPayActivity with its
     * order_sn and price and closes this screen; a null result does nothing.
     */
    private void addRecharge(String good_id){
        Map<String,Object> params = getBaseParams();
        params.put("good_id",good_id);
        BaseRequest.getInstance().getApiService().add_recharge(params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<OrderPayBean>(this,true) {
                    @Override
                    public void onSuccess(BaseReponse<OrderPayBean> baseReponse) {
                        OrderPayBean orderPayBean = baseReponse.getResult();
                        if (orderPayBean != null) {
                            OrderPayActivity.actionStart(PersonalHomepageActivity.this,orderPayBean.order_sn,orderPayBean.price);
                            finish();
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())) {
                            showTips(tBaseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * Sends exactly one gift (num 1) of gift_id to uid. Code 10005 arriving in onSuccess shows the
     * balance dialog. Any other success shows the server message or a default tip, and refreshes
     * score when a result is present.
     */
    private void send_gift(int gift_id,String img,String svgImage,String name) {
        Map<String, Object> params = getBaseParams();
        params.put("gift_id", gift_id);
        params.put("friend_id", uid);
        params.put("num", 1);
        BaseRequest.getInstance().getApiService().send_gift(params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<MyInviteRecordBean>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<MyInviteRecordBean> baseReponse) {
                        if (10005 == baseReponse.getCode()) {//余额不足
                            BalanceNotEnoughDialog dialog = new BalanceNotEnoughDialog(PersonalHomepageActivity.this);
                            dialog.setClickListenerInterface(new BalanceNotEnoughDialog.ClickListener() {
                                @Override
                                public void recharge() {
                                    showRechargeDialog();
                                }
                            });
                            dialog.show();
                        } else {
                            if (!TextUtils.isEmpty(baseReponse.getMsg())) {
                                ToastUtils.makeText(PersonalHomepageActivity.this, baseReponse.getMsg());
                            } else {
                                showTips(getResources().getString(R.string.zengsong_source));
                            }
                            if (baseReponse.getResult()!=null){
                                score= baseReponse.getResult().score;
                            }

                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())) {
                            ToastUtils.makeText(PersonalHomepageActivity.this, tBaseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Only the score from this response is used, and it feeds the gift send check.
     */
    private void  getMySonNum(){
        BaseRequest.getInstance().getApiService().my_son_num(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<MyInviteRecordBean>(this,false) {
                    @Override
                    public void onSuccess(BaseReponse<MyInviteRecordBean> reponse) {
                        MyInviteRecordBean myInviteRecordBean = reponse.getResult();
                        if(myInviteRecordBean != null){
                            score= myInviteRecordBean.score;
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

    /**
     * Replaces rechargeProductBeanList; errors are silent and keep the previous list.
     */
    private void recharge_good_list() {
        BaseRequest.getInstance().getApiService().recharge_good_list(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<RechargeProductBean>>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<RechargeProductBean>> listBaseReponse) {
                        rechargeProductBeanList = listBaseReponse.getResult();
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
     * Asks the server which unlock route applies to uid: 2 unlocks at once, 3 confirms a paid
     * unlock, 4 offers VIP or payment, and 5 asks for real-person auth. Any other status does
     * nothing.
     */
    private void havedUnluckWxChat() {//解锁微信 判断
        Map<String, Object> params = getBaseParams();
        params.put("uid", uid);
        BaseRequest.getInstance().getApiService()
                .haved_unluck_weixin(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UnlockStatusResp>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<UnlockStatusResp> baseReponse) {
                        switch (baseReponse.getResult().unlock_status) {
                            case 2://直接解锁
                                unlockUserWexin();
                                break;
                            case 3://VIP 解锁确认
                                // The dialog text joins string resources with unlock_weixin_num
                                // and unlock_weixin_money from the common config.
                                String vipUnlockDialogContent = getResources().getString(R.string.buhaoys) + UserManager.getInstance().getCommonConfigBean().unlock_weixin_num + ")，"
                                        + getResources().getString(R.string.confirm_payment)
                                        + UserManager.getInstance().getCommonConfigBean().unlock_weixin_money + getResources().getString(R.string.getzuan_jihui);
                                VipUnlockDialog vipUnlockDialog = new VipUnlockDialog(PersonalHomepageActivity.this, vipUnlockDialogContent);
                                vipUnlockDialog.setClickListener(new VipUnlockDialog.ClickListener() {
                                    @Override
                                    public void toPay() {
                                        unlockUserWexin();
                                    }
                                });
                                vipUnlockDialog.show();
                                break;
                            case 4://开通 vip 或付费解锁
                                UnlockWeChatDialog wechatDialog = new UnlockWeChatDialog(PersonalHomepageActivity.this);
                                wechatDialog.setClickListener(new UnlockWeChatDialog.ClickListener() {
                                    @Override
                                    public void tobeVIP() {
                                        openActivity(VIPCenterActivity.class);
                                    }

                                    @Override
                                    public void toPay() {
                                        unlockUserWexin();
                                    }
                                });
                                wechatDialog.show();
                                break;
                            case 5://实人
                                RealPersonAuthDialog realPersonAuthDialog = new RealPersonAuthDialog(PersonalHomepageActivity.this);
                                realPersonAuthDialog.setClickListener(new RealPersonAuthDialog.ClickListener() {
                                    @Override
                                    public void toAuth() {
                                        openActivity(RealPersonAuthActivity.class);
                                    }
                                });
                                realPersonAuthDialog.show();
                                break;
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Performs the unlock. On success it changes only local state and views, so no profile reload
     * is needed and the next tap copies wxId.
     */
    private void unlockUserWexin() {
        Map<String, Object> params = getBaseParams();
        params.put("uid", uid);
        BaseRequest.getInstance().getApiService()
                .unlock_user_wexin(params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, true) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // Here 10005 leads to MyWalletActivity, not to the recharge dialog used
                        // for gifts.
                        if (10005 == baseReponse.getCode()) {
                            CommonTipsDialog commonTipsDialog = new CommonTipsDialog(PersonalHomepageActivity.this,
                                    getResources().getString(R.string.perm_must_cancel),
                                    getResources().getString(R.string.gorecharge), "", getResources().getString(R.string.yue_buzu));
                            commonTipsDialog.setClicklistener(new CommonTipsDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    openActivity(MyWalletActivity.class);
                                }

                                @Override
                                public void doCancel() {

                                }
                            });
                            commonTipsDialog.show();
                        } else {
                            showTips(getResources().getString(R.string.jiesuo_source));
                            // With the flag set, the next tap on either wx button copies instead
                            // of querying the server again.
                            unlock_weixin_status = "1";
                            tv_wechat_num.setText(getResources().getString(R.string.weixinhao) + wxId);
                            tv_wechat_num2.setText(getResources().getString(R.string.weixinhao) + wxId);
                            tv_see_wechat.setText(getResources().getString(R.string.copy));
                            tv_see_wechat2.setText(getResources().getString(R.string.copy));

                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())) {
                            showTips(tBaseReponse.getMsg());
                        } else {
                            showTips(getResources().getString(R.string.jiesuo_err));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Saves remarks as the alias for uid. On success the name shows as nickname plus the remark in
     * parentheses: nickname abc and remark xy give "abc(xy)", and an empty remark gives "abc()".
     */
    private void aliasUser(String remarks) {
        Map<String, Object> params = getBaseParams();
        params.put("uid", uid);
        params.put("name", remarks);
        BaseRequest.getInstance().getApiService()
                .alias_user(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        nick_name.setText(nickName + "(" + remarks + ")");
                    }
                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * First reports the block to the server through forbid_user, then adds uid to the RongIMClient
     * blacklist. The screen closes without waiting for that callback, and a blacklist error is not
     * shown.
     */
    private void toLaHei() {
        Map<String, Object> params = getBaseParams();
        params.put("uid", uid);
        BaseRequest.getInstance().getApiService().forbid_user(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        RongIMClient.getInstance().addToBlacklist(uid, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("sxl", "拉黑成功");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        finish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * follow_user with friend_id is sent whether or not the user is already followed, and the
     * local state flips on success. Errors show nothing and leave the button unchanged.
     */
    private void toFollow() {
        Map<String, Object> params = getBaseParams();
        params.put("friend_id", uid);
        BaseRequest.getInstance().getApiService().follow_user(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // Any state other than "1", including null, becomes "1"; "1" becomes "0".
                        is_follow = "1".equals(is_follow) ? "0" : "1";
                        tv_follow.setText("1".equals(is_follow) ? getResources().getString(R.string.yiguan) : getResources().getString(R.string.add_guanzhu));
                        if ("1".equals(is_follow)) {
                            tv_follow.setTextColor(getResources().getColor(R.color.black));
                            tv_follow.setBackground(getResources().getDrawable(R.drawable.bg_black_wheit));
                        } else {
                            tv_follow.setTextColor(getResources().getColor(R.color.white));
                            tv_follow.setBackground(getResources().getDrawable(R.drawable.bg_f9e9ce_f1ca98));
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
