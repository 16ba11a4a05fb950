/*
 * Wallet screen that shows the user's score balance and a horizontal list of recharge products,
 * then starts a payment for the chosen one. initView sets up the product list and sends two
 * requests: one for the products and one for the balance. good_id is shared state: it is set by
 * the first-product preselection or by a tap on a product, and the recharge button reads it when
 * it creates the order. A successful order opens OrderPayActivity with the order number and price
 * that the server returned.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.RechargeAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.MyInviteRecordBean;
import com.belbedor.stringchat.bean.OrderPayBean;
import com.belbedor.stringchat.bean.RechargeProductBean;
import com.belbedor.stringchat.home.OrderPayActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;

import java.util.List;
import java.util.Map;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.rv_recharge_money)
    RecyclerView rv_recharge_money;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_to_recharge)
    TextView tv_to_recharge;
    private RechargeAdapter rechargeAdapter;
    /**
     * Identifier of the product that will be ordered; the product list's success callback or an
     * item tap fills it in.
     */
    private String good_id;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        rechargeAdapter = new RechargeAdapter();
        // Horizontal layout, so the recharge products scroll sideways in a single row.
        rv_recharge_money.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_recharge_money.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's highlighted position and good_id are updated together, so the
                // product the user sees as selected is the one that gets ordered.
                rechargeAdapter.setmPosition(position);
                good_id = rechargeAdapter.getItem(position).good_id;
            }
        });
        // The two requests run independently; either one can finish first, and a failure in one
        // does not affect the other.
        recharge_good_list();
        getMySonNum();
    }

    private void getMySonNum() {
        BaseRequest.getInstance().getApiService().my_son_num(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<MyInviteRecordBean>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<MyInviteRecordBean> tBaseReponse) {
                        MyInviteRecordBean result = tBaseReponse.getResult();
                        // A null result leaves the balance text as the layout set it.
                        if (result != null) {
                            tv_money.setText(result.score);
                        }
                    }

                    // Server errors and network failures are ignored for the balance request; the
                    // screen just keeps its current text.
                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    private void recharge_good_list() {
        BaseRequest.getInstance().getApiService().recharge_good_list(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<RechargeProductBean>>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<RechargeProductBean>> listBaseReponse) {
                        // The adapter receives the list even when it is null or empty, while
                        // good_id only changes when there is at least one product.
                        rechargeAdapter.setNewData(listBaseReponse.getResult());
                        // Preselect the first product when there is one
                        if (listBaseReponse.getResult() != null && !listBaseReponse.getResult().isEmpty()) {
                            good_id = listBaseReponse.getResult().get(0).good_id;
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
     * Back closes the screen, and the record entry opens AmountRecordActivity; any other id does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_jilu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jilu:
                openActivity(AmountRecordActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        // The recharge button gets its listener here rather than through @OnClick, so it goes
        // straight to addOrder.
        tv_to_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrder();
            }
        });
    }

    private void addOrder() {
        Map<String, Object> baseParams = getBaseParams();
        // Sends whatever good_id holds at the moment of the tap, which is the preselected first
        // product unless the user tapped another one.
        baseParams.put("good_id", good_id);

        BaseRequest.getInstance().getApiService().add_recharge(baseParams).compose(RxHelper.observableIO2Main(this)).subscribe(new BaseObserver<OrderPayBean>(this, true) {
            @Override
            public void onSuccess(BaseReponse<OrderPayBean> baseReponse) {
                OrderPayBean result = baseReponse.getResult();
                // OrderPayActivity opens only when the response has a result; it receives the
                // order number and price from the server.
                if (result != null) {
                    OrderPayActivity.actionStart(MyWalletActivity.this, result.order_sn, result.price);
                }

            }

            // Unlike the two list requests, order errors are shown to the user; an empty server
            // message is skipped.
            @Override
            public void onCodeError(BaseReponse tBaseReponse) {
                if (!TextUtils.isEmpty(tBaseReponse.getMsg()))
                    showTips(tBaseReponse.getMsg());
            }

            // Network failures show the observer's error text.
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showTips(errorMsg);
            }
        });
    }
}
