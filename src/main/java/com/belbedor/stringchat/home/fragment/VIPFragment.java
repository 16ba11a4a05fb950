/*
 * Shows a paged, pull-to-refresh list of users fetched from the user_list API, with filter values
 * added to the request once a filter has been set. initView wires the adapter and the refresh and
 * load-more listeners, then calls getUserList for the first page. Every later fetch also goes
 * through getUserList, which builds its request from the shared page, location and filter fields.
 * On success, page 1 replaces the list and later pages append to it, and refreshLayoutFinish stops
 * whichever spinner matches the current page. A failed load-more steps page back so the next
 * attempt asks for the same page.
 */
package com.belbedor.stringchat.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.VipAdapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.LocationManager;
import com.belbedor.stringchat.util.PermissionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 这个是 首页会员列表
 */
public class VIPFragment extends BaseFragment {

    @BindView(R.id.rv_new_person)
    RecyclerView rv_new_person;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    private VipAdapter vipAdapter;
    /**
     * Holds every loaded page, and the adapter is given this same list on each success. Clearing
     * it on page 1 is what makes a refresh replace the rows instead of appending to them.
     */
    private List<UserInfoBean> userInfoBeanList = new ArrayList<>();

    /**
     * A 1-based page number shared by refresh, load-more, filtering and the response handlers.
     * refreshLayoutFinish also reads it to decide which spinner to stop.
     */
    private int page = 1;

    /**
     * These start at 0 and change only when the stored user info carries coordinates, which
     * getUserList reads again before every request.
     */
    private double lat = 0;
    private double lng = 0;

    private String city;
    private String age_between;
    private int on_line,have_auth;
    private boolean isFilter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newperson;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        vipAdapter = new VipAdapter();
        rv_new_person.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_new_person.setAdapter(vipAdapter);

        // The clicked user's id, gender, girl_switch, is_vip and is_auth go to canSeeHomePage
        // unchanged, and a null item is skipped.
        vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfoBean userInfoBean = vipAdapter.getItem(position);
                if (userInfoBean != null) {
                    canSeeHomePage(userInfoBean.user_id,userInfoBean.gender,userInfoBean.girl_switch,userInfoBean.is_vip,userInfoBean.is_auth);
                }
            }
        });
        getUserList();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getUserList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if that request fails, the error handlers step
                // page back.
                page += 1;
                getUserList();
            }
        });
    }

    private void permissionCheck(){
        PermissionUtils.requestLocationPermission(mActivity, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onRequestPermissionSuccess(List<String> permissions) {
                LocationManager.getInstance().startLocationService(mActivity.getApplicationContext(), new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        lat = aMapLocation.getLatitude();
                        lng = aMapLocation.getLongitude();
                        getUserList();
                    }
                });
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {

            }
        }, Permission.Group.LOCATION);
    }

    /**
     * Filter values persist in fields, and isFilter is never cleared, so every later refresh and
     * load-more keeps sending them. Like a refresh, a filter starts over from page 1.
     */
    public void getFilterUserList(String city,String age,int on_line,int have_auth){
        isFilter = true;
        page = 1;
        this.city = city;
        this.age_between = age;
        this.on_line = on_line;
        this.have_auth = have_auth;
        getUserList();
    }

    private void getUserList() {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        // Stored coordinates override lat and lng only when both are non-empty; otherwise the
        // earlier values are sent, which are 0, 0 at first.
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.lat) && !TextUtils.isEmpty(userInfoBean.lng)) {
            lat = Double.parseDouble(userInfoBean.lat);
            lng = Double.parseDouble(userInfoBean.lng);
        }
        Map<String, Object> map = getBaseParams();
        map.put("page", page);
        map.put("lng", lng);
        map.put("lat", lat);

        // Boys send girl_switch=1 and everyone else sends is_vip=1, so the request differs by the
        // viewer's gender.
        if (UserManager.getInstance().isBoy()) {
            map.put("girl_switch", 1);
        } else {
            map.put("is_vip", 1);
        }
        // Filter keys are sent only after getFilterUserList has run; before that the request
        // carries just page, location and the gender flag.
        if(isFilter){
            map.put("point_city",city);
            map.put("age_between",age_between);
            map.put("on_line",on_line);
            map.put("have_auth",have_auth);
        }
        BaseRequest.getInstance().getApiService().user_list(map).compose(RxHelper.observableIO2Main(mActivity)).subscribe(new BaseObserver<List<UserInfoBean>>(mActivity, false) {
            @Override
            public void onSuccess(BaseReponse<List<UserInfoBean>> tBaseReponse) {
                // A null result leaves the list as it was but still stops the spinner. For
                // example, a refresh that returns 10 users replaces the old rows with those 10. A
                // following load-more of page 2 that returns 0 users keeps those 10 rows and, when
                // filtering, shows the non_conformance tip.
                if (tBaseReponse.getResult() != null) {
                    if (page == 1) {
                        userInfoBeanList.clear();
                    }
                    if (tBaseReponse.getResult().size() > 0) {
                        userInfoBeanList.addAll(tBaseReponse.getResult());
                    }else {
                        if(isFilter){
                            showTips(mActivity.getResources().getString(R.string.non_conformance));
                        }
                    }
                    vipAdapter.setNewData(userInfoBeanList);
                }
                refreshLayoutFinish();
            }

            @Override
            public void onCodeError(BaseReponse tBaseReponse) {
                // The spinner is finished before page is decremented, so refreshLayoutFinish still
                // sees the failed page. A failed load of page 2 therefore ends the load-more
                // spinner; decrementing first would leave page at 1 and call finishRefresh
                // instead.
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
     * The null check matters because unbind in the view binding sets refreshLayout to null, and a
     * response can arrive after that. Page 1 means a refresh or the first load; any higher page
     * means a load-more.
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
