/*
 * Pages through the users who liked one dynamic. startGreatListActivity stores the dynamic id in
 * the intent, and every request reads it again from there. initView wires pull-to-refresh and
 * load-more to reset or advance page before calling getGreatList, and initData loads the first
 * page. Each success appends to userList, which is cleared first on page 1, and gives that list to
 * the adapter. refreshLayoutFinish then stops whichever indicator matches the current page.
 */
package com.belbedor.stringchat.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.ZanListAdapter;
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
 * The users who liked one dynamic, page by page. An avatar opens that user's homepage.
 */
public class GreatListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    private ZanListAdapter zanListAdapter;
    /**
     * Accumulates every loaded page; the adapter is handed this same list object after each
     * success.
     */
    private List<UserInfoBean> userList = new ArrayList<>();
    /**
     * 1-based page number shared by the listeners, the request and refreshLayoutFinish.
     */
    private int page = 1;

    public static void startGreatListActivity(Context context, String dynamicId) {
        Intent intent = new Intent(context, GreatListActivity.class);
        intent.putExtra("dynamic_id", dynamicId);
        context.startActivity(intent);
    }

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
        setTitleText(getResources().getString(R.string.screens_great_list));
        zanListAdapter = new ZanListAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_list.setAdapter(zanListAdapter);
        zanListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked view's id is not checked, so every child click the adapter reports
                // goes to canSeeHomePage with that row's user flags.
                UserInfoBean item = zanListAdapter.getItem(position);
                canSeeHomePage(item.user_id, item.gender, item.girl_switch, item.is_vip, item.is_auth);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success handler drop old rows and makes
                // refreshLayoutFinish call finishRefresh.
                page = 1;
                getGreatList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; for example, from page 2 this asks for page 3, and
                // its rows are appended.
                page++;
                getGreatList();
            }
        });
    }

    @Override
    protected void initData() {
        getGreatList();
    }

    private void getGreatList() {
        Map<String, Object> map = getBaseParams();
        map.put("dynamic_id", getIntent().getStringExtra("dynamic_id"));
        map.put("page", page);
        BaseRequest.getInstance().getApiService().dynamic_great_list(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<UserInfoBean>>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<UserInfoBean>> listBaseReponse) {
                        // Only the first page discards earlier rows, so a refresh never leaves
                        // stale likes under the new ones.
                        if (page == 1) {
                            userList.clear();
                        }
                        userList.addAll(listBaseReponse.getResult());
                        zanListAdapter.setNewData(userList);
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Errors only stop the indicator; page keeps the value it was advanced to.
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        refreshLayoutFinish();
                    }
                });
    }

    private void refreshLayoutFinish() {
        // Chooses by page, so page must still hold the requested value when this runs: page 1 ends
        // the refresh, and page 3 ends the load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
