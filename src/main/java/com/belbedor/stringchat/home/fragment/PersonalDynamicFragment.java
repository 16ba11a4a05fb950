/*
 * Shows another user's profile page. On view setup it reads the target user id from the arguments
 * and the stored coordinates, wires three wrapping tag lists and a horizontal photo strip, then
 * requests the profile. Only after the profile loads does it fill the lists and text, build two
 * gift tabs, and start three background loads for the viewer's balance, the gift catalogue and the
 * recharge products. Those loads fill the score, gift and product fields that the send-gift button
 * later passes into its dialogs. A low balance leads to the recharge dialog, and choosing a
 * product creates an order and opens the payment screen.
 */
package com.belbedor.stringchat.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.FlexboxAdapter;
import com.belbedor.stringchat.adapter.HomePagePhotoAdapter;
import com.belbedor.stringchat.adapter.ViewPager2Adapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.GiftBean;
import com.belbedor.stringchat.bean.MyInviteRecordBean;
import com.belbedor.stringchat.bean.OrderPayBean;
import com.belbedor.stringchat.bean.RechargeProductBean;
import com.belbedor.stringchat.bean.TagChooseBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.home.OrderPayActivity;
import com.belbedor.stringchat.home.PersonPhotoAlbumActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.ToastUtils;
import com.belbedor.stringchat.view.BalanceNotEnoughDialog;
import com.belbedor.stringchat.view.RechargeDialog;
import com.belbedor.stringchat.view.SendGiftDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonalDynamicFragment extends BaseFragment {
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Holds the two GiftFragment pages; stays null until the profile request succeeds.
     */
    private List<Fragment> fragments;
    private ViewPager2Adapter viewPager2Adapter;

    /**
     * Stores the id under the key "userid", which initView reads back. A null or empty id makes
     * initView stop before any list is set up or any request is made.
     */
    public static PersonalDynamicFragment newInstance(String id) {
        PersonalDynamicFragment personalDynamicFragment = new PersonalDynamicFragment();
        Bundle arg = new Bundle();
        arg.putString("userid", id);
        personalDynamicFragment.setArguments(arg);
        return personalDynamicFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_dynamic;
    }

    @BindView(R.id.rv_my)
    RecyclerView rv_my;
    private FlexboxAdapter myflexboxAdapter;
    /**
     * Replaced by the profile's label_array reference in setUserInfo, not copied into.
     */
    private List<TagChooseBean> labelList = new ArrayList<>();
    @BindView(R.id.rv_ship)
    RecyclerView rv_ship;
    /**
     * Adapter for rv_ship, fed with the profile's relation_array.
     */
    private FlexboxAdapter relationflexboxAdapter;
    private List<TagChooseBean> charactersList = new ArrayList<>();
    private List<TagChooseBean> relationList = new ArrayList<>();

    @BindView(R.id.tv_oath_info)
    TextView tv_oath_info;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    private HomePagePhotoAdapter homePagePhotoAdapter;

    @BindView(R.id.rv_like)
    RecyclerView rv_like;
    /**
     * Adapter for rv_like, fed with the profile's characters_array.
     */
    private FlexboxAdapter flexboxAdapter;

    /**
     * Sent as uid for the profile request and as friend_id when sending a gift, and passed to the
     * photo album screen.
     */
    private String userid = "";
    @BindView(R.id.tv_oath_guoji)
    TextView tv_guoji;
    /**
     * Read from MKUtil under the keys "lat" and "lng", and sent only with the profile request.
     */
    private String lat = "";
    private String lng = "";

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment has to be created through
        // newInstance or given arguments some other way.
        lat = MKUtil.getString("lat");
        lng = MKUtil.getString("lng");
        userid = getArguments().getString("userid");
        // With no id every adapter stays null and no request is sent, so the page stays blank.
        if (TextUtils.isEmpty(userid))
            return;
        // Each tag list gets its own FlexboxLayoutManager: items flow in rows, wrap onto a new
        // line when full, and pack to the start. A RecyclerView layout manager can be attached to
        // only one RecyclerView, so one instance cannot serve all three.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mActivity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv_my.setLayoutManager(layoutManager);
        myflexboxAdapter = new FlexboxAdapter(mActivity);
        rv_my.setAdapter(myflexboxAdapter);
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(mActivity);
        layoutManager1.setFlexDirection(FlexDirection.ROW);
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        layoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        rv_ship.setLayoutManager(layoutManager1);
        relationflexboxAdapter = new FlexboxAdapter(mActivity);
        rv_ship.setAdapter(relationflexboxAdapter);

        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager(mActivity);
        layoutManager2.setFlexDirection(FlexDirection.ROW);
        layoutManager2.setFlexWrap(FlexWrap.WRAP);
        layoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        rv_like.setLayoutManager(layoutManager2);
        flexboxAdapter = new FlexboxAdapter(mActivity);
        rv_like.setAdapter(flexboxAdapter);
        homePagePhotoAdapter = new HomePagePhotoAdapter();
        // Shown by the photo adapter while its data is empty. It is inflated with a null parent
        // because the adapter places it.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        homePagePhotoAdapter.setEmptyView(emptyView);
        rv_photo.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_photo.setAdapter(homePagePhotoAdapter);
        // Any photo tap opens the album for this user; the tapped position is not passed on.
        homePagePhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonPhotoAlbumActivity.startPersonPhotoAlbumActivity(mActivity,userid);
            }
        });
        // Runs last, after every adapter exists, because setUserInfo writes into all of them.
        getPersonUserInfo();
    }

    /**
     * Fills rechargeProductBeanList for the recharge dialog. Code errors and failures are ignored,
     * so the list keeps its previous value, which starts out empty.
     */
    private void recharge_good_list() {
        Map<String, Object> params = getBaseParams();
        BaseRequest.getInstance().getApiService()
                .recharge_good_list(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<RechargeProductBean>>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseReponse<List<RechargeProductBean>> response) {
                        rechargeProductBeanList = response.getResult();
                    }

                    @Override
                    public void onCodeError(BaseReponse response) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * Requests the profile using the uid and the viewer's stored coordinates. Success drives the
     * rest of the page. A code error shows the server message and closes the host activity. A
     * transport failure only shows the error text.
     */
    private void getPersonUserInfo() {
        Map<String, Object> params = getBaseParams();
        params.put("uid", userid);
        params.put("lng", lng);
        params.put("lat", lat);
        BaseRequest.getInstance().getApiService()
                .user_info(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UserInfoBean>(mActivity, true) {

                    @Override
                    public void onSuccess(BaseReponse<UserInfoBean> response) {
                        setUserInfo(response.getResult());
                        // The gift tabs are built here rather than in initView, so they exist only
                        // once the profile is known. Page 0 is GiftFragment type "2" and page 1 is
                        // type "1".
                        fragments = new ArrayList<>();
                        fragments.add(GiftFragment.newInstance("2", userid));
                        fragments.add(GiftFragment.newInstance("1", userid));
                        viewPager2Adapter = new ViewPager2Adapter(getActivity(), fragments);
                        viewPager2.setAdapter(viewPager2Adapter);
                        // The order of titles must match the order of fragments: position 0 takes
                        // the first title and position 1 the second.
                        List<String> taglist = new ArrayList<>();
                        taglist.add(getResources().getString(R.string.shou_liwu));
                        taglist.add(getResources().getString(R.string.song_liwu));
                        // attach() links the tabs to the pager. onConfigureTab is then called for
                        // positions 0 and 1, and each reads its title from taglist.
                        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
                            @Override
                            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                tab.setText(taglist.get(position));
                            }
                        }).attach();
                        // These three requests run independently and each fills one field. The
                        // send-gift flow reads those fields whenever the button is tapped, so a
                        // tap before they return sees a null score and empty lists.
                        getMySonNum();
                        getAllGiftList();
                        recharge_good_list();
                    }

                    @Override
                    public void onCodeError(BaseReponse response) {
                        showTips(response.getMsg());
                        // Finishes the whole host activity, not just this fragment.
                        mActivity.finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Gift catalogue handed to SendGiftDialog; it stays empty until getAllGiftList succeeds.
     */
    private List<GiftBean> giftListBeanList = new ArrayList<>();

    private void getAllGiftList() {
        Map<String, Object> params = getBaseParams();
        BaseRequest.getInstance().getApiService()
                .all_gift_list(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<GiftBean>>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseReponse<List<GiftBean>> response) {
                        giftListBeanList = response.getResult();
                    }

                    @Override
                    public void onCodeError(BaseReponse response) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }


    /**
     * Opens the gift picker with the current catalogue and score. The dialog's two callbacks lead
     * either to the recharge dialog or to sending the chosen gift.
     */
    @OnClick({R.id.tv_send_gift})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send_gift) {
            SendGiftDialog dialog = new SendGiftDialog(mActivity, giftListBeanList, score);
            dialog.setClickListenerInterface(new SendGiftDialog.ClickListenerInterface() {
                @Override
                public void doRecharge() {
                    showRechargeDialog();
                }

                @Override
                public void sendGift(int gift_id, String img, String svgImage, String name) {
                    // The balance check uses the locally held score. If it is null, empty or
                    // exactly "0", the low-balance dialog opens and the server is never called.
                    // Example: a score of "0" opens the dialog, while "15" calls send_gift.
                    if (!TextUtils.isEmpty(score) && !("0".equals(score))) {
                        send_gift(gift_id, img, svgImage, name);
                    } else {
                        BalanceNotEnoughDialog dialog = new BalanceNotEnoughDialog(mActivity);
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
            dialog.show();
        }
    }

    /**
     * Sends one unit of gift_id to the viewed user. The server can still refuse on balance, which
     * is handled in onSuccess.
     */
    private void send_gift(int gift_id, String img, String svgImage, String name) {
        Map<String, Object> params = getBaseParams();
        params.put("gift_id", gift_id);
        params.put("friend_id", userid);
        params.put("num", 1);
        BaseRequest.getInstance().getApiService()
                .send_gift(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<MyInviteRecordBean>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseReponse<MyInviteRecordBean> response) {
                        // 10005: balance too low to send the gift
                        if (10005 == response.getCode()) {
                            // Offers the same recharge path as the local balance check in onClick.
                            BalanceNotEnoughDialog dialog = new BalanceNotEnoughDialog(mActivity);
                            dialog.setClickListenerInterface(new BalanceNotEnoughDialog.ClickListener() {
                                @Override
                                public void recharge() {
                                    showRechargeDialog();
                                }
                            });
                            dialog.show();
                        } else {
                            // The server's message is shown if present; otherwise a fixed string
                            // resource is shown.
                            if (!TextUtils.isEmpty(response.getMsg())) {
                                ToastUtils.makeText(mActivity, response.getMsg());
                            } else {
                                showTips(getResources().getString(R.string.zengsong_source));
                            }
                            // The response carries the updated score, which keeps the local
                            // balance check current for the next gift.
                            if (null != response.getResult()) {
                                score = response.getResult().score;
                            }
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse response) {
                        // Only a non-empty server message is shown; otherwise the error passes
                        // silently.
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            ToastUtils.makeText(mActivity, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Recharge products for RechargeDialog; empty until recharge_good_list succeeds.
     */
    private List<RechargeProductBean> rechargeProductBeanList = new ArrayList<>();

    /**
     * Builds the recharge dialog from whatever products have loaded so far. Picking one calls
     * addRecharge with its good_id.
     */
    private void showRechargeDialog() {
        RechargeDialog dialog = new RechargeDialog(mActivity, rechargeProductBeanList);
        dialog.setClickListenerInterface(new RechargeDialog.ClickListener() {
            @Override
            public void recharge(String good_id) {
                addRecharge(good_id);
            }
        });
        dialog.show();
    }

    /**
     * The viewer's balance as text. It is null until getMySonNum or a successful send_gift sets
     * it.
     */
    private String score;

    /**
     * Reads the viewer's balance from the score of the my_son_num response. Code errors and
     * failures leave score unchanged.
     */
    private void getMySonNum() {
        Map<String, Object> params = getBaseParams();
        BaseRequest.getInstance().getApiService()
                .my_son_num(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<MyInviteRecordBean>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseReponse<MyInviteRecordBean> response) {
                        MyInviteRecordBean result = response.getResult();
                        if (null != result) {
                            score = result.score;
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse response) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    /**
     * Creates a recharge order for good_id. On success it opens the payment screen with the order
     * number and price, then finishes this activity. A null result does nothing, and a failure is
     * silent.
     */
    private void addRecharge(String good_id) {
        Map<String, Object> params = getBaseParams();
        params.put("good_id", good_id);
        BaseRequest.getInstance().getApiService()
                .add_recharge(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<OrderPayBean>(mActivity, true) {

                    @Override
                    public void onSuccess(BaseReponse<OrderPayBean> response) {
                        OrderPayBean result = response.getResult();
                        if (null != result) {
                            OrderPayActivity.actionStart(mActivity, result.order_sn, result.price);
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse response) {
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            showTips(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    /**
     * Copies profile fields into the views; a null profile leaves the page empty. The three tag
     * lists take the bean's own list references and hand them to their adapters, and the photos go
     * to the photo adapter through setNewData.
     */
    private void setUserInfo(UserInfoBean result) {
        if (null != result) {
            labelList = result.label_array;
            myflexboxAdapter.updateList(labelList);
            relationList = result.relation_array;
            relationflexboxAdapter.updateList(relationList);
            tv_oath_info.setText(result.bio);
            tv_guoji.setText(result.ethnic);
            homePagePhotoAdapter.setNewData(result.photo_array);
            charactersList = result.characters_array;
            flexboxAdapter.updateList(charactersList);
        }
    }
}
