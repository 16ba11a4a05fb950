/*
 * Hosts three swipeable feeds under a tab bar, along with search, filter, add and publish buttons.
 * initView builds the pages in the same order as the tab titles: a hot_top recommend feed, a
 * nearby feed and a my_follow recommend feed. TabLayoutMediator links each tab to the ViewPager2
 * page at the same position. Filter choices go only to the hot_top page, and both filtering and
 * publishing are gated by VIP status, with a VIP prompt shown otherwise. Video playback through
 * GSYVideoManager is paused and released along with the fragment's lifecycle.
 */
package com.belbedor.stringchat.home.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.ViewPager2Adapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.DynamicSearchActivity;
import com.belbedor.stringchat.home.PublishDynamicActivity;
import com.belbedor.stringchat.home.listener.ChooseFilterListener;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.view.DynamicFilterDialog;
import com.belbedor.stringchat.view.VipTipsDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个是 世界
 */
public class WorldFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;

    @BindView(R.id.iv_filter)
    ImageView iv_filter;

    private List<Fragment> fragments;
    private ViewPager2Adapter viewPager2Adapter;

    /**
     * Kept so that filter results can be sent to it; the other two pages are not referenced after
     * they are created.
     */
    private DynamicRecommendFragment dynamicRecommendFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_world;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        dynamicRecommendFragment = DynamicRecommendFragment.newInstance("hot_top");
        fragments.add(dynamicRecommendFragment);
        fragments.add(new DynamicNearByFragment());
        fragments.add(DynamicRecommendFragment.newInstance("my_follow"));

        viewPager2Adapter = new ViewPager2Adapter(getActivity(), fragments);
        viewPager2.setAdapter(viewPager2Adapter);

        // The order of these titles must match the fragments list, because onConfigureTab looks up
        // each title by page position.
        final String[] tabTitle = {getActivity().getResources().getString(R.string.jingxuan), getActivity().getResources().getString(R.string.inthevicinity),
                getActivity().getResources().getString(R.string.guanzhu)};
        // Every tab's custom view is the TextView built in onConfigureTab, which is why the casts
        // below hold.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tagtext = (TextView) tab.getCustomView();
                // applyDimension with COMPLEX_UNIT_PX returns 18 unchanged, and setTextSize then
                // reads it as 18sp. Selected tabs are therefore 18sp and unselected tabs 16sp.
                tagtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        18f, getResources().getDisplayMetrics()));
                tagtext.setTextColor(mActivity.getResources().getColor(R.color.text_color_top));
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tagtext = (TextView) tab.getCustomView();
                tagtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        16f, getResources().getDisplayMetrics()));
                tagtext.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView textView = new TextView(tabLayout.getContext());
                // New tabs start at 16sp in the text_color_top colour; the grey appears only after
                // the listener above unselects a tab.
                textView.setTextColor(mActivity.getResources().getColor(R.color.text_color_top));
                textView.setGravity(Gravity.CENTER);
                textView.setText(tabTitle[position]);
                textView.setAllCaps(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        16f, getResources().getDisplayMetrics()));
                tab.setCustomView(textView);
            }
        }).attach();
    }

    @OnClick({R.id.iv_search, R.id.iv_filter, R.id.iv_add, R.id.iv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                openActivity(DynamicSearchActivity.class);
                break;
            case R.id.iv_filter:
                DynamicFilterDialog dynamicFilterDialog = new DynamicFilterDialog(mActivity);
                dynamicFilterDialog.setChooseFilterListener(new ChooseFilterListener() {
                    @Override
                    public void chooseFilterResult(int gender, String city) {
                        // Non-VIP users get the VIP prompt instead, and the gender and city they
                        // chose are dropped.
                        if (UserManager.getInstance().isVip()) {
                            if (dynamicRecommendFragment != null) {
                                dynamicRecommendFragment.getFilterDynamicList(gender, city);
                            }
                        }else {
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
                });
                dynamicFilterDialog.show();
                break;
            case R.id.iv_add:
            case R.id.iv_publish:
                // Publishing is open to VIPs, and to non-VIP users who are not boys and for whom
                // isAuth is true. For example, a non-VIP girl with isAuth true may publish, but a
                // non-VIP boy never can.
                if (!UserManager.getInstance().isVip() && (UserManager.getInstance().isBoy() || !UserManager.getInstance().isAuth())) {
                    VipTipsDialog vipTipsDialog = new VipTipsDialog(mActivity);
                    vipTipsDialog.setClickListenerInterface(new VipTipsDialog.ClickListenerInterface() {
                        @Override
                        public void toVip() {
                            openActivity(VIPCenterActivity.class);
                        }
                    });
                    vipTipsDialog.show();
                    return;
                } else {
                    openActivity(PublishDynamicActivity.class);
                }
                break;
        }
    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        // GSYVideoManager is static, so this pauses whatever video it is playing, not only one
        // inside this fragment.
        GSYVideoManager.onPause();
    }

    /**
     * 释放
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by that static manager when this fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
