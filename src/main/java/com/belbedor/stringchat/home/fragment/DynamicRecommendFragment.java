/*
 * Shows a banner strip above a paged, pull-to-refresh list of posts and lets the user like,
 * comment on, follow, message, open or delete a post. Pull-to-refresh sets page to 1 and load-more
 * increments it; both then call getDynamicList, which builds the request from page, listType and
 * any filter set by getFilterDynamicList. Page 1 replaces dynamicInfoBeanList and later pages
 * append to it, and the adapter is handed that same list. Every row action except delete first
 * checks isVip and otherwise shows a VipTipsDialog that leads to VIPCenterActivity. The page field
 * is shared by the request, the response handler and refreshLayoutFinish, so it must not change
 * while a request is running.
 */
package com.belbedor.stringchat.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.ImageAdapter;
import com.belbedor.stringchat.adapter.RecommendDynamicAdapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.BannerBean;
import com.belbedor.stringchat.bean.DynamicInfoBean;
import com.belbedor.stringchat.bean.DynamicListResp;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.DynamicDetailActivity;
import com.belbedor.stringchat.home.PersonalHomepageActivity;
import com.belbedor.stringchat.login.BannerViewActivity;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.view.CommonTipsDialog;
import com.belbedor.stringchat.view.VipTipsDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 动态-推荐
 */
public class DynamicRecommendFragment extends BaseFragment {

