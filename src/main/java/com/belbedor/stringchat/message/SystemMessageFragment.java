/*
 * Shows the system messages in a RecyclerView and fills the list from the system_message_list
 * endpoint one page at a time. initView wires the adapter and the pull-to-refresh and load-more
 * listeners, then requests the first page. Both listeners change the shared page counter before
 * calling getMessageList. The response handler reads that same counter to decide whether to
 * replace or extend messageList. Every outcome ends both the refresh and the load-more animation.
 */
package com.belbedor.stringchat.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.SystemMessageAdapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.SystemMessageBean;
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
 * The system-notice tab of MessageFragment, loaded page by page.
 */
public class SystemMessageFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page to request next, starting at 1. Pull-to-refresh resets it to 1 and each load-more adds
     * one; for example, two load-mores after the first load request page 3.
     */
    private int page = 1;
    private SystemMessageAdapter systemMessageAdapter;
    /**
     * Rows of every page received since the last page-1 response; the adapter is handed this same
     * list each time.
     */
    private List<SystemMessageBean> messageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        systemMessageAdapter = new SystemMessageAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_list.setAdapter(systemMessageAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so that the response clears the old rows instead of
                // appending to them.
                page = 1;
                getMessageList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getMessageList();
            }
        });
        // Loads page 1 at once, because no refresh gesture has happened yet.
        getMessageList();
    }

    /**
     * Sends the base parameters plus the current page, then merges the result into messageList.
     */
    private void getMessageList() {
        Map<String, Object> params = getBaseParams();
        params.put("page", page);
        BaseRequest.getInstance().getApiService().system_message_list(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<SystemMessageBean>>(mActivity, false) {
                    // The page check below reads the field when the response arrives, not the
                    // value that was sent with the request.
                    @Override
                    public void onSuccess(BaseReponse<List<SystemMessageBean>> listBaseReponse) {
                        // Page 1 replaces the list; later pages are appended.
                        if (page == 1) {
                            messageList.clear();
                        }
                        messageList.addAll(listBaseReponse.getResult());
                        systemMessageAdapter.setNewData(messageList);
                        // Both finish calls run whichever gesture started the load, so the
                        // fragment does not need to track which one is active.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Errors also stop the spinners and leave the list unchanged.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
