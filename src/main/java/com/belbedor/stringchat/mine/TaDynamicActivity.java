/*
 * Shows a paged, pull-to-refresh list of one user's dynamics and lets the viewer like a dynamic,
 * follow or message its author, or delete a dynamic from their own list. initView resolves uid,
 * builds the adapter and registers the refresh and load-more listeners, and initData requests the
 * first page. getDynamicList is the single loader: page is shared state that refresh resets to 1
 * and load-more raises, and both the success handler and refreshLayoutFinish read it. Row actions
 * call the server first and only then change dynamicInfoBeanList locally. Video playback is paused
 * and released with the activity's lifecycle.
 */
package com.belbedor.stringchat.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.RecommendDynamicAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.DynamicInfoBean;
import com.belbedor.stringchat.bean.DynamicListResp;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.DynamicDetailActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.view.CommonTipsDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One user's dynamics, page by page. Started without a uid it lists the current user's own
 * dynamics, which can be deleted.
 */
public class TaDynamicActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecommendDynamicAdapter recommendDynamicAdapter;
    /**
     * Holds every page received so far; each successful load passes it to the adapter, and the
     * follow and delete handlers edit it before notifying the adapter.
     */
    private List<DynamicInfoBean> dynamicInfoBeanList = new ArrayList<>();
    /**
     * Page of the latest request, starting at 1; refresh sets it to 1 and load-more increments it
     * before requesting.
     */
    private int page = 1;
    private String uid;

    /**
     * A null or empty uid opens the current user's own list, because initView treats an empty
     * extra as self.
     */
    public static void actionStar(Context context, String uid) {
        Intent intent = new Intent(context, TaDynamicActivity.class);
        intent.putExtra("uid", uid);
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
        // An absent or empty extra means self: uid falls back to the logged-in user's uid so the
        // request still carries a to_id, and self also picks the title and tells the adapter the
        // rows belong to this user.
        uid = getIntent().getStringExtra("uid");
        boolean self = TextUtils.isEmpty(uid);
        if (self) {
            uid = UserManager.getInstance().getUid();
        }
        setTitleText(getResources().getString(self ? R.string.screens_my_dynamic : R.string.screens_ta_dynamic));
        recommendDynamicAdapter = new RecommendDynamicAdapter();
        recommendDynamicAdapter.setSelfDynamicList(self);
        rv_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_list.setAdapter(recommendDynamicAdapter);
        recommendDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // bean is captured by the delete dialog's confirm callback below, so the delete
                // targets the row that was tapped even if rows move before confirming.
                DynamicInfoBean bean = recommendDynamicAdapter.getItem(position);
                switch (view.getId()) {
                    // Tapping the row body or the comment button both open the detail screen for
                    // that dynamic's id.
                    case R.id.ll_root:
                    case R.id.tv_comment:
                        DynamicDetailActivity.startDynamicDetailActivity(mActivity, bean.id);
                        break;
                    case R.id.tv_thumb_up:
                        toZanDynamic(bean, position);
                        break;
                    case R.id.tv_follow:
                        toFollow(bean, position);
                        break;
                    // Messaging goes through the inherited havedUnluck with the author's user_id
                    // rather than opening a chat directly.
                    case R.id.tv_send_message:
                        havedUnluck(bean.user_id);
                        break;
                    case R.id.iv_delete:
                        // Confirm only starts the server delete; the row leaves the list after the
                        // server succeeds, and cancel leaves everything unchanged.
                        CommonTipsDialog dialog = new CommonTipsDialog(mActivity, getResources().getString(R.string.perm_must_cancel),
                                getResources().getString(R.string.confirm), "", getResources().getString(R.string.delete_dynamic));
                        dialog.setClicklistener(new CommonTipsDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                deleteDynamic(bean);
                            }

                            @Override
                            public void doCancel() {
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the success handler clear the list before adding the
                // reply.
                page = 1;
                getDynamicList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page advances before the request goes out, for example from 1 to 2 on the first
                // load-more, and that value later decides which spinner stops.
                page++;
                getDynamicList();
            }
        });
    }

    @Override
    protected void initData() {
        getDynamicList();
    }

    private void getDynamicList() {
        // Sends the base params plus page, a page size of 10 and to_id set to uid.
        Map<String, Object> map = getBaseParams();
        map.put("page", page);
        map.put("limit", "10");
        map.put("to_id", uid);
        BaseRequest.getInstance().getApiService().dynamic_list(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<DynamicListResp>(this, false) {
                    @Override
                    public void onSuccess(BaseReponse<DynamicListResp> baseReponse) {
                        // Playing videos are released before the list under them changes.
                        GSYVideoManager.releaseAllVideos();
                        // Page 1 replaces the list and later pages append: with 10 rows per reply
                        // the list holds 10 after page 1 and 20 after page 2.
                        if (page == 1) {
                            dynamicInfoBeanList.clear();
                        }
                        dynamicInfoBeanList.addAll(baseReponse.getResult().list);
                        recommendDynamicAdapter.setNewData(dynamicInfoBeanList);
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Errors also stop the spinner, otherwise the refresh or load-more
                        // indicator would keep spinning.
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        refreshLayoutFinish();
                    }
                });
    }

    private void refreshLayoutFinish() {
        // Chooses the spinner by page: page 1 came from the first load or a pull-to-refresh, any
        // higher page from load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The server toggles the like; the row flips is_zan and great_num to match.
     */
    private void toZanDynamic(DynamicInfoBean bean, int position) {
        Map<String, Object> map = getBaseParams();
        map.put("dynamic_id", bean.id);
        BaseRequest.getInstance().getApiService().great_dynamic(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // Worked case: is_zan "1" with great_num 5 becomes "0" with 4; any other
                        // is_zan value counts as not liked and becomes "1" with 6.
                        boolean zan = "1".equals(bean.is_zan);
                        bean.is_zan = zan ? "0" : "1";
                        bean.great_num += zan ? -1 : 1;
                        // Only the tapped row is redrawn, at the position captured when it was
                        // tapped.
                        recommendDynamicAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    private void toFollow(DynamicInfoBean bean, int position) {
        Map<String, Object> map = getBaseParams();
        // Only friend_id is sent; which way the follow state flips is decided locally from the
        // tapped row's is_follow.
        map.put("friend_id", bean.user_id);
        BaseRequest.getInstance().getApiService().follow_user(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // Every row of this list has the same author, so all of them flip.
                        String follow = "1".equals(bean.is_follow) ? "0" : "1";
                        for (DynamicInfoBean item : dynamicInfoBeanList) {
                            item.is_follow = follow;
                        }
                        recommendDynamicAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    private void deleteDynamic(DynamicInfoBean bean) {
        Map<String, Object> map = getBaseParams();
        map.put("dynamic_id", bean.id);
        BaseRequest.getInstance().getApiService().delete_dynamic(map)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // Removes the bean instance captured at tap time, then redraws the whole
                        // list because the removed index is not tracked.
                        dynamicInfoBeanList.remove(bean);
                        recommendDynamicAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        showTips(tBaseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video manager so playback stops while the screen is not in front.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the players once the screen is gone.
        GSYVideoManager.releaseAllVideos();
    }
}
