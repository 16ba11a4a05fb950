/*
 * Shows one of two user lists, chosen by type, in pages with pull-to-refresh and load-more, and
 * reacts to avatar taps. newInstance stores type in the arguments; initView reads it, builds the
 * adapter with it, registers the listeners and loads the first page at once. getFollowList is the
 * only loader, and the shared page field decides whether a reply replaces or extends userList and
 * which spinner refreshLayoutFinish stops.
 */
package com.belbedor.stringchat.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.InviteAdapter;
import com.belbedor.stringchat.base.BaseFragment;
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
 * The users I follow (type 1) or my fans (type 2), page by page. An avatar opens that user's
 * homepage under the usual rules.
 */
public class FollowFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    private InviteAdapter inviteAdapter;
    private List<UserInfoBean> userList = new ArrayList<>();
    /**
     * Stays 0 when no arguments were set, because initView reads it only when getArguments() is
     * non-null; it is sent unchanged as the server's type field.
     */
    private int type;
    private int page = 1;

    /**
     * The only place type is set; a fragment made with the no-argument constructor requests type
     * 0.
     */
    public static FollowFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        FollowFragment followFragment = new FollowFragment();
        followFragment.setArguments(bundle);
        return followFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_smartrefresh_recycleview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        inviteAdapter = new InviteAdapter(type);
        rv_list.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_list.setAdapter(inviteAdapter);
        inviteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only avatar taps react; the five bean fields go to the inherited canSeeHomePage,
                // which decides what happens next.
                if (view.getId() == R.id.iv_head) {
                    UserInfoBean item = inviteAdapter.getItem(position);
                    canSeeHomePage(item.user_id, item.gender, item.girl_switch, item.is_vip, item.is_auth);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getFollowList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getFollowList();
            }
        });
        // The first load starts here, right after the listeners are in place.
        getFollowList();
    }

    private void getFollowList() {
        // Sends only type and page with the base params, with no page-size field.
        Map<String, Object> params = getBaseParams();
        params.put("type", type);
        params.put("page", page);
        BaseRequest.getInstance().getApiService().follow_list(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<UserInfoBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<UserInfoBean>> listBaseReponse) {
                        // Page 1 clears before adding, so a refresh with fewer users than before
                        // shows just the new set; later pages append.
                        if (page == 1) {
                            userList.clear();
                        }
                        userList.addAll(listBaseReponse.getResult());
                        inviteAdapter.setNewData(userList);
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        refreshLayoutFinish();
                    }
                });
    }

    private void refreshLayoutFinish() {
        // refreshLayout becomes null on unbind, so a reply arriving after the view is torn down
        // skips the spinner call instead of throwing.
        if (refreshLayout != null) {
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