    /**
     * Built in initView, and it holds dynamicInfoBeanList as its data once setNewData has run, so
     * the fragment's list and getData() are the same rows.
     */
    private RecommendDynamicAdapter recommendDynamicAdapter;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_dynamic)
    RecyclerView rv_dynamic;

    /**
     * Read from the arguments in initView; the value "my_follow" adds my_follow=1 to every list
     * request.
     */
    private String listType;

    /**
     * 1-based page of the list; 1 means the next response replaces the rows and any higher value
     * means it is appended.
     */
    private int page = 1;
    private List<DynamicInfoBean> dynamicInfoBeanList = new ArrayList<>();

    @BindView(R.id.banner)
    Banner banner;
    private ImageAdapter imageAdapter;
    /**
     * Kept parallel to bannerBeanList: entry i holds the image of banner i, so a click position on
     * the image indexes the matching bean.
     */
    private List<String> bannerImageList = new ArrayList<>();
    /**
     * Null until the first banner request succeeds, so banner clicks before then do nothing.
     */
    List<BannerBean> bannerBeanList;

    /**
     * The list type goes into the fragment arguments rather than a field, so it is read back in
     * initView even when the system recreates the fragment.
     */
    public static DynamicRecommendFragment newInstance(String listType) {
        Bundle bundle = new Bundle();
        bundle.putString("listType", listType);
        DynamicRecommendFragment fragment = new DynamicRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            listType = getArguments().getString("listType");
        }

        imageAdapter = new ImageAdapter(mActivity, bannerImageList);
        // Auto-looping is turned off, so the banner only changes when the user swipes.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(imageAdapter)
                .isAutoLoop(false)
                .setIndicator(new CircleIndicator(mActivity))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Position indexes bannerBeanList directly, which works because getBanner fills
                // bannerImageList in the same order from the same result.
                if (bannerBeanList != null) {
                    Intent intent = new Intent(getContext(), BannerViewActivity.class);
                    intent.putExtra("content", bannerBeanList.get(position).content);
                    intent.putExtra("title", bannerBeanList.get(position).title);
                    startActivity(intent);
                }
            }
        });

        recommendDynamicAdapter = new RecommendDynamicAdapter();
        recommendDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch that needs VIP builds its own VipTipsDialog; iv_delete is the one
                // case with no VIP check and asks for confirmation instead.
                switch (view.getId()) {
                    case R.id.tv_thumb_up:
                        if (UserManager.getInstance().isVip()) {
                            toZanDynamic(recommendDynamicAdapter.getItem(position).id, position);
                        } else {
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
                    case R.id.ll_root:
                    case R.id.tv_comment:
                        if (UserManager.getInstance().isVip()) {
                            DynamicDetailActivity.startDynamicDetailActivity(mActivity, recommendDynamicAdapter.getItem(position).id);
                        } else {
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
                    case R.id.iv_head:
                        DynamicInfoBean bean = recommendDynamicAdapter.getItem(position);
                        if (bean != null) {
                            if (UserManager.getInstance().isVip()) {
                                // A profile with is_auth "0" is blocked only when the current user
                                // isBoy; a null is_auth is not "0", so that profile opens.
                                if ("0".equals(bean.is_auth) && UserManager.getInstance().isBoy()) {
                                    showTips(mActivity.getResources().getString(R.string.not_auth));
                                } else {
                                    PersonalHomepageActivity.actionStar(mActivity, bean.user_id);
                                }
                            } else {
                                VipTipsDialog dialog = new VipTipsDialog(mActivity);
                                dialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                                    @Override
                                    public void toVip() {
                                        openActivity(VIPCenterActivity.class);
                                    }
                                });
                                dialog.show();
                            }
                        }
                        break;
                    case R.id.tv_follow:
                        if (UserManager.getInstance().isVip()) {
                            toFollow(recommendDynamicAdapter.getItem(position).user_id, position);
                        } else {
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
                    case R.id.tv_send_message:
                        if (UserManager.getInstance().isVip()) {
                            // Both branches of this case end in break, so control never falls
                            // through into iv_delete.
                            havedUnluck(recommendDynamicAdapter.getItem(position).user_id);
                            break;
                        } else {
                            VipTipsDialog dialog = new VipTipsDialog(mActivity);
                            dialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                                @Override
                                public void toVip() {
                                    openActivity(VIPCenterActivity.class);
                                }
                            });
                            dialog.show();
                            break;
                        }
                    case R.id.iv_delete:
                        // Only doConfirm deletes; cancelling the dialog leaves the list as it is.
                        CommonTipsDialog dialog = new CommonTipsDialog(mActivity, mActivity.getResources().getString(R.string.perm_must_cancel),
                                mActivity.getResources().getString(R.string.confirm), "", mActivity.getResources().getString(R.string.delete_dynamic));
                        dialog.setClicklistener(new CommonTipsDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                // The id is read from dynamicInfoBeanList at the position captured
                                // when the row was clicked.
                                deleteDynamic(position, dynamicInfoBeanList.get(position).id);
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_dynamic.setLayoutManager(linearLayoutManager);
        rv_dynamic.setAdapter(recommendDynamicAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 before the request makes the response clear the old rows and lets
                // refreshLayoutFinish stop the refresh spinner.
                page = 1;
                getDynamicList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request so the response appends; if the request fails,
                // the handlers step it back.
                page++;
                getDynamicList();
            }
        });
        // Banner and first page load in parallel as the view is set up; page is set to 1 again so
        // the first list response replaces rows.
        getBanner();
        page = 1;
        getDynamicList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_recommend;
    }

    /**
     * Removes the post on the server first and drops the row locally only on success; code and
     * network errors leave the row in place with no tip.
     */
    private void deleteDynamic(int position, String dynamic_id) {
        Map<String, Object> map = getBaseParams();
        map.put("dynamic_id", dynamic_id);
        BaseRequest.getInstance().getApiService().delete_dynamic(map)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        dynamicInfoBeanList.remove(position);
                        // Because the adapter holds dynamicInfoBeanList itself, removing from that
                        // list and notifying is enough to drop the row.
                        recommendDynamicAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {

                    }
                });
    }

    private void getBanner() {
        Map<String, Object> map = getBaseParams();
        BaseRequest.getInstance().getApiService().banner_list(map)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<BannerBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<BannerBean>> listBaseReponse) {
                        // Both banner lists are rebuilt from the same result, so their indexes
                        // stay aligned for the click handler.
                        bannerImageList.clear();
                        bannerBeanList = listBaseReponse.getResult();
                        for (BannerBean bean : listBaseReponse.getResult()) {
                            bannerImageList.add(bean.image);
                        }
                        imageAdapter.setDatas(bannerImageList);
                    }

                    @Override
                    public void onCodeError(BaseReponse listBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {

                    }
                });
    }

    /**
     * The same request toggles the like: on success the local row flips is_zan, e.g. "1" with
     * great_num 5 becomes "0" with 4; any other value, null included, becomes "1" and adds one.
     */
    private void toZanDynamic(String id, int pos) {
        Map<String, Object> map = getBaseParams();
        map.put("dynamic_id", id);
        BaseRequest.getInstance().getApiService().great_dynamic(map)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        if ("1".equals(recommendDynamicAdapter.getData().get(pos).is_zan)) {
                            recommendDynamicAdapter.getData().get(pos).is_zan = "0";
                            recommendDynamicAdapter.getData().get(pos).great_num--;
                        } else {
                            recommendDynamicAdapter.getData().get(pos).is_zan = "1";
                            recommendDynamicAdapter.getData().get(pos).great_num++;
                        }
                        // R.id.tv_thumb_up is passed as the change payload so that only the like
                        // view needs rebinding.
                        recommendDynamicAdapter.notifyItemChanged(pos, R.id.tv_thumb_up);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        showTips(baseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        showTips(msg);
                    }
                });
    }


    /**
     * Follow toggles like a like: on success is_follow "1" becomes "0" and any other value becomes
     * "1", and R.id.tv_follow is sent as the payload.
     */
    private void toFollow(String user_id, int pos) {
        Map<String, Object> map = getBaseParams();
        map.put("friend_id", user_id);
        BaseRequest.getInstance().getApiService().follow_user(map)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        if ("1".equals(recommendDynamicAdapter.getData().get(pos).is_follow)) {
                            recommendDynamicAdapter.getData().get(pos).is_follow = "0";
                        } else {
                            recommendDynamicAdapter.getData().get(pos).is_follow = "1";
                        }
                        recommendDynamicAdapter.notifyItemChanged(pos, R.id.tv_follow);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        showTips(baseReponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        showTips(msg);
                    }
                });
    }

    /**
     * isFilter only decides whether an empty page shows the no-match tip; gender and city become
     * request parameters.
     */
    private boolean isFilter;
    private int gender;
    private String city;

    /**
     * The filter stays in effect for every later refresh and load-more, because isFilter, gender
     * and city are never reset here. Like a refresh, a filter starts over from page 1.
     */
    public void getFilterDynamicList(int gender, String city) {
        isFilter = true;
        page = 1;
        this.gender = gender;
        this.city = city;
        getDynamicList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * For example, listType "my_follow", page 2, gender 1 and city "Paris" send page=2,
     * limit="10", my_follow="1", gender=1 and city_name="Paris"; gender 0 and an empty or null
     * city are left out.
     */
    public void getDynamicList() {
        Map<String, Object> map = getBaseParams();
        map.put("page", page);
        map.put("limit", "10");
        if ("my_follow".equals(listType)) {
            map.put("my_follow", "1");
        }
        if (gender != 0) {
            map.put("gender", gender);
        }

        if (!TextUtils.isEmpty(city)) {
            map.put("city_name", city);
        }

        BaseRequest.getInstance().getApiService().dynamic_list(map)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<DynamicListResp>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseReponse<DynamicListResp> baseReponse) {
                        // Any video players are released before the rows are rebuilt.
                        GSYVideoManager.releaseAllVideos();
                        // With a null response or result the list is left untouched, but the
                        // spinner is still stopped below.
                        if (baseReponse != null && baseReponse.getResult() != null) {
                            if (page == 1) {
                                dynamicInfoBeanList.clear();
                            }
                            // For an empty page the adapter is reset to the current list, which a
                            // page-1 load has already cleared. When filtered, a "no match" tip is
                            // shown too.
                            if (baseReponse.getResult().list.size() > 0) {
                                dynamicInfoBeanList.addAll(baseReponse.getResult().list);
                                recommendDynamicAdapter.setNewData(dynamicInfoBeanList);
                            } else {
                                if(isFilter) {
                                    showTips(mActivity.getResources().getString(R.string.non_conformance));
                                }
                                recommendDynamicAdapter.setNewData(dynamicInfoBeanList);
                            }
                        }
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse baseReponse) {
                        // Finishing comes before the step-back on purpose: a failed load of page 2
                        // must call finishLoadMore, but decrementing first would make page 1 call
                        // finishRefresh.
                        refreshLayoutFinish();
                        // A failed load-more asks for the same page next time.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        refreshLayoutFinish();
                        if (page > 1) page--;
                    }
                });
    }

    /**
     * Picks the spinner from the page that was requested: page 1 ends the refresh, e.g. page 3
     * ends the load-more.
     */
    private void refreshLayoutFinish() {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

}
