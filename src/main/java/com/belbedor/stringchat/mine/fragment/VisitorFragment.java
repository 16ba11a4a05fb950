/*
 * Shows one of four paged user lists in a pull-to-refresh list, chosen by the integer passed to
 * newInstance, with each type fetched from its own endpoint. initView reads that type, sets up the
 * upgrade banner, the adapter and the refresh listeners, then loads the first page. getDataList
 * routes to one of four request methods that share the page counter. Each request clears its own
 * list on page 1, appends the results, hands the list to the adapter and stops the spinner. For
 * type 1, non-VIP users can open only the first three entries and cannot load further pages.
 */
package com.belbedor.stringchat.mine.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.VisitorAdapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.bean.VisitorBean;
import com.belbedor.stringchat.home.PersonalHomepageActivity;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.view.VipTipsDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VisitorFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_tobe_vip)
    TextView tv_tobe_vip;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Selects the endpoint and the adapter mode. Values 1 to 4 map to the four request methods;
     * any other value, such as 0 when no arguments were set, loads nothing.
     */
    private int listType;
    /**
     * 1-based page number shared by every request. Pull-to-refresh resets it to 1, load-more
     * raises it, and a failed load-more lowers it back.
     */
    private int page = 1;
    private VisitorAdapter visitorAdapter;
    /**
     * One accumulating list per list type. An instance fills only the list matching its listType,
     * and that list keeps every page loaded so far.
     */
    private List<VisitorBean> visitList = new ArrayList<>();
    private List<VisitorBean> visitMeList = new ArrayList<>();
    private List<VisitorBean> unlockMeList = new ArrayList<>();
    private List<VisitorBean> myUnlockList = new ArrayList<>();

    /**
     * Stores position under the "position" key that initView reads into listType, so the caller's
     * position decides which list this instance shows.
     */
    public static VisitorFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        VisitorFragment visitorFragment = new VisitorFragment();
        visitorFragment.setArguments(bundle);
        return visitorFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visitor;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments listType stays 0, which matches no request case in getDataList.
        if (getArguments() != null) {
            listType = getArguments().getInt("position");
        }
        if (listType == 1) {
            tv_tobe_vip.setVisibility(View.VISIBLE);
        } else {
            tv_tobe_vip.setVisibility(View.GONE);
        }
        // Types 1 and 2 get one suffix string and every other type gets the other, both after the
        // same prefix.
        if (listType == 1 || listType == 2) {
            tv_tobe_vip.setText(mActivity.getResources().getString(R.string.shengji_vip) +
                    mActivity.getResources().getString(R.string.chakan_fangke));
        } else {
            tv_tobe_vip.setText(mActivity.getResources().getString(R.string.shengji_vip) +
                    mActivity.getResources().getString(R.string.jiesuo_message));
        }

        // The final visibility depends on VIP status alone: non-VIP users see the banner on every
        // list type, and VIP users see it on none.
        tv_tobe_vip.setVisibility(!UserManager.getInstance().isVip() ? View.VISIBLE : View.GONE);
        tv_tobe_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(VIPCenterActivity.class );
            }
        });

        // The adapter is built with listType so it can render per type. This same adapter instance
        // later receives every page through setNewData.
        visitorAdapter = new VisitorAdapter(listType);
        rv_list.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_list.setAdapter(visitorAdapter);
        visitorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                android.util.Log.d("VisitorFragment", "点击事件被触发 - position: " + position + ", viewId: " + view.getId() + ", iv_head: " + R.id.iv_head);
                
                // 添加更明显的调试信息
                System.out.println("=== DEBUG VisitorFragment: 点击事件被触发 - position: " + position + ", viewId: " + view.getId() + " ===");
                
                // Only taps on the avatar view are handled; the listener ignores other child views
                // reported by the adapter.
                if (view.getId() == R.id.iv_head) {
                    VisitorBean item = visitorAdapter.getItem(position);
                    if (item != null) {
                        boolean isVip = UserManager.getInstance().isVip();
                        android.util.Log.d("VisitorFragment", "isVip: " + isVip + ", listType: " + listType + ", position: " + position);
                        
                        // 添加更明显的调试信息
                        System.out.println("=== DEBUG VisitorFragment: isVip: " + isVip + ", listType: " + listType + ", position: " + position + " ===");

                        // Non-VIP users on type 1 may open only positions 0 to 2. A tap on
                        // position 3 or later shows the upgrade dialog instead of the profile.
                        if (!isVip && listType == 1 && position >= 3) {
                            android.util.Log.d("VisitorFragment", "显示VIP提示对话框");
                            System.out.println("=== DEBUG VisitorFragment: 显示VIP提示对话框 ===");
                            VipTipsDialog vipTipsDialog = new VipTipsDialog(mActivity);
                            vipTipsDialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                                @Override
                                public void toVip() {
                                    openActivity(VIPCenterActivity.class );
                                }
                            });
                            vipTipsDialog.show();
                        } else {
                            android.util.Log.d("VisitorFragment", "正常跳转到个人主页");
                            PersonalHomepageActivity.actionStar(mActivity, item.user_id);
                        }
                    }
                }
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh restarts at page 1, so the success handler clears the accumulated list
        // before it adds the results.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getDataList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging past the first page needs VIP for type 1; the other types page freely.
                if (listType == 1) {
                    if (UserManager.getInstance().isVip()) {
                        page++;
                        getDataList();
                    } else {
                        VipTipsDialog vipTipsDialog = new VipTipsDialog(mActivity);
                        vipTipsDialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                            @Override
                            public void toVip() {
                                openActivity(VIPCenterActivity.class );
                            }
                        });
                        vipTipsDialog.show();
                        // No request is sent here, so the load-more spinner must be stopped by
                        // hand. Page is left unchanged, so a non-VIP user never gets past page 1.
                        VisitorFragment.this.refreshLayout.finishLoadMore();
                    }
                } else {
                    page++;
                    getDataList();
                }
            }
        });
        // The first load runs with page 1, so it ends through finishRefresh.
        getDataList();
    }

    /**
     * Dispatches on listType to that type's request method. All four methods send the same
     * parameters with the current page and differ only in the endpoint and the target list.
     */
    private void getDataList() {
        switch (listType) {
            case 1:
                visitMeList();
                break;
            case 2:
                visitList();
                break;
            case 3:
                unlockMeList();
                break;
            case 4:
                myUnlockList();
                break;
            default:
                break;
        }
    }

    private void myUnlockList() {
        // Starts from getBaseParams and adds the current page number.
        Map<String, Object> params = getBaseParams();
        params.put("page", page);
        BaseRequest.getInstance().getApiService().my_unlock_list(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<VisitorBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<VisitorBean>> listBaseReponse) {
                        // Page 1 means a refresh or the first load, so earlier rows are dropped,
                        // while later pages append. Example: pages 1 and 2 of 10 rows each give 20
                        // rows, and a refresh then leaves only the new 10.
                        if (page == 1) {
                            myUnlockList.clear();
                        }
                        if (listBaseReponse.getResult().size() > 0) {
                            myUnlockList.addAll(listBaseReponse.getResult());
                        }
                        // The whole accumulated list is handed over on each page, not just the new
                        // rows.
                        visitorAdapter.setNewData(myUnlockList);
                        // This runs while page still equals the page just requested, so it picks
                        // finishRefresh for page 1 and finishLoadMore otherwise.
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Error and failure paths stop the spinner, and a failed load-more asks
                        // for the same page next time.
                        refreshLayoutFinish();
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        refreshLayoutFinish();
                        if (page > 1) page--;
                    }
                });
    }

    private void unlockMeList() {
        Map<String, Object> params = getBaseParams();
        params.put("page", page);
        BaseRequest.getInstance().getApiService().unlock_me_list(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<VisitorBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<VisitorBean>> listBaseReponse) {
                        if (page == 1) {
                            unlockMeList.clear();
                        }
                        if (listBaseReponse.getResult().size() > 0) {
                            unlockMeList.addAll(listBaseReponse.getResult());
                        }
                        visitorAdapter.setNewData(unlockMeList);
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // refreshLayoutFinish runs before the decrement so it still sees the
                        // failed page. For example, a failed request for page 3 stops the
                        // load-more spinner, and page then returns to 2.
                        refreshLayoutFinish();
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        refreshLayoutFinish();
                        if (page > 1) page--;
                    }
                });
    }

    private void visitList() {
        Map<String, Object> params = getBaseParams();
        params.put("page", page);
        BaseRequest.getInstance().getApiService().visit_list(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<VisitorBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<VisitorBean>> listBaseReponse) {
                        if (page == 1) {
                            visitList.clear();
                        }
                        // An empty page adds nothing, but it still updates the adapter and stops
                        // the spinner.
                        if (listBaseReponse.getResult().size() > 0) {
                            visitList.addAll(listBaseReponse.getResult());
                        }
                        visitorAdapter.setNewData(visitList);
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        refreshLayoutFinish();
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        refreshLayoutFinish();
                        if (page > 1) page--;
                    }
                });
    }

    private void visitMeList() {
        Map<String, Object> params = getBaseParams();
        params.put("page", page);
        BaseRequest.getInstance().getApiService().visit_me_list(params)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<VisitorBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<VisitorBean>> listBaseReponse) {
                        if (page == 1) {
                            visitMeList.clear();
                        }
                        if (listBaseReponse.getResult().size() > 0) {
                            // When page 1 comes back empty, the cleared list is set on the
                            // adapter, so the screen shows no rows.
                            visitMeList.addAll(listBaseReponse.getResult());
                        }
                        visitorAdapter.setNewData(visitMeList);
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        refreshLayoutFinish();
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
     * Picks the spinner to stop from page: 1 means the refresh gesture or the first load, and
     * anything higher means load-more. The null check covers callbacks that arrive after unbind
     * has cleared the field.
     */
    private void refreshLayoutFinish() {
        if (refreshLayout != null) {
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
