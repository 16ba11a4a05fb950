/*
 * Runs a recommendation screen with three lists: a paged vertical list of users from user_list, a
 * three-column grid of random users that can be greeted in one batch, and a horizontal row of
 * recent visitors. At start it checks location permission and gets a position from the AMap SDK, a
 * fixed fallback, or no coordinates at all; the location callbacks and fallbacks each end in
 * getUserList. The fields lat, lng, city, page and the filter values are shared state that every
 * user_list request reads, so whichever step sets them last decides what is sent. The remaining
 * greeting count unlock_chatup mirrors the profile cached in UserManager and controls the
 * greet-all button. Each non-empty user page also reloads the visitor row.
 */
package com.belbedor.stringchat.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.RecommendAdapter;
import com.belbedor.stringchat.adapter.RecommendLikeAdapter;
import com.belbedor.stringchat.adapter.WhoViewedMeAdapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.RandomUserBean;
import com.belbedor.stringchat.bean.UnlockBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.bean.VisitorBean;
import com.belbedor.stringchat.bean.googleMapAddress;
import com.belbedor.stringchat.home.PersonalHomepageActivity;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.mine.VisitorActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.LocationManager;
import com.belbedor.stringchat.util.LogUtils;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.PermissionUtils;
import com.belbedor.stringchat.util.ToastUtils;
import com.belbedor.stringchat.view.VipTipsDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RecommendFragment extends BaseFragment {
    @BindView(R.id.iv_recommend)
    ImageView iv_recommend;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.tv_view_more)
    TextView tv_view_more;
    @BindView(R.id.rv_who_viewed_me)
    RecyclerView rv_who_viewed_me;
    @BindView(R.id.rv_like_recommend)
    RecyclerView rv_like_recommend;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_accost)
    TextView tv_accost;
    /**
     * Holds every user page loaded since the last page-1 request. Later pages are appended to it,
     * and this same list object is handed to the adapter each time.
     */
    private List<UserInfoBean> userInfoBeanList = new ArrayList<>();

    /**
     * The visitor adapter is built on this list, and updates clear and refill it in place before
     * calling notifyDataSetChanged. The reference is never replaced, so the adapter keeps seeing
     * the same object.
     */
    private List<VisitorBean> whoViewedMeList = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    private RecommendLikeAdapter recommendLikeAdapter;
    private WhoViewedMeAdapter whoViewedMeAdapter;

    /**
     * One-based page for user_list. Refresh and filter reset it to 1, load-more raises it, and a
     * failed load steps it back; refreshLayoutFinish reads it to choose which indicator to stop.
     */
    private int page = 1;
    /**
     * A zero in lat or lng means no usable position, and getUserList then leaves both coordinates
     * out of the request.
     */
    private double lat = 0;
    private double lng = 0;
    /**
     * Set by the location steps, by the Geocoder path and by a filter, but sent as city_name only
     * after getFilterUserList has set isFilter.
     */
    private String city;
    private String age_between;
    private int on_line;
    private int have_auth;
    private boolean isFilter;
    private UserInfoBean userInfoBean;
    /**
     * Remaining greeting count. onResume, getUserInfo and a successful write_random refresh it,
     * and the greet-all button only sends while it is above zero.
     */
    private int unlock_chatup;
    /**
     * The latest random_user result. getResult may return null here, which is why the greet-all
     * handler checks for null before it checks the size.
     */
    private List<RandomUserBean> randomUserBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }


    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // A stored "appL" setting takes priority over the system locale: "ch" picks icon_recommend
        // and any other non-empty value picks icon_recommendko. Without the setting, only system
        // language "zh" picks icon_recommend. For example, an empty setting on a "ko" system shows
        // icon_recommendko.
        String language = Resources.getSystem().getConfiguration().locale.getLanguage();
        String appLanguage = MKUtil.getString("appL");
        if (!(TextUtils.isEmpty(appLanguage))) {
            if (appLanguage.equals("ch")) {
                iv_recommend.setImageResource(R.drawable.icon_recommend);
            } else {
                iv_recommend.setImageResource(R.drawable.icon_recommendko);
            }
        } else {
            if (language.equals("zh")) {
                iv_recommend.setImageResource(R.drawable.icon_recommend);

            } else {
                iv_recommend.setImageResource(R.drawable.icon_recommendko);
            }
        }
        recommendLikeAdapter = new RecommendLikeAdapter();
        recommendLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a position that has no item yields null and is ignored. Otherwise the
                // user's id, gender, girl_switch, is_vip and is_auth go to canSeeHomePage.
                RandomUserBean item = recommendLikeAdapter.getItem(position);
                if (item != null) {
                    canSeeHomePage(item.user_id, item.gender, item.girl_switch, item.is_vip, item.is_auth);
                }

            }
        });
        rv_like_recommend.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_like_recommend.setAdapter(recommendLikeAdapter);
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for a new random batch. The grid changes only when the response arrives and
                // stays as it is if the request fails.
                getRandomUserBeans();

            }
        });
        tv_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, VisitorActivity.class);
                // Opens the visitor screen with "position" set to 1.
                intent.putExtra("position", 1);
                startActivity(intent);
            }
        });
        tv_accost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The batch is checked before the count, so an empty grid shows zanwu_dashan even
                // with greetings left. A batch of six with unlock_chatup at 0 shows
                // nonumberoftimes and sends no request.
                if (randomUserBeanList != null && randomUserBeanList.size() > 0) {
                    if (unlock_chatup > 0) {
                        writeRandom();
                    } else
                        ToastUtils.makeText(mActivity, mActivity.getResources().getString(R.string.nonumberoftimes));
                } else


                    ToastUtils.makeText(mActivity, mActivity.getResources().getString(R.string.zanwu_dashan));


            }
        });
        whoViewedMeAdapter = new WhoViewedMeAdapter(whoViewedMeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        rv_who_viewed_me.setLayoutManager(layoutManager);
        rv_who_viewed_me.setAdapter(whoViewedMeAdapter);

        // 点击头像跳转到个人主页，非VIP用户只能查看前3个
        whoViewedMeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.d("RecommendFragment - 点击事件被触发 - position: " + position + ", viewId: " + view.getId() + ", iv_avatar: " + R.id.iv_avatar);

                // Only taps on the avatar view act. Any other child view that reports a click is
                // ignored.
                if (view.getId() == R.id.iv_avatar) {
                    VisitorBean item = whoViewedMeAdapter.getItem(position);
                    if (item != null) {
                        // 检查VIP权限
                        boolean isVip = UserManager.getInstance().isVip();
                        LogUtils.d("RecommendFragment - isVip: " + isVip + ", position: " + position);

                        if (isVip || position < 3) {
                            // VIP用户或者前3个用户可以直接跳转到个人主页
                            LogUtils.d("RecommendFragment - 正常跳转到个人主页");
                            PersonalHomepageActivity.actionStar(mActivity, item.user_id);
                        } else {
                            // 普通用户点击第4个及以后的用户时提示升级VIP
                            LogUtils.d("RecommendFragment - 显示VIP提示对话框");
                            // A new dialog is built on each tap. Its toVip callback opens the VIP
                            // center.
                            VipTipsDialog vipTipsDialog = new VipTipsDialog(mActivity);
                            vipTipsDialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                                @Override
                                public void toVip() {
                                    openActivity(VIPCenterActivity.class);
                                }
                            });
                            vipTipsDialog.show();
                        }
                    }
                }
            }
        });
        LogUtils.d("RecommendFragment - WhoViewedMeAdapter设置完成，数据大小: " + whoViewedMeList.size());
        recommendAdapter = new RecommendAdapter(true);
        rv_recommend.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rv_recommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same null guard as the grid: a null item is skipped, and a real one goes to
                // canSeeHomePage with its profile fields.
                UserInfoBean item = recommendAdapter.getItem(position);
                if (item != null) {
                    canSeeHomePage(item.user_id, item.gender, item.girl_switch, item.is_vip, item.is_auth);
                }
            }
        });

        // No direct getUserList call is made here. The first user page is requested by whichever
        // permission or location outcome happens, and the emulator path does it synchronously
        // inside this call.
        permissionCheck();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success handler clear the accumulated list before
                // it adds the new results.
                page = 1;
                getUserList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request goes out. Both error handlers lower it
                // again, so the next load-more asks for the same page.
                page++;
                getUserList();
            }

        });
        // The random batch and the profile load in parallel with the location steps above, and
        // neither waits for the other.
        getRandomUserBeans();
        getUserInfo();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cached profile so a count changed while the fragment was away is picked up.
        // If no profile is cached, the previous unlock_chatup is kept.
        userInfoBean = UserManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            unlock_chatup = userInfoBean.unlock_chatup;
        }
    }

    /**
     * Fetches the profile, caches it in UserManager and copies its greeting count. Errors are
     * ignored, so on failure the count stays at what onResume read.
     */
    public void getUserInfo() {
        BaseRequest.getInstance().getApiService().getUserInfo(getBaseParams())
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UserInfoBean>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseReponse<UserInfoBean> userInfoBeanBaseReponse) {
                        UserInfoBean baseReponseResult = userInfoBeanBaseReponse.getResult();

                        // The result is handed to the cache before the null check below, so only
                        // the unlock_chatup copy depends on it being non-null.
                        UserManager.getInstance().setUserInfoBean(userInfoBeanBaseReponse.getResult());
                        if (baseReponseResult != null) {
                            unlock_chatup = baseReponseResult.unlock_chatup;
                        }

                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    private void writeRandom() {
        // Joins the grid's user ids with commas and strips the final comma, so ids 12, 34 and 56
        // become "12,34,56". The click handler only calls this with a non-empty batch.
        StringBuilder builder = new StringBuilder();
        for (RandomUserBean randomUserBean : recommendLikeAdapter.getData()) {
            builder.append(randomUserBean.user_id);
            builder.append(",");
        }
        String userIds = builder.toString();
        if (userIds.endsWith(",")) {
            userIds = userIds.substring(0, userIds.length() - 1);
        }
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("user_ids", userIds);
        BaseRequest.getInstance().getApiService().write_random(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UnlockBean>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseReponse<UnlockBean> unlockBeanBaseReponse) {
                        // The success tip is shown before the count and the batch are updated.
                        showTips(mActivity.getResources().getString(R.string.dashan_source));
                        // The server returns the remaining greeting count, so the local copy and
                        // the cached profile both take it, and onResume reads it back from the
                        // cache later. The order of the next two calls matters: getRandomUserBeans
                        // replaces the adapter data only when its response arrives, while
                        // toSendMessage reads the adapter data right now, so the greetings go to
                        // the batch just sent in user_ids. The cached profile is read again, as
                        // getUserInfo may have cached a newer one since onResume.
                        unlock_chatup = unlockBeanBaseReponse.getResult().unlock_chatup;
                        userInfoBean = UserManager.getInstance().getUserInfoBean();
                        if (userInfoBean != null) {
                            userInfoBean.unlock_chatup = unlock_chatup;
                            UserManager.getInstance().setUserInfoBean(userInfoBean);
                        }
                        getRandomUserBeans();
                        toSendMessage();

                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // A server message, when present, takes priority over the generic
                        // dashan_err text.
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())) {
                            showTips(tBaseReponse.getMsg());
                        } else {
                            showTips(mActivity.getResources().getString(R.string.dashan_err));
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Network failures change no state; they only show the message.
                        showTips(errorMsg);
                    }
                });
    }

    private void permissionCheck() {
        // On Android M or later, either the fine or the coarse grant is enough to start locating
        // at once. Below M, and when neither is granted, the request goes through PermissionUtils
        // for the LOCATION group. Granting starts location, and denying loads the list without
        // coordinates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mActivity.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    || mActivity.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("RecommendFragment", "Location permission already granted");
                startLocationService();
                return;
            }
        }

        PermissionUtils.requestLocationPermission(mActivity, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onRequestPermissionSuccess(List<String> successPermissions) {
                Log.d("RecommendFragment", "Location permission granted");
                startLocationService();
            }

            @Override
            public void onRequestPermissionFailure(List<String> failPermissions) {
                Log.e("RecommendFragment", "Location permission denied");
                // 即使权限失败，也要继续加载数据，使用默认位置
                handleGeocoderFailure();
            }
        }, Permission.Group.LOCATION);
    }

    private void startLocationService() {
        // 模拟器检测
        if (isEmulator()) {
            Log.d("RecommendFragment", "Running on emulator, using fallback location method");
            // 直接使用fallback方案
            useEmulatorLocation();
            return;
        }

        // 使用高德地图定位
        LocationManager.getInstance().startLocationService(mActivity, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    lat = aMapLocation.getLatitude();
                    lng = aMapLocation.getLongitude();
                    city = aMapLocation.getCity();
                    Log.d("RecommendFragment", "Location success: " + city + " (" + lat + ", " + lng + ")");
                    getUserList();
                } else {
                    Log.e("RecommendFragment", "Location failed: " +
                            (aMapLocation != null ? aMapLocation.getErrorInfo() : "location is null"));
                    // 使用模拟器默认位置作为fallback
                    Log.d("RecommendFragment", "Using emulator default location as fallback");
                    useEmulatorLocation();
                }
            }
        });
    }

    /**
     * 检测是否在模拟器上运行
     */
    private boolean isEmulator() {
        // Any one match among these build properties counts as an emulator. For example, a PRODUCT
        // of "sdk_gphone_x86" contains "sdk" and returns true. A real device whose properties
        // happen to match these patterns also takes the fallback path.
        boolean isEmulator = android.os.Build.FINGERPRINT.startsWith("generic")
                || android.os.Build.FINGERPRINT.startsWith("unknown")
                || android.os.Build.MODEL.contains("google_sdk")
                || android.os.Build.MODEL.contains("Emulator")
                || android.os.Build.MODEL.contains("Android SDK built for x86")
                || android.os.Build.MODEL.contains("Android SDK built for x86_64")
                || android.os.Build.MANUFACTURER.contains("Genymotion")
                || (android.os.Build.BRAND.startsWith("generic") && android.os.Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(android.os.Build.PRODUCT)
                || android.os.Build.PRODUCT.contains("sdk")
                || android.os.Build.PRODUCT.contains("emulator");

        Log.d("RecommendFragment", "Emulator check - FINGERPRINT: " + android.os.Build.FINGERPRINT +
                ", MODEL: " + android.os.Build.MODEL +
                ", MANUFACTURER: " + android.os.Build.MANUFACTURER +
                ", PRODUCT: " + android.os.Build.PRODUCT +
                ", isEmulator: " + isEmulator);

        return isEmulator;
    }

    /**
     * 使用模拟器默认位置
     */
    private void useEmulatorLocation() {
        lat = 37.5665;  // 首尔纬度
        lng = 126.9780; // 首尔经度
        // The city is sent only when a filter is active. The coordinates are sent only if no
        // cached profile position overrides them in getUserList.
        city = "서울";

        Log.d("RecommendFragment", "Using emulator default location: " + city + " (" + lat + ", " + lng + ")");
        getUserList();
    }

    private void toSendMessage() {
        // Sends each grid user's greet_word as a private text message through IMCenter. Each send
        // is started without waiting for the last, and every callback is empty, so a failed send
        // changes nothing here.
        for (RandomUserBean randomUserBean : recommendLikeAdapter.getData()) {

            Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
            TextMessage txtMsg = TextMessage.obtain(randomUserBean.greet_word);
            Message message = Message.obtain(randomUserBean.user_id, type, txtMsg);
            IMCenter.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    private void getRandomUserBeans() {
        BaseRequest.getInstance().getApiService().random_user(getBaseParams())
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<RandomUserBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<RandomUserBean>> listBaseReponse) {
                        // Both the list reference and the adapter data are replaced, so the
                        // greet-all check and writeRandom see the same batch.
                        randomUserBeanList = listBaseReponse.getResult();
                        recommendLikeAdapter.setNewData(listBaseReponse.getResult());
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
     * isFilter is set here and cleared nowhere in this class. After one filter, every refresh and
     * page load sends city_name, age_between, on_line and have_auth. Like a refresh, a filter
     * starts over from the first page, which replaces the list.
     */
    public void getFilterUserList(String city_name, String age_between, int on_line, int have_auth) {//根据条件筛选获取数据
        isFilter = true;
        page = 1;
        // The filter city replaces the location city. If a location callback arrives later it
        // overwrites city while isFilter stays true, and the next request then sends the located
        // city as city_name.
        city = city_name;
        this.age_between = age_between;
        this.on_line = on_line;
        this.have_auth = have_auth;
        getUserList();
    }

    /**
     * 获取userList
     */
    private void getUserList() {
        // UserInfo中有位置时，使用UserInfo中的位置
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        // Cached profile coordinates override whatever the location steps set and also overwrite
        // the fields. For example, a profile lat of "37.5" replaces an AMap latitude just stored.
        // A profile without both strings leaves the fields as they were.
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.lat) && !TextUtils.isEmpty(userInfoBean.lng)) {
            lat = Double.parseDouble(userInfoBean.lat);
            lng = Double.parseDouble(userInfoBean.lng);
        }

        // 检查位置是否有效
        boolean hasValidLocation = lat != 0 && lng != 0;
        Log.d("RecommendFragment", "getUserList - lat: " + lat + ", lng: " + lng + ", hasValidLocation: " + hasValidLocation);

        Map<String, Object> baseParams = getBaseParams();
        // The page is read when the request is built. A load-more that starts before a refresh
        // finishes would share this field with it.
        baseParams.put("page", page);

        // 只有在有有效位置时才发送位置参数
        if (hasValidLocation) {
            baseParams.put("lng", lng);
            baseParams.put("lat", lat);
            Log.d("RecommendFragment", "Sending location to server: lat=" + lat + ", lng=" + lng);
        } else {
            Log.w("RecommendFragment", "No valid location, skipping location parameters");
        }
        // All four filter values are sent together once isFilter is true, including a city that a
        // location step set after the filter.
        if (isFilter) {
            baseParams.put("city_name", city);
            baseParams.put("age_between", age_between);
            baseParams.put("on_line", on_line);
            baseParams.put("have_auth", have_auth);
        }
        Log.d("RecommendFragment", "Calling user_list API with params: " + baseParams.toString());
        BaseRequest.getInstance().getApiService().user_list(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<UserInfoBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<UserInfoBean>> listBaseReponse) {
                        Log.d("RecommendFragment", "API Response received - code: " + listBaseReponse.getCode() + ", message: " + listBaseReponse.getMsg());
                        if (listBaseReponse.getResult() != null) {
                            Log.d("RecommendFragment", "Result size: " + listBaseReponse.getResult().size());
                            // Page 1 starts a fresh list, and later pages append to it. With 20
                            // users on page 1 and 20 on page 2, the adapter holds 40. An empty
                            // later page leaves the list unchanged, while an empty page 1 leaves
                            // it cleared.
                            if (page == 1) userInfoBeanList.clear();
                            if (listBaseReponse.getResult().size() > 0) {
                                userInfoBeanList.addAll(listBaseReponse.getResult());
                                // The adapter gets the same accumulated list object on every call,
                                // not only the new page.
                                recommendAdapter.setNewData(userInfoBeanList);
                                Log.d("RecommendFragment", "Updated adapter with " + userInfoBeanList.size() + " items");

                                // 更新"谁看过我"数据
                                updateWhoViewedMeList();
                            } else {
                                Log.w("RecommendFragment", "No users found in response");
                                if (isFilter) {
                                    // The "no match" tip appears only when a filter is active. An
                                    // unfiltered empty page shows nothing.
                                    showTips(mActivity.getResources().getString(R.string.non_conformance));
                                }
                                recommendAdapter.setNewData(userInfoBeanList);
                            }
                        } else {
                            Log.w("RecommendFragment", "API response result is null");
                        }
                        // Both indicators are stopped on every success path, including a null
                        // result, which leaves the list untouched.
                        refreshLayoutFinish();
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        Log.e("RecommendFragment", "API Code Error - code: " + tBaseReponse.getCode() + ", message: " + tBaseReponse.getMsg());
                        // The indicator is stopped before the page is stepped back. A failed page
                        // 2 therefore still finishes the load-more indicator and not the refresh
                        // one.
                        refreshLayoutFinish();
                        // A failed load-more asks for the same page next time.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Log.e("RecommendFragment", "API Failure - error: " + errorMsg, e);
                        refreshLayoutFinish();
                        if (page > 1) page--;
                    }
                });
    }

    private void refreshLayoutFinish() {
        // Guards against the bound view field being null. Page 1 means a refresh is running; any
        // higher page means a load-more.
        if (refreshLayout != null) {
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }


    /**
     * The locality from the last Geocoder result. processAddresses also copies it into city.
     */
    private String cityName;

    /**
     * Another way to get the city: picks the best last known fix from the platform location
     * service, reverse-geocodes it on a background thread, and hands the result to
     * processAddresses on the UI thread. Each failure step ends in handleGeocoderFailure, so a
     * user list load still follows.
     */
    public void getCityName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The method stops only when both the fine and the coarse grants are missing. Either
            // one alone lets it continue.
            if (mActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    mActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e("RecommendFragment", "Location permission not granted");
                handleGeocoderFailure();
                return;
            }
        }

        android.location.LocationManager locationManager =
                (android.location.LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            Log.e("RecommendFragment", "LocationManager is null");
            handleGeocoderFailure();
            return;
        }

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // getProviders(true) lists only enabled providers. With none enabled, location stays null
        // and the fallback runs.
        List<String> providers = locationManager.getProviders(true);
        Location location = null;

        for (String provider : providers) {
            try {
                Location lastKnown = locationManager.getLastKnownLocation(provider);
                if (lastKnown == null) {
                    continue;
                }
                // A smaller accuracy radius wins. With a GPS fix at 5 m and a network fix at 30 m,
                // the GPS fix is kept.
                if (location == null || lastKnown.getAccuracy() < location.getAccuracy()) {
                    location = lastKnown;
                }
            } catch (SecurityException e) {
                Log.e("RecommendFragment", "SecurityException getting location: " + e.getMessage());
            }
        }

        if (location != null) {
            Location finalLocation = location;
            // getFromLocation blocks while it resolves, so it runs off the main thread. Both
            // outcomes go back to the UI thread because they touch views and start network calls.
            new Thread(() -> {
                try {
                    List<Address> addList = new Geocoder(mActivity, Locale.getDefault())
                            .getFromLocation(finalLocation.getLatitude(), finalLocation.getLongitude(), 1);
                    mActivity.runOnUiThread(() -> {
                        if (addList != null && addList.size() > 0) {
                            processAddresses(addList);
                        } else {
                            handleGeocoderFailure();
                        }
                    });
                } catch (IOException e) {
                    Log.e("RecommendFragment", "Geocoder error: " + e.getMessage());
                    mActivity.runOnUiThread(this::handleGeocoderFailure);
                }
            }).start();
        } else {
            Log.e("RecommendFragment", "No location available");
            handleGeocoderFailure();
        }
    }

    private void processAddresses(List<Address> addList) {
        try {
            // Only the first address is used. Its locality, longitude and latitude become the
            // shared city, lng and lat before the list loads.
            cityName = addList.get(0).getLocality();
            String province = addList.get(0).getAdminArea();
            String countryName = addList.get(0).getCountryName();
            city = cityName;
            lng = addList.get(0).getLongitude();
            lat = addList.get(0).getLatitude();
            // The list loads before the profile is updated below. Cached profile coordinates from
            // before therefore still take priority in this request.
            getUserList();

            Log.e("zhl", "经纬度city:" + cityName + "provider" + province + lng);
            Log.e("zhl", "经纬度countryName:" + countryName);
            Log.e("zhl", "经纬度lng:" + lng + ",,,lat" + lat);

            // Addresses whose country name equals the Chinese name for China are stored and sent
            // to the profile endpoint at once. Any other country is first looked up through the
            // Google geocoding service.
            if (TextUtils.equals(countryName, "中国")) {
                // The keys are emptied first and filled only when a profile is cached. Without a
                // profile they stay empty, while updateUserInfo below still sends the position.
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
                    Log.e("zhl", "经纬度国内city:" + UserManager.getInstance().getUserInfoBean().lat + cityName + "provider" + province + lng);
                }
                updateUserInfo(cityName, province, lat, lng);
            } else {
                getAddressGoogle("1", lat + "," + lng);
            }
        } catch (Exception e) {
            Log.e("RecommendFragment", "Error processing addresses: " + e.getMessage());
            handleGeocoderFailure();
        }
    }

    private void handleGeocoderFailure() {
        Log.e("RecommendFragment", "Geocoder failed, using default location");
        // 使用默认位置继续执行
        city = "Unknown";
        lat = 0;
        lng = 0;
        getUserList();
    }

    private void updateUserInfo(String point_city, String point_province, double lat, double lng) {
        // Posts the position to the profile endpoint and ignores every outcome. Callers update the
        // local cache themselves.
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("point_city", point_city);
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

    private void getAddressGoogle(String key, String latlng) {
        // latlng is "lat,lng", for example "37.5665,126.978". Results are asked for in Korean and
        // limited to the locality type.
        String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latlng + "&key=YOUR_GOOGLE_MAPS_API_KEY" + "&language=ko" + "&result_type=locality";
        BaseRequest.getInstance().getApiService().getAddress(url)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new Observer<googleMapAddress>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(googleMapAddress googleMapAddress) {
                        // No locality for this place, or a denied request: nothing to store.
                        if (googleMapAddress.getResults() == null || googleMapAddress.getResults().isEmpty()) return;
                        Log.e("zhl", "经纬度city:googleMapAddress" + googleMapAddress.getResults().get(0).getAddressComponents().get(0).getShortName());
                        // The first component's short name of the first result is taken as the
                        // city. lat and lng below are read when the response arrives and may have
                        // changed since the request was built.
                        String city = googleMapAddress.getResults().get(0).getAddressComponents().get(0).getShortName();
                        MKUtil.put("lat", "");
                        MKUtil.put("lng", "");
                        MKUtil.put("city", "");
                        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();

                        if (null != userInfoBean) {
                            userInfoBean.lat = String.valueOf(lat);
                            userInfoBean.lng = String.valueOf(lng);
                            userInfoBean.point_city = city;
                            MKUtil.put("lat", userInfoBean.lat);
                            MKUtil.put("lng", userInfoBean.lng);
                            MKUtil.put("city", userInfoBean.point_city);
                            UserManager.getInstance().setUserInfoBean(userInfoBean);
                            Log.e("zhl", "经纬度国内city:" + UserManager.getInstance().getUserInfoBean().lat + city + "providerprovider" + lng);
                        }
                        // The province is sent as the literal text "province", since this response
                        // gives no province.
                        updateUserInfo(city, "province", lat, lng);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新"谁看过我"列表数据
     */
    private void updateWhoViewedMeList() {
        // Always asks for the first 10 visitors. It is called after each non-empty user page,
        // including load-more pages, so the row is fetched again each time.
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put("page", 1);
        baseParams.put("limit", 10); // 获取10个访客

        BaseRequest.getInstance().getApiService().visit_me_list(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<VisitorBean>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<List<VisitorBean>> listBaseReponse) {
                        // An empty successful response keeps the rows already shown, while the
                        // error handlers below clear them.
                        if (listBaseReponse.getResult() != null && listBaseReponse.getResult().size() > 0) {
                            whoViewedMeList.clear();
                            whoViewedMeList.addAll(listBaseReponse.getResult());
                            whoViewedMeAdapter.notifyDataSetChanged();
                            Log.d("RecommendFragment", "谁看过我数据更新完成，数据大小: " + whoViewedMeList.size());
                        } else {
                            Log.d("RecommendFragment", "谁看过我数据为空");
                        }
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // 获取失败时清空列表
                        clearWhoViewedMeList();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // 获取失败时清空列表
                        clearWhoViewedMeList();
                    }
                });
    }

    /**
     * 清空"谁看过我"列表
     */
    private void clearWhoViewedMeList() {
        // Emptied in place so the adapter, which holds this list, shows no rows after the notify.
        whoViewedMeList.clear();

        // 不生成假数据，保持空列表

        whoViewedMeAdapter.notifyDataSetChanged();
    }
}
