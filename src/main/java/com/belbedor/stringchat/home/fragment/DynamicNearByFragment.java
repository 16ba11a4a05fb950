/*
 * Loads dynamics ten per page with the nearby flag and, when stored, the saved latitude and
 * longitude, and shows them in a list with pull-to-refresh and load-more. initView builds the
 * list, wires item and child clicks behind the VIP check, sets the refresh listeners to reset or
 * advance page, and starts the first load. getDynamicList appends each page to
 * dynamicInfoBeanList, cleared on page 1, and steps page back on error. refreshLayoutFinish picks
 * the indicator to stop from page, so it must run before that step-back.
 */
package com.belbedor.stringchat.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.NearbyDynamicAdapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.DynamicInfoBean;
import com.belbedor.stringchat.bean.DynamicListResp;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.DynamicDetailActivity;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.view.VipTipsDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 动态-附近: dynamics nearest to the stored location first. As in the feed, opening one or
 * messaging its author needs VIP.
 */
public class DynamicNearByFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    private NearbyDynamicAdapter nearbyDynamicAdapter;
    /**
     * Holds every loaded page; the adapter receives this same list after each success.
     */
    private List<DynamicInfoBean> dynamicInfoBeanList = new ArrayList<>();
    /**
     * 1-based, and shared by the listeners, the request and refreshLayoutFinish, which reads it to
     * choose the indicator.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_smartrefresh_recycleview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        nearbyDynamicAdapter = new NearbyDynamicAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_list.setAdapter(nearbyDynamicAdapter);
        nearbyDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isVip shows the VIP dialog as a side effect, so a non-VIP tap opens the dialog
                // instead of the detail.
                if (isVip()) {
                    DynamicDetailActivity.startDynamicDetailActivity(mActivity, nearbyDynamicAdapter.getItem(position).id);
                }
            }
        });
        nearbyDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id test comes first, so taps on other child views never reach isVip and
                // never open its dialog.
                if (view.getId() == R.id.tv_send_message && isVip()) {
                    havedUnluck(nearbyDynamicAdapter.getItem(position).user_id);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getDynamicList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getDynamicList();
            }
        });
        // The first page is requested here, at the end of view setup.
        getDynamicList();
    }

    /**
     * Non-VIP users get the VIP prompt instead.
     */
    private boolean isVip() {
        if (UserManager.getInstance().isVip()) {
            return true;
        }
        // A new dialog is built on each non-VIP call; its button opens VIPCenterActivity.
        VipTipsDialog dialog = new VipTipsDialog(mActivity);
        dialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
            @Override
            public void toVip() {
                openActivity(VIPCenterActivity.class);
            }
        });
        dialog.show();
        return false;
    }

    private void getDynamicList() {
        Map<String, Object> map = getBaseParams();
        map.put("page", page);
        // limit goes as the string "10", while page and nearby go as integers; the map keeps each
        // value as given.
        map.put("limit", "10");
        map.put("nearby", 1);
        String lat = MKUtil.getString("lat");
        String lng = MKUtil.getString("lng");
        // Both values must be non-empty, otherwise neither is sent; for example, lat "30.5" with
        // an empty lng sends no location.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            map.put("lat", lat);
            map.put("lng", lng);
        }
        BaseRequest.getInstance().getApiService().dynamic_list(map)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<DynamicListResp>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<DynamicListResp> baseReponse) {
                        // Page 1 means a refresh or the first load, so old rows are dropped before
                        // the new ones are added.
                        if (page == 1) {
                            dynamicInfoBeanList.clear();
                        }
                        dynamicInfoBeanList.addAll(baseReponse.getResult().list);
                        nearbyDynamicAdapter.setNewData(dynamicInfoBeanList);
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Finish first: with page still 2 after a failed load-more, this calls
                        // finishLoadMore, whereas stepping back to 1 beforehand would call
                        // finishRefresh and leave the load-more indicator running.
                        refreshLayoutFinish();
                        // A failed load-more asks for the same page next time.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        refreshLayoutFinish();
                        // Same order as above; a failed refresh at page 1 stays at 1.
                        if (page > 1) page--;
                    }
                });
    }

    private void refreshLayoutFinish() {
        // If refreshLayout is null, for instance after the view bindings are cleared, nothing is
        // finished.
        if (refreshLayout != null) {
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
