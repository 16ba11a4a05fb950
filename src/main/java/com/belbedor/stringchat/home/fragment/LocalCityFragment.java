/*
 * Shows nearby users as a row of five featured users above a paged vertical list, both fetched
 * from the server with the shared base parameters. Each list request sends the current page,
 * coordinates and, once a filter is applied, the filter values. Stored coordinates are used in
 * place of the fields when both are present. Pull-to-refresh resets to page 1 and reloads both
 * parts, while load-more advances the page and rolls it back on failure. When location permission
 * is granted, getCityName reverse-geocodes the best last-known fix, then saves the result locally,
 * in the user manager and through the profile endpoint.
 */
package com.belbedor.stringchat.home.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.RecommendAdapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.RandomUserBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.bean.googleMapAddress;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.NotificationsUtils;
import com.belbedor.stringchat.util.PermissionUtils;
import com.belbedor.stringchat.view.CommonTipsDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 本地联系人
 */
public class LocalCityFragment extends BaseFragment {

    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_recommend)
    ImageView iv_recommend;


    /**
     * The five iv_top/tv_top pairs are the featured slots: loadImage fills slot n+1 from result
     * index n, and each click listener reads the matching randomUserBean field.
     */
    @BindView(R.id.iv_top_1)
    ImageView iv_top_1;
    @BindView(R.id.iv_top_2)
    ImageView iv_top_2;
    @BindView(R.id.iv_top_3)
    ImageView iv_top_3;
    @BindView(R.id.iv_top_4)
    ImageView iv_top_4;
    @BindView(R.id.iv_top_5)
    ImageView iv_top_5;

    @BindView(R.id.tv_top_1)
    TextView tv_top_1;
    @BindView(R.id.tv_top_2)
    TextView tv_top_2;
    @BindView(R.id.tv_top_3)
    TextView tv_top_3;
    @BindView(R.id.tv_top_4)
    TextView tv_top_4;
    @BindView(R.id.tv_top_5)
    TextView tv_top_5;


    private RecommendAdapter recommendAdapter;
    /**
     * One-based page of the user list; reset to 1 by refresh and by getFilterUserList, raised by
     * load-more and lowered again when that load fails.
     */
    private int page = 1;
    /**
     * Accumulates every loaded page; the same instance is handed to the adapter on each success,
     * so clearing it on page 1 empties the shown list too.
     */
    private List<UserInfoBean> userInfoBeanList = new ArrayList<>();
    private String cityName;
    /**
     * Coordinates sent with each list request; they stay 0.0 until a geocoded fix or stored values
     * replace them, and getUserList overwrites them from storage when both stored values exist.
     */
    private double lng = 0.0;
    private double lat = 0.0;
    /**
     * Beans behind the five featured slots, null until getTop5 delivers that index; the click
     * listeners do nothing while their bean is null.
     */
    private RandomUserBean randomUserBean1, randomUserBean2, randomUserBean3, randomUserBean4, randomUserBean5;
    /**
     * Filter values sent only while isFilter is set; city is also overwritten by getCityName, so a
     * later location fix replaces a city chosen in the filter.
     */
    private String city, age_between;
    private int on_line, have_auth;
    private boolean isFilter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_city;
    }

    /**
     * Sets up the recommend banner, the list, the refresh callbacks and the slot clicks, then
     * starts the permission check and the first loads of both the featured row and page 1.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {


        // The system locale is consulted only when no app language is stored under appL; for
        // example appL "en" on a system set to zh still picks icon_vip_likeko, because only "ch"
        // selects icon_vip_like.
        String languageCode = Resources.getSystem().getConfiguration().locale.getLanguage();
        String appL = MKUtil.getString("appL");
        if (!TextUtils.isEmpty(appL)) {
            if (appL.equals("ch")) {
                iv_recommend.setImageResource(R.drawable.icon_vip_like);

            } else {
                iv_recommend.setImageResource(R.drawable.icon_vip_likeko);

            }

        } else {
            if (languageCode.equals("zh")) {
                iv_recommend.setImageResource(R.drawable.icon_vip_like);

            } else {
                iv_recommend.setImageResource(R.drawable.icon_vip_likeko);

            }

        }
        recommendAdapter = new RecommendAdapter(true);
        rv_recommend.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_recommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfoBean item = recommendAdapter.getItem(position);
                if (null != item) {
                    canSeeHomePage(item.user_id, item.gender, item.girl_switch, item.is_vip, item.is_auth);
                }
            }
        });
        // At this point getUserList sends whatever coordinates are stored or the 0.0 defaults; a
        // fix found by getCityName is used by later requests.
        permissionCheck();
        getTop5();
        getUserList();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 so the success handler clears the list before adding
                // results and refreshLayoutFinish ends the refresh rather than a load-more.
                page = 1;
                getTop5();
                getUserList();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request; on failure the handlers lower it again so
                // the page count matches what was actually loaded.
                page++;
                getUserList();
            }
        });

        iv_top_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != randomUserBean1) {
                    canSeeHomePageLoc(randomUserBean1.user_id, randomUserBean1.gender, randomUserBean1.girl_switch, randomUserBean1.is_vip, randomUserBean1.is_auth);
                }
            }
        });
        iv_top_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != randomUserBean2) {
                    canSeeHomePageLoc(randomUserBean2.user_id, randomUserBean2.gender, randomUserBean2.girl_switch, randomUserBean2.is_vip, randomUserBean2.is_auth);

                }
            }
        });
        iv_top_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != randomUserBean3) {
                    canSeeHomePageLoc(randomUserBean3.user_id, randomUserBean3.gender, randomUserBean3.girl_switch, randomUserBean3.is_vip, randomUserBean3.is_auth);

                }
            }
        });
        iv_top_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != randomUserBean4) {
                    canSeeHomePageLoc(randomUserBean4.user_id, randomUserBean4.gender, randomUserBean4.girl_switch, randomUserBean4.is_vip, randomUserBean4.is_auth);
                }
            }
        });
        iv_top_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != randomUserBean5) {
                    canSeeHomePageLoc(randomUserBean5.user_id, randomUserBean5.gender, randomUserBean5.girl_switch, randomUserBean5.is_vip, randomUserBean5.is_auth);
                }
            }
        });
    }

    /**
     * Loads the featured users; server errors and failures are ignored, so slots keep whatever
     * they showed before.
     */
    private void getTop5() {
        BaseRequest.getInstance().getApiService().top_user(getBaseParams())
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<RandomUserBean>>(mActivity, false) {
                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(BaseReponse<List<RandomUserBean>> listBaseReponse) {
                        List<RandomUserBean> result = listBaseReponse.getResult();
                        // Only indices 0 to 4 reach a slot in loadImage; a null entry leaves its
                        // slot and bean unchanged, and extra entries beyond five are ignored.
                        int size = result.size();
                        for (int i = 0; i < size; i++) {
                            RandomUserBean bean = result.get(i);
                            if (null != bean) {
                                loadImage(bean, i);
                            }

                        }
                    }
                });
    }

    /**
     * 检查定位权限
     */
    private void permissionCheck() {
        // The location permission and notification prompts run only while islocation has never
        // been stored; any stored value, "no" or otherwise, skips both.
        if (TextUtils.isEmpty(MKUtil.getString("islocation"))) {
            PermissionUtils.requestLocationPermission(mActivity, new PermissionUtils.RequestPermissionCallBack() {
                @Override
                public void onRequestPermissionSuccess(List<String> grantedList) {

                    // The only path in this class that starts the geocoding pass; a denied
                    // permission leaves coordinates at their stored or default values.
                    getCityName();
                }

                @Override
                public void onRequestPermissionFailure(List<String> grantedList) {


                }
            }, Permission.Group.LOCATION);
            // Independent of the permission result: if notifications are off, a dialog offers to
            // open the notification settings page.
            if (!NotificationsUtils.isNotifyEnabled(mActivity)) {
                CommonTipsDialog commonTipsDialog = new CommonTipsDialog(mActivity, mActivity.getResources().getString(R.string.notallow), mActivity.getResources().getString(R.string.yunxu), mActivity.getResources().getString(R.string.tongzhi), mActivity.getResources().getString(R.string.tongzhi_one) + mActivity.getResources().getString(R.string.peizhi_content));
                commonTipsDialog.setClicklistener(new CommonTipsDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        commonTipsDialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        NotificationsUtils.tryJumpNotifyPage(mActivity);
                    }
                });
                commonTipsDialog.show();
            }
        } else {
            if (MKUtil.getString("islocation").equals("no")) {
                return;
            }
        }


    }

    /**
     * 更新定位
     *
     * @param city
     */
    private void updateUserInfo(String city, String point_province, double lat, double lng) {
        // The parameters shadow the fields city, lat and lng, so the request carries exactly the
        // passed values; the server reply and any error are ignored.
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("point_city", city);
        baseParams.put("point_province", point_province);
        baseParams.put("lat", lat);
        baseParams.put("lng", lng);

        BaseRequest.getInstance().getApiService().profile(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {

                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * Stores the bean for its slot's click handler, sets the name from nickname or alias and loads
     * a circular avatar, masked according to getIsMask(girl_switch, is_vip); positions outside 0
     * to 4 fall through the switch untouched.
     */
    private void loadImage(RandomUserBean randomUserBean, int position) {
        switch (position) {
            case 0:
                randomUserBean1 = randomUserBean;
                tv_top_1.setText(UserManager.getInstance().nickAliasName(randomUserBean.nickname, randomUserBean.alias_name));
                GlideUtils.loadItemsCircleImage(mActivity, randomUserBean.avatar, iv_top_1, UserManager.getInstance().getIsMask(randomUserBean.girl_switch, randomUserBean.is_vip));
                break;
            case 1:
                randomUserBean2 = randomUserBean;
                tv_top_2.setText(UserManager.getInstance().nickAliasName(randomUserBean.nickname, randomUserBean.alias_name));
                GlideUtils.loadItemsCircleImage(mActivity, randomUserBean.avatar, iv_top_2, UserManager.getInstance().getIsMask(randomUserBean.girl_switch, randomUserBean.is_vip));
                break;
            case 2:
                randomUserBean3 = randomUserBean;
                tv_top_3.setText(UserManager.getInstance().nickAliasName(randomUserBean.nickname, randomUserBean.alias_name));
                GlideUtils.loadItemsCircleImage(mActivity, randomUserBean.avatar, iv_top_3, UserManager.getInstance().getIsMask(randomUserBean.girl_switch, randomUserBean.is_vip));
                break;
            case 3:
                randomUserBean4 = randomUserBean;
                tv_top_4.setText(UserManager.getInstance().nickAliasName(randomUserBean.nickname, randomUserBean.alias_name));
                GlideUtils.loadItemsCircleImage(mActivity, randomUserBean.avatar, iv_top_4, UserManager.getInstance().getIsMask(randomUserBean.girl_switch, randomUserBean.is_vip));
                break;
            case 4:
                randomUserBean5 = randomUserBean;
                tv_top_5.setText(UserManager.getInstance().nickAliasName(randomUserBean.nickname, randomUserBean.alias_name));
                GlideUtils.loadItemsCircleImage(mActivity, randomUserBean.avatar, iv_top_5, UserManager.getInstance().getIsMask(randomUserBean.girl_switch, randomUserBean.is_vip));
                break;
        }
    }

    public void getFilterUserList(String city, String age_between, int on_line, int have_auth) {
        // Once set, the filter is never turned off here. Its city, age range, online and auth
        // values go with every later request, including refresh and load more. Like a refresh,
        // it starts over from page 1, which replaces the list.
        isFilter = true;
        page = 1;
        this.city = city;
        this.age_between = age_between;
        this.on_line = on_line;
        this.have_auth = have_auth;
        getUserList();
    }

    /**
     * Builds one page request: page, coordinates, nearby fixed at 1, plus the four filter keys
     * when isFilter is set, and merges the answer into userInfoBeanList.
     */
    private void getUserList() {
        Log.e("zhl", "经纬度:" + UserManager.getInstance().getUserInfoBean().lat + "经纬度" + UserManager.getInstance().getUserInfoBean().lng);

        // Stored coordinates win over the fields only when both are non-empty. getCityName writes
        // them with String.valueOf on doubles, so they parse back. When either is empty, the
        // fields keep their last values, 0.0 before any fix.
        if (!TextUtils.isEmpty(MKUtil.getString("lat")) && !TextUtils.isEmpty(MKUtil.getString("lng"))) {
            lat = Double.parseDouble(MKUtil.getString("lat"));
            lng = Double.parseDouble(MKUtil.getString("lng"));
        }
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("page", page);
        baseParams.put("lng", lng);
        baseParams.put("lat", lat);
        baseParams.put("nearby", 1);
        if (isFilter) {
            baseParams.put("city_name", city);
            baseParams.put("age_between", age_between);
            baseParams.put("on_line", on_line);
            baseParams.put("have_auth", have_auth);
        }
        BaseRequest.getInstance().getApiService().user_list(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<UserInfoBean>>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseReponse<List<UserInfoBean>> listBaseReponse) {
                        // A null result leaves the list and adapter as they were but still ends
                        // the refresh or load-more animation.
                        if (null != listBaseReponse.getResult()) {
                            if (page == 1) {
                                userInfoBeanList.clear();
                            }
                            if (listBaseReponse.getResult().size() > 0) {
                                userInfoBeanList.addAll(listBaseReponse.getResult());
                            } else {
                                if (isFilter) {
                                    showTips(mActivity.getResources().getString(R.string.non_conformance));
                                }
                            }
                            recommendAdapter.setNewData(userInfoBeanList);
                        }

                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // Finishing first matters: refreshLayoutFinish picks finishLoadMore from
                        // the still-raised page, e.g. a failed load of page 3 ends load-more, then
                        // drops page to 2.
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
     * Chooses which animation to end from page alone: page 1 ends a refresh, any higher page ends
     * a load-more; the null check covers a call arriving after the view is gone.
     */
    private void refreshLayoutFinish() {
        if (null != refreshLayout) {
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }


    /**
     * Reverse-geocodes the best last-known location and saves the city and coordinates; with no
     * enabled provider holding a fix, or a geocoder error, it returns without changing anything.
     */
    public void getCityName() {
        LocationManager mLocationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        Criteria mCriteria = new Criteria();
        mCriteria.setAccuracy(Criteria.ACCURACY_FINE);
        List<String> matchingProviders = mLocationManager.getProviders(true);
        Location location = null;
        for (String provider : matchingProviders) {
            Location lastKnown = mLocationManager.getLastKnownLocation(provider);
            if (lastKnown != null) {
                // getAccuracy is a radius in metres, so the smaller value wins; e.g. a gps fix at
                // 12 m beats a network fix at 40 m.
                if (location == null || lastKnown.getAccuracy() < location.getAccuracy()) {
                    location = lastKnown;
                }
            }
        }
        if (matchingProviders == null || matchingProviders.equals("") || location == null)
            return;

        Geocoder gcd = new Geocoder(mActivity, Locale.getDefault());

        List<Address> addresses = null;
        try {
            // Asks for at most one address. An IOException from the geocoder (no network or no
            // backend) is treated like no fix: nothing is geocoded or stored.
            addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            return;
        }

        if (addresses != null && addresses.size() > 0) {
            // Locality and admin area may be null when the geocoder lacks them; the values are
            // passed on as they are.
            cityName = addresses.get(0).getLocality();
            String province = addresses.get(0).getAdminArea();
            String countryName = addresses.get(0).getCountryName();
            city = cityName;
            // The fields take the coordinates reported by the Address, not those of the Location
            // fix, and these are the ones stored and posted.
            lng = addresses.get(0).getLongitude();
            lat = addresses.get(0).getLatitude();
            Log.e("zhl", "经纬度city:" + cityName + "provider" + province + lng);
            Log.e("zhl", "经纬度countryName:" + countryName);
            Log.e("zhl", "经纬度lng:" + lng + ",,,lat" + lat);

            // Only when the country name equals this literal is the geocoder's locality saved
            // directly; any other country, including a null name, goes to the web lookup.
            if (TextUtils.equals(countryName, "中国")) {
                // Stored values are cleared first, so if the user manager holds no UserInfoBean
                // they stay empty and getUserList falls back to the fields.
                MKUtil.put("lat", "");
                MKUtil.put("lng", "");
                MKUtil.put("city", "");

                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                if (null != userInfoBean) {
                    userInfoBean.lat = String.valueOf(lat);
                    userInfoBean.lng = String.valueOf(lng);
                    userInfoBean.point_city = cityName;
                    MKUtil.put("lat", userInfoBean.lat);
                    MKUtil.put("lng", userInfoBean.lng);
                    MKUtil.put("city", userInfoBean.point_city);
                    UserManager.getInstance().setUserInfoBean(userInfoBean);
                    Log.e("zhl", "经纬度国内MKUtilcity:" + UserManager.getInstance().getUserInfoBean().lat + cityName + "provider" + province + lng);
                }

                // Posted even when no UserInfoBean exists, so the server still receives city,
                // province and coordinates.
                updateUserInfo(cityName, province, lat, lng);
            } else {
                // Passes the coordinates as "lat,lng", e.g. "37.5,127.0"; the saving then happens
                // in getAddressGoogle when the response arrives.
                getAddressGoogle("1", lat + "," + lng);

            }

        }

    }


    /**
     * Asks the web geocoding service for Korean-language locality results at latlng; only the
     * first result is read, and errors and completion are ignored.
     */
    private void getAddressGoogle(String page, String latlng) {
        String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latlng + "&key=YOUR_GOOGLE_MAPS_API_KEY&language=ko&result_type=locality";

        BaseRequest.getInstance().getApiService().getAddress(url)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new Observer<googleMapAddress>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull googleMapAddress mapAddress) {
                        // No locality for this place, or a denied request: nothing to store.
                        if (mapAddress.getResults() == null || mapAddress.getResults().isEmpty()) return;
                        Log.e("zhl", "经纬度city:googleMapAddress" + mapAddress.getResults().get(0).getAddressComponents().get(0).getShortName());

                        // Takes the short name of the first component of the first result as the
                        // city.
                        String cityName = mapAddress.getResults().get(0).getAddressComponents().get(0).getShortName();
                        // Same save sequence as the domestic branch, but lat and lng come from the
                        // fields set by getCityName, not from the response.
                        MKUtil.put("lat", "");
                        MKUtil.put("lng", "");
                        MKUtil.put("city", "");

                        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                        if (null != userInfoBean) {
                            userInfoBean.lat = String.valueOf(lat);
                            userInfoBean.lng = String.valueOf(lng);
                            userInfoBean.point_city = cityName;
                            MKUtil.put("lat", userInfoBean.lat);
                            MKUtil.put("lng", userInfoBean.lng);
                            MKUtil.put("city", userInfoBean.point_city);
                            UserManager.getInstance().setUserInfoBean(userInfoBean);
                            Log.e("zhl", "经纬度国内city:" + UserManager.getInstance().getUserInfoBean().lat + cityName + "providerprovider" + lng);
                        }

                        // Sends the literal "province" as point_province because this path reads
                        // no administrative area from the response.
                        updateUserInfo(cityName, "province", lat, lng);


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
