/*
 * Shows the paged list of users returned by the lahei_list endpoint and lets each row be taken off
 * that list. initView sets up a RecyclerView with an empty-state text, a cancel button on each
 * row, and pull-to-refresh and load-more handlers. All of these lead into getLaheiList or
 * removeFromBlackList. The shared page counter decides both which page is requested and which
 * refresh animation is stopped, so it must still hold the requested page when refreshLayoutFinish
 * runs. blackList collects the loaded pages and is the list the adapter displays.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.BlackListAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlackListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    //列表数据适配器
    private BlackListAdapter blackListAdapter;
    /**
     * 1-based page sent as "page". Refresh resets it to 1, load-more increments it before the
     * request, and a failed load-more steps it back. For example, a failed page 3 goes back to 2,
     * so the next load-more asks for 3 again.
     */
    private int page = 1;

    /**
     * Holds every page loaded since the last refresh. setNewData hands this same list to the
     * adapter, so removing from it and calling notifyDataSetChanged updates the rows.
     */
    private List<UserInfoBean> blackList = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.layout_smartrefresh_recycleview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.heimingdan));
        getLaheiList();
        blackListAdapter = new BlackListAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_list.setAdapter(blackListAdapter);
        // The adapter shows this view in place of rows whenever the list it holds is empty, for
        // example after a first page with no results.
        TextView emptyView = new TextView(mActivity);
        emptyView.setText(getResources().getString(R.string.zanwu_heimingdan));
        emptyView.setTextColor(getResources().getColor(R.color.white));
        emptyView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setGravity(Gravity.CENTER);
        blackListAdapter.setEmptyView(emptyView);

        blackListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the tv_cancel child triggers an action. The tapped row's user_id is read
                // from the adapter at tap time and passed to removeFromBlackList.
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        removeFromBlackList(position, blackListAdapter.getItem(position).user_id);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh starts over from page 1, which makes the success handler clear
                // blackList before adding the results.
                page = 1;
                getLaheiList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is incremented first so that the request and refreshLayoutFinish both
                // see the page being loaded.
                page++;
                getLaheiList();
            }
        });
    }

    /**
     * Unblocks uid on the server, then in the RongIMClient blacklist. The row is removed only
     * after both succeed. Every error path leaves the list as it was and shows the error.
     */
    private void removeFromBlackList(final int position, final String uid) {

        Map<String, Object> params = getBaseParams();
        params.put("uid", uid);
        BaseRequest.getInstance().getApiService().forbid_user(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // The local removal runs only after the server call succeeded. If this
                        // step fails, the server change stays and the error code's text is shown.
                        RongIMClient.getInstance().removeFromBlacklist(uid, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                Log.e("sxl", "移除拉黑成功");
                                // Removes the row of uid, wherever a refresh or another removal
                                // has moved it since it was tapped.
                                for (int i = blackList.size() - 1; i >= 0; i--) {
                                    // Walking backward keeps the indices of the rows not yet
                                    // checked valid after a remove, and every row with this uid is
                                    // dropped.
                                    if (uid.equals(blackList.get(i).user_id)) blackList.remove(i);
                                }
                                blackListAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                showTips(errorCode.toString());
                            }
                        });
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

    private void getLaheiList() {

        Map<String, Object> params = getBaseParams();
        params.put("page", page);
        BaseRequest.getInstance().getApiService().lahei_list(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<UserInfoBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<UserInfoBean>> baseReponse) {
                        // Page 1 replaces the list and later pages append to it. An empty result
                        // adds nothing but still rebinds the list and stops the animation.
                        if (page == 1) {
                            blackList.clear();
                        }
                        if (baseReponse.getResult().size() > 0) {
                            blackList.addAll(baseReponse.getResult());
                        }
                        blackListAdapter.setNewData(blackList);
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // The animation is stopped on every outcome. Otherwise the spinner would
                        // keep running. A failed load-more asks for the same page next time.
                        refreshLayoutFinish();
                        // The decrement comes after refreshLayoutFinish because that method needs
                        // the failed page. If a failed page 2 became 1 first, finishRefresh would
                        // run instead of finishLoadMore.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        refreshLayoutFinish();
                        if (page > 1) page--;
                    }
                });
    }

    /**
     * 列表刷新，停止刷新动画
     */
    private void refreshLayoutFinish() {
        // Page 1 means the request came from initView or a pull-to-refresh, so the refresh header
        // is stopped. Any higher page came from load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }
}
