/*
 * Builds the home screen: a swipeable pager of three user-list pages (recommended, same city, and
 * a third page whose tab title depends on the user's gender) joined to a styled tab strip, plus
 * filter, search and recharge buttons. initView creates the page fragments and hands them to the
 * pager adapter. It then attaches a TabLayoutMediator that gives each tab a TextView label taken
 * from the titles array by position. The tab listener records the selected index in mPosition and
 * restyles the labels. The filter button, for VIP users only, opens a FilterDialog whose result
 * goes to the page at mPosition; other users see a prompt that leads to the VIP center.
 */
package com.belbedor.stringchat.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.ViewPager2Adapter;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.HomeSearchActivity;
import com.belbedor.stringchat.home.listener.HomeChooseFilterListener;
import com.belbedor.stringchat.mine.MyWalletActivity;
import com.belbedor.stringchat.mine.VIPCenterActivity;
import com.belbedor.stringchat.view.FilterDialog;
import com.belbedor.stringchat.view.VipTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_first_recharge)
    ImageView iv_first_recharge;
    /**
     * Pages in pager order; the page at index i is shown under titles[i], and mPosition indexes
     * into this same order.
     */
    private List<Fragment> fragments;
    private RecommendFragment recommendFragment;
    private LocalCityFragment localCityFragment;
    private NewPersonFragment newPersonFragment;
    private VIPFragment vipFragment;
    private ViewPager2Adapter viewPager2Adapter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Index of the last selected tab, 0 until a selection is reported; the filter callback uses it
     * to pick which page receives the filter.
     */
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView( View rootView, Bundle savedInstanceState ) {
        // Tab labels indexed by position; they must keep the same length and order as fragments,
        // since onConfigureTab reads titles[position] for each adapter position from 0 to 2. The
        // third label is the nvshen string for a boy and the literal "vip" otherwise.
        final String[] titles = {
                mActivity.getResources().getString( R.string.tuijian ),
                mActivity.getResources().getString( R.string.tongcheng ),
                UserManager.getInstance().isBoy() ? mActivity.getResources().getString( R.string.nvshen ) : "vip"
        };
        fragments = new ArrayList<>();
        recommendFragment = new RecommendFragment();//推荐
        localCityFragment = new LocalCityFragment();//同城
        vipFragment = new VIPFragment();//vip
        fragments.add( recommendFragment );
        fragments.add( localCityFragment );
        fragments.add( vipFragment );
        viewPager2Adapter = new ViewPager2Adapter( getActivity(), fragments );
        viewPager2.setAdapter( viewPager2Adapter );
        //记录position
        tabLayout.addOnTabSelectedListener( new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected( TabLayout.Tab tab ) {
                // Saved before restyling so that a later filter result is routed to the page now
                // on screen.
                mPosition = tab.getPosition();
                // The cast assumes every tab got a TextView custom view from onConfigureTab; a tab
                // without one would fail here.
                TextView tabView = (TextView) tab.getCustomView();
                // applyDimension with a pixel unit returns the value unchanged, so 18 becomes an
                // 18sp label; selected labels are 18sp and unselected ones 16sp.
                tabView.setTextSize( TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics() ) );
                tabView.setTextColor( mActivity.getResources().getColor( R.color.text_color_top ) );
            }

            @Override
            public void onTabUnselected( TabLayout.Tab tab ) {
                TextView tabView = (TextView) tab.getCustomView();
                tabView.setTextSize( TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics() ) );
                tabView.setTextColor( mActivity.getResources().getColor( R.color.color_666666 ) );
            }

            @Override
            public void onTabReselected( TabLayout.Tab tab ) {
                //再次选中
            }
        } );
        // The mediator builds one tab per adapter item and keeps tab selection and page swiping in
        // step; attach needs the adapter set above, or it throws.
        new TabLayoutMediator( tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab( @NonNull TabLayout.Tab tab, int position ) {
                TextView tabView = new TextView( tabLayout.getContext() );
                //修改tab未选中的颜色
                tabView.setTextColor( mActivity.getResources().getColor( R.color.color_666666 ) );
                tabView.setGravity( Gravity.CENTER );
                tabView.setText( titles[position] );
                tabView.setAllCaps( true );
                // Every label starts at the unselected style of 16sp and grey, and onTabSelected
                // enlarges the chosen one.
                tabView.setTextSize( TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics() ) );
                tab.setCustomView( tabView );
            }
        } ).attach();
        //筛选
        iv_filter.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Filtering is a VIP feature; users who are not VIP get an upgrade prompt instead
                // of the dialog.
                if (UserManager.getInstance().isVip()){
                    FilterDialog mFilterDialog = new FilterDialog( mActivity );
                    mFilterDialog.setChooseFilterListener( new HomeChooseFilterListener() {
                        @Override
                        public void chooseFilterResult( String city, String age_between, int on_line, int have_auth ) {
                            Log.e( "TAG", "chooseFilterResult: " + city + " " + age_between + " " + on_line + " " + have_auth );
                            // Routes the result by mPosition; for example, after the second tab is
                            // selected mPosition is 1, so the same-city page reloads its list with
                            // these criteria.
                            switch (mPosition) {
                                case 0:
                                    recommendFragment.getFilterUserList( city, age_between, on_line, have_auth );
                                    break;
                                case 1:
                                    localCityFragment.getFilterUserList( city, age_between, on_line, have_auth );
                                    break;
                                case 2:
                                    vipFragment.getFilterUserList( city, age_between, on_line, have_auth );
                                    break;
                                case 3:
                                    newPersonFragment.getFilterUserList( city, age_between, on_line, have_auth );
                                    break;
                            }
                        }
                    } );
                    mFilterDialog.show();
                }else {
                    VipTipsDialog mVipTipsDialog = new VipTipsDialog( mActivity );
                    mVipTipsDialog.setClickListenerInterface( new VipTipsDialog.ClickListenerInterface() {
                        @Override
                        public void toVip() {
                            // Opens the VIP center when the user accepts the upgrade prompt.
                            openActivity( VIPCenterActivity.class );
                        }
                    } );
                    mVipTipsDialog.show();
                }
            }
        } );
        //搜索
        iv_search.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Search runs in its own activity rather than filtering the current page.
                openActivity( HomeSearchActivity.class );
            }
        } );
        UserManager.getInstance().getUserInfoBean();
        iv_first_recharge.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The recharge icon leads to the wallet screen.
                openActivity( MyWalletActivity.class );
            }
        } );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
