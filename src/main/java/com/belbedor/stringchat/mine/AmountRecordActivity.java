/*
 * Lists the user's recharge records from the recharge_log endpoint, one page per request, under a
 * default title bar. initView sets the title, the adapter and the refresh listeners, and initData
 * requests the first page. Both listeners change the shared page counter before calling
 * getRechargeLog. The response handler uses that same counter to replace or extend rechargeLogList
 * and to pick which refresh-layout animation to end.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.RechargeRecordAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.RechargeLogListBean;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The current user's diamond recharges, newest first, page by page.
 */
public class AmountRecordActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    private RechargeRecordAdapter rechargeRecordAdapter;
    /**
     * Rows of all pages received since the last page-1 response; the whole list is passed to the
     * adapter.
     */
    private List<RechargeLogListBean> rechargeLogList = new ArrayList<>();
    /**
     * Page to request next; 1 means a fresh load and higher values are load-more pages.
     */
    private int page = 1;

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.layout_smartrefresh_recycleview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.screens_recharge_record));
        rechargeRecordAdapter = new RechargeRecordAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_list.setAdapter(rechargeRecordAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Set to 1 first so that the response clears the old rows and refreshLayoutFinish
                // ends the refresh animation.
                page = 1;
                getRechargeLog();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the new value is both sent and later checked
                // in the response.
                page++;
                getRechargeLog();
            }
        });
    }

    @Override
    protected void initData() {
        // The first page loads here; initView only registers the listeners.
        getRechargeLog();
    }

    private void getRechargeLog() {
        Map<String, Object> map = getBaseParams();
        map.put("page", page);
        BaseRequest.getInstance().getApiService().recharge_log(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<RechargeLogListBean>>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<RechargeLogListBean>> listBaseReponse) {
                        // Only a page-1 response discards earlier rows. For example, after a
                        // load-more on page 2 the new rows follow page 1's rows.
                        if (page == 1) {
                            rechargeLogList.clear();
                        }
                        rechargeLogList.addAll(listBaseReponse.getResult());
                        rechargeRecordAdapter.setNewData(rechargeLogList);
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Errors leave the list as it was, but the running animation must still
                        // stop.
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        refreshLayoutFinish();
                    }
                });
    }

    /**
     * Ends only the animation that matches the current page: page 1 stops the pull-to-refresh
     * spinner, while page 3, for example, stops the load-more footer instead.
     */
    private void refreshLayoutFinish() {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
