/*
 * Shows the signed-in user's avatar, name and VIP status, lists the VIP packages the server
 * offers, and places an order for the chosen package before opening OrderPayActivity to pay for
 * it. initView fills the header from the user cached in UserManager, wires both lists and the
 * click handlers, and starts the goods and rand_user requests, whose results arrive later on the
 * main thread. The chosen package id is shared through vipId: it is set to the first package when
 * the goods list arrives, replaced on each tap, and read by addVipOrder. An order is only placed
 * while the agreement checkbox is checked, and onResume refetches user info so the status line and
 * the cache follow any change.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.ItemVipInfoAdapter;
import com.belbedor.stringchat.adapter.VipRechargeAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.DataBean;
import com.belbedor.stringchat.bean.OrderPayBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.bean.VIPGoodsBean;
import com.belbedor.stringchat.home.OrderPayActivity;
import com.belbedor.stringchat.login.WebViewActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.LogUtils;
import com.belbedor.stringchat.view.TextBannerView;

import java.util.List;
import java.util.Map;

public class VIPCenterActivity extends BaseActivity {

    @BindView(R.id.rv_package_list)
    RecyclerView rv_package_list;
    @BindView(R.id.rv_vip_info_list)
    RecyclerView rv_vip_info_list;
    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_broadcast)
    TextBannerView tv_broadcast;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_vip_status)
    TextView tv_vip_status;
    @BindView(R.id.checkbox_perfect_xy)
    CheckBox checkbox_perfect_xy;

    private VipRechargeAdapter vipRechargeAdapter;
    private ItemVipInfoAdapter vipInfoAdapter;
    /**
     * Holds the vip_id sent with an order; it stays null until the goods list loads with at least
     * one item or the user taps a package.
     */
    private String vipId;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected void initView() {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            GlideUtils.loadCircleImage(this, userInfoBean.avatar, iv_head);
            // Names over 10 characters keep their first 10 and get "***" added, so a 14-character
            // name shows 10 characters plus "***". A name of exactly 10 characters is shown whole.
            if (userInfoBean.nickname.length() > 10) {
                tv_name.setText(userInfoBean.nickname.substring(0, 10) + "***");
            } else {
                tv_name.setText(userInfoBean.nickname);
            }
            // The expiry label plus vip_end_time_attr is shown only when is_vip equals "one". Any
            // other value, null included, shows the ordinary-user text, and getUserInfoResp
            // repeats the same rule.
            tv_vip_status.setText("one".equals(userInfoBean.is_vip) ? getResources().getString(R.string.expiration_time) + userInfoBean.vip_end_time_attr : getResources().getString(R.string.ordinary_users));
        }

        vipRechargeAdapter = new VipRechargeAdapter();
        rv_package_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_package_list.setAdapter(vipRechargeAdapter);
        vipRechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped position to the adapter and takes that package's vip_id, so
                // the next order uses the package the user last tapped.
                vipRechargeAdapter.setmPosition(position);
                vipId = vipRechargeAdapter.getItem(position).vip_id;
            }
        });

        // Feature tiles come from the static DataBean.getVipInfo list and are laid out three to a
        // row.
        vipInfoAdapter = new ItemVipInfoAdapter(DataBean.getVipInfo());
        rv_vip_info_list.setHasFixedSize(true);
        rv_package_list.setNestedScrollingEnabled(false);
        rv_vip_info_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_vip_info_list.setAdapter(vipInfoAdapter);
        // A null animator turns off item add, remove and change animations in the feature grid.
        rv_vip_info_list.setItemAnimator(null);

        // The package list fills asynchronously, so vipId is still unset for a moment after
        // initView returns.
        getVipGoods();

        tv_open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order request is sent only while the agreement box is ticked; otherwise a
                // hint string is shown and nothing is sent.
                if (checkbox_perfect_xy.isChecked()) {
                    addVipOrder();
                } else {
                    showTips(getResources().getString(R.string.yuedu_huiyuan));
                }
            }
        });

        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.actionStar(VIPCenterActivity.this, 3);
            }
        });
        // Fetches the strings that scroll in the broadcast banner.
        ranUser();
    }

    /**
     * Sends the base params plus vip_id to add_vip_order. On success with a non-null result it
     * opens OrderPayActivity with the order number and price. Network failures are ignored, and a
     * server error code shows its message only when it is non-empty.
     */
    private void addVipOrder() {
        Map<String, Object> params = getBaseParams();
        params.put("vip_id", vipId);

        BaseRequest.getInstance().getApiService().add_vip_order(params).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<OrderPayBean>(this, true) {

            @Override
            public void onSuccess(BaseReponse<OrderPayBean> baseReponse) {
                OrderPayBean orderPayBean = baseReponse.getResult();
                if (orderPayBean != null)
                    OrderPayActivity.actionStart(VIPCenterActivity.this, orderPayBean.order_sn, orderPayBean.price);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }

            @Override
            public void onCodeError(BaseReponse baseReponse) {
                if (!TextUtils.isEmpty(baseReponse.getMsg()))
                    showTips(baseReponse.getMsg());
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Loads the list of strings for tv_broadcast; failures and error codes leave the banner as it
     * was.
     */
    private void ranUser() {
        BaseRequest.getInstance().getApiService().rand_user(getBaseParams()).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<List<String>>(this, false) {
            @Override
            public void onSuccess(BaseReponse<List<String>> listBaseReponse) {
                tv_broadcast.setDatas(listBaseReponse.getResult(), VIPCenterActivity.this);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }

            @Override
            public void onCodeError(BaseReponse baseReponse) {

            }
        });
    }

    /**
     * Replaces the package list with the server's goods and preselects the first entry's vip_id;
     * failures leave the list and vipId unchanged.
     */
    private void getVipGoods() {
        BaseRequest.getInstance().getApiService().good_list(getBaseParams()).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<List<VIPGoodsBean>>(this, false) {

            @Override
            public void onSuccess(BaseReponse<List<VIPGoodsBean>> listBaseReponse) {
                vipRechargeAdapter.setNewData(listBaseReponse.getResult());
                // the first package is preselected; an empty list leaves no item
                VIPGoodsBean goodsBean = vipRechargeAdapter.getItem(0);
                if (goodsBean != null)
                    vipId = goodsBean.vip_id;
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }

            @Override
            public void onCodeError(BaseReponse baseReponse) {

            }
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_vip_center;
    }

    /**
     * The iv_black button closes the screen; clicks reach this method through the binding's
     * listener.
     */
    @OnClick(R.id.iv_black)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_black:
                finish();
                break;
        }
    }

    /**
     * Runs on first display and again whenever the screen returns to the foreground, for example
     * after coming back from the payment screen, so the status line reflects a newly bought VIP.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfoResp();
    }

    /**
     * Stores the fetched user in UserManager so later reads see it, then rewrites the status line
     * with the same "one" check used in initView; failures keep the old text.
     */
    @Override
    public void getUserInfoResp() {
        BaseRequest.getInstance().getApiService().getUserInfo(getBaseParams()).compose(RxHelper.observableIO2Main(mActivity)).subscribe(new BaseObserver<UserInfoBean>(mActivity, false) {

            @Override
            public void onSuccess(BaseReponse<UserInfoBean> userInfoBeanBaseReponse) {
                UserManager.getInstance().setUserInfoBean(userInfoBeanBaseReponse.getResult());
                tv_vip_status.setText("one".equals(userInfoBeanBaseReponse.getResult().is_vip) ? getResources().getString(R.string.expiration_time) + userInfoBeanBaseReponse.getResult().vip_end_time_attr : getResources().getString(R.string.ordinary_users));
                LogUtils.d("VIPCenterActivity - VIP 상태 업데이트 완료: " + UserManager.getInstance().isVip());
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }

            @Override
            public void onCodeError(BaseReponse baseReponse) {

            }
        });
    }
}
