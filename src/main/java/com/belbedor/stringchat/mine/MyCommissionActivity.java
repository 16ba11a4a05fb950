/*
 * Shows the commission totals from the my_son_num endpoint and links to the withdraw and
 * invite-detail screens. initView only wires the two buttons. The data request runs in onResume,
 * so it also repeats when the user returns from either screen. The withdraw button forwards the
 * amount currently on screen, which was set by the latest successful response.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.MyInviteRecordBean;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;

/**
 * My commission from invites: the withdrawable amount, the invitee count and what they earned
 * me, with the withdraw and invitee-list screens.
 */
public class MyCommissionActivity extends BaseActivity {
    /**
     * Withdrawable amount; its text is also passed to WithdrawActivity.
     */
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_son_num)
    TextView tv_son_num;
    @BindView(R.id.tv_son_money)
    TextView tv_son_money;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @BindView(R.id.tv_invite_detail)
    TextView tv_invite_detail;

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_commission;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.ui_commission));
        tv_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the text as displayed, so before the first response arrives it is the
                // layout's own text.
                WithdrawActivity.actionStart(mActivity, tv_money.getText().toString());
            }
        });
        tv_invite_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(InviteDetailActivity.class);
            }
        });
    }

    /**
     * Left empty because the loading happens in onResume.
     */
    @Override
    protected void initData() {
    }

    /**
     * Reloaded on every return, so a withdrawal shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BaseRequest.getInstance().getApiService().my_son_num(getBaseParams())
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<MyInviteRecordBean>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<MyInviteRecordBean> tBaseReponse) {
                        MyInviteRecordBean result = tBaseReponse.getResult();
                        // A null result leaves the previous values on screen.
                        if (result != null) {
                            tv_money.setText(result.money);
                            tv_son_num.setText(result.son_num);
                            tv_son_money.setText(result.son_money);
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
