/*
 * Paged list of the user's invited friends, with pull-to-refresh and load-more. The page field is
 * shared state: refresh resets it to 1, load-more increments it, and getInviteList sends it to
 * user_invite_list. The observer's callbacks replace or extend inviteList, then call
 * refreshLayoutFinish, which reads the same page value to stop the matching spinner.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.InviteAdapter;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀请详情
 */
public class InviteDetailActivity extends BaseActivity {


    @BindView(R.id.rv_record_list)
    RecyclerView rv_record_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page of the latest request. A value of 1 means a refresh, and anything higher means a
     * load-more.
     */
    private int page = 1;
    private InviteAdapter inviteAdapter;

    /**
     * One list, reused across pages and handed to the adapter after each success.
     */
    private List<UserInfoBean> inviteList = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_invite_detail;
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.yxyq_friend));
        setTitleBackColor(R.color.white);
        inviteAdapter = new InviteAdapter(1);
        rv_record_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_record_list.setAdapter(inviteAdapter);
        // The first load runs with page 1 before the listeners are set, so it ends in the
        // finishRefresh branch.
        getInviteList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getInviteList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so after page 2 the next request asks for page
                // 3.
                page++;
                getInviteList();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void getInviteList() {
        Map<String, Object> params = getBaseParams();
        params.put("page", page);
        BaseRequest.getInstance().getApiService().user_invite_list(params)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<UserInfoBean>>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<UserInfoBean>> reponse) {
                        // A page-1 result replaces the old rows; any later page is appended to
                        // them.
                        if (page == 1) {
                            inviteList.clear();
                        }
                        // An empty page adds nothing, but the adapter is still updated and the
                        // spinner stopped.
                        if (reponse.getResult().size() > 0) {
                            inviteList.addAll(reponse.getResult());
                        }
                        inviteAdapter.setNewData(inviteList);
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // The spinner stops, and a failed load-more asks for the same page next
                        // time.
                        refreshLayoutFinish();
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The spinner is stopped before page is lowered, so the check still sees
                        // the failed page. For example, if page 3 fails, finishLoadMore runs, then
                        // page becomes 2.
                        refreshLayoutFinish();
                        if (page > 1) page--;
                    }
                });
    }

    /**
     * Picks the spinner to stop from page alone, so every caller must call it before changing
     * page.
     */
    private void refreshLayoutFinish() {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
