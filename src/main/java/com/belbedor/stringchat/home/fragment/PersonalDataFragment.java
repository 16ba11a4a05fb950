/*
 * Shows one user's posts in a paged list with pull-to-refresh and load-more, keyed by the userid
 * passed in through newInstance's arguments. initView reads that id and starts the first page
 * request. It then wires the refresh and load-more listeners, the adapter, item clicks and a
 * scroll listener for video playback. getDynamicList and refreshLayoutFinish share the page
 * counter: page 1 replaces the list and ends a refresh, while higher pages append and end a
 * load-more. Like, detail and follow clicks are allowed only for VIP users, and like and follow
 * requests update the tapped row locally on success.
 */
package com.belbedor.stringchat.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.RecommendDynamicAdapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.DynamicInfoBean;
import com.belbedor.stringchat.bean.DynamicListResp;
import com.belbedor.stringchat.bean.UserInfoBean;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人资料
 * */
public class PersonalDataFragment extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_dongTai)
    RecyclerView rv_dynamic;

    private String lat = "";
    private String lng = "";
    private RecommendDynamicAdapter recommendDynamicAdapter;
    /**
     * Rows of all pages loaded so far. Only a successful page 1 response clears it, and the whole
     * list is handed to the adapter after each successful load.
     */
    private List<DynamicInfoBean> dynamicInfoBeanList=new ArrayList<DynamicInfoBean>();
    /**
     * Page to request, counted from 1. Refresh resets it to 1 and load-more increments it before
     * the request. A failed request rolls a value above 1 back by one.
     */
    private int page=1;
    private String userid="";

    /**
     * Stores userid in the arguments bundle under the key "userid", which initView reads back
     * under the same key.
     */
    public static PersonalDataFragment newInstance(String userid) {
        PersonalDataFragment fragment = new PersonalDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_data;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

        lat = MKUtil.getString("lat");
        lng = MKUtil.getString("lng");

        userid= getArguments().getString("userid");

        // An empty or missing id returns before any request, listener or adapter is set up, so the
        // list stays empty and refresh gestures do nothing.
        if (TextUtils.isEmpty(userid)) return;

        getDynamicList();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting from page 1 makes getDynamicList clear the accumulated rows when the
                // response arrives, instead of appending to them.
                page=1;
                getDynamicList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is advanced before the call so the request asks for the next page.
                page++;
                getDynamicList();
            }
        });

        recommendDynamicAdapter =new RecommendDynamicAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);
        rv_dynamic.setLayoutManager(linearLayoutManager);
        rv_dynamic.setAdapter(recommendDynamicAdapter);
        // Clicks are dispatched by child view id. The like, detail and follow branches check VIP
        // status at click time; a non-VIP user instead gets a VipTipsDialog whose toVip opens
        // VIPCenterActivity.
        recommendDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId())
                {
                    case R.id.tv_thumb_up://点赞
                        if(UserManager.getInstance().isVip())
                        {
                            toZanDynamic(recommendDynamicAdapter.getItem(position).id,position);
                        }
                        else
                        {
                            VipTipsDialog dialog = new VipTipsDialog(mActivity);
                            dialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                                @Override
                                public void toVip() {
                                    openActivity(VIPCenterActivity.class);
                                }
                            });
                            dialog.show();
                        }
                        break;
                    case R.id.tv_comment://评论详情
                    // Tapping the comment button and tapping the whole row both open the detail
                    // screen for that item's id.
                    case R.id.ll_root:
                        Log.e("zhl",UserManager.getInstance().isVip()+":vip");
                        if(UserManager.getInstance().isVip())
                        {
                            DynamicDetailActivity.startDynamicDetailActivity(mActivity,recommendDynamicAdapter.getItem(position).id);
                        }
                        else
                        {
                            VipTipsDialog dialog = new VipTipsDialog(mActivity);
                            dialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                                @Override
                                public void toVip() {
                                    openActivity(VIPCenterActivity.class);
                                }
                            });
                            dialog.show();
                        }
                        break;
                    case R.id.tv_follow://关注
                        if(UserManager.getInstance().isVip())
                        {
                            toFollow(recommendDynamicAdapter.getItem(position).user_id,position);
                        }
                        else
                        {
                            VipTipsDialog dialog = new VipTipsDialog(mActivity);
                            dialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                                @Override
                                public void toVip() {
                                    openActivity(VIPCenterActivity.class);
                                }
                            });
                            dialog.show();
                        }
                        break;
                    case R.id.tv_send_message://发消息
                        // Passes the profile's userid rather than the clicked item's user_id, and
                        // this branch has no VIP check.
                        havedUnluck(userid);
                        break;
                }
            }
        });

        rv_dynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has stopped and a player is active; a negative play
                // position means nothing is playing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // Releases the player only if its tag is "DynamicVideoAdapter" and its row
                    // lies outside the visible range. For example, a video playing in row 2 is
                    // released while rows 5 to 9 are visible.
                    if ("DynamicVideoAdapter".equals(GSYVideoManager.instance().getPlayTag()) &&
                            (playPosition < linearLayoutManager.findFirstVisibleItemPosition() ||
                                    playPosition > linearLayoutManager.findLastVisibleItemPosition())) {

                        //正在播放的条目滑出屏幕上方或下方时释放，全屏时除外
                        if (GSYVideoManager.isFullState(mActivity)) {
                            return;
                        }
                        // Stops all videos, then rebinds every row so the views match the released
                        // player.
                        GSYVideoManager.releaseAllVideos();
                        recommendDynamicAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });


    }

    /**
     * Sends a follow request with friend_id. On success it toggles is_follow of the row at pos
     * ("1" becomes "0", any other value becomes "1") and redraws only that row, passing the follow
     * button id as the payload. Error responses show the server message, and failures show the
     * error text.
     */
    private void toFollow(String user_id,final int pos){
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("friend_id", user_id);
        BaseRequest.getInstance()
                .getApiService()
                .follow_user(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity,false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {

                        if("1".equals(recommendDynamicAdapter.getData().get(pos).is_follow)){

                            recommendDynamicAdapter.getData().get(pos).is_follow="0";
                        }else{
                            recommendDynamicAdapter.getData().get(pos).is_follow="1";
                        }
                        recommendDynamicAdapter.notifyItemChanged(pos,R.id.tv_follow);

                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        showTips(baseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Likes or unlikes one post. On success, is_zan "1" becomes "0" and great_num drops by one;
     * any other value becomes "1" and great_num rises by one. For example, is_zan "0" with
     * great_num 5 becomes "1" with 6. Only row pos is redrawn.
     */
    private void toZanDynamic(String id,final int pos){
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("dynamic_id",id);
        BaseRequest.getInstance()
                .getApiService()
                .great_dynamic(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity,false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {

                        if("1".equals(recommendDynamicAdapter.getData().get(pos).is_zan)){

                            recommendDynamicAdapter.getData().get(pos).is_zan="0";
                            recommendDynamicAdapter.getData().get(pos).great_num--;
                        }else{
                            recommendDynamicAdapter.getData().get(pos).is_zan="1";
                            recommendDynamicAdapter.getData().get(pos).great_num++;
                        }
                        recommendDynamicAdapter.notifyItemChanged(pos,R.id.tv_thumb_up);

                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        showTips(baseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    private void updateView(UserInfoBean userInfoBean) {

    }

    /**
     * Requests the current page of up to ten posts for to_id=userid. The result is merged into
     * dynamicInfoBeanList and shown through the adapter.
     */
    private void getDynamicList(){

        Map<String, Object> baseParams = getBaseParams();

        baseParams.put("page", page);
        baseParams.put("limit", "10");
        baseParams.put("to_id", userid);

        BaseRequest.getInstance()
                .getApiService()
                .dynamic_list(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<DynamicListResp>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<DynamicListResp> reponse) {
                        // A null response or result leaves the list unchanged, but
                        // refreshLayoutFinish below still stops the indicator.
                        if(reponse!=null&&reponse.getResult()!=null){
                            // Page 1 replaces the rows and later pages append them. If pages 1 and
                            // 2 each return 10 rows, the adapter shows 20.
                            if(page==1){
                                dynamicInfoBeanList.clear();
                            }
                            if(reponse.getResult().list.size()>0){
                                dynamicInfoBeanList.addAll(reponse.getResult().list);
                            }

                            // Hands over the full accumulated list, not just the page that just
                            // arrived.
                            recommendDynamicAdapter.setNewData(dynamicInfoBeanList);

                        }
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {

                        // This runs before page is rolled back so that the indicator for the
                        // attempted request is closed. A failed page 2 ends the load-more, and
                        // only then does page return to 1.
                        refreshLayoutFinish();
                        // A failed load-more asks for the same page next time.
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
     * Chooses which indicator to stop from page: 1 means a refresh was running, and any higher
     * value means a load-more. The null check covers callbacks that arrive after unbind has set
     * refreshLayout to null.
     */
    private void refreshLayoutFinish(){
        if(refreshLayout!=null){
            if (page==1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
