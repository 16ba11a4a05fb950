/*
 * Screen with two tabs over a ViewPager2, each page a FollowFragment created with 1 or 2. initView
 * builds the fragment list and hands it to ViewPager2Adapter. A TabLayoutMediator then labels each
 * tab from a titles array indexed by page position.
 */
package com.belbedor.stringchat.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.ViewPager2Adapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.mine.fragment.FollowFragment;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity {
    @BindView(R.id.tab_title)
    TabLayout tab_title;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    private List<Fragment> fragments;
    private ViewPager2Adapter viewPager2Adapter;
    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.my_guanzhu));
        // Fragment order must match the titles array below. Position 0 gets FollowFragment 1 with
        // R.string.guanzhu, and position 1 gets FollowFragment 2 with R.string.fance.
        fragments = new ArrayList<>();
        fragments.add(FollowFragment.newInstance(1));
        fragments.add(FollowFragment.newInstance(2));
        viewPager2Adapter = new ViewPager2Adapter(this, fragments);
        viewPager2.setAdapter(viewPager2Adapter);
        final String[] titles = {getResources().getString(R.string.guanzhu), getResources().getString(R.string.fance)};

        // attach comes after setAdapter because TabLayoutMediator needs the pager's adapter to
        // build its tabs. It creates one tab per adapter item and keeps the selected tab and the
        // current page in step.
        new TabLayoutMediator(tab_title, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(titles[position]);
            }
        }).attach();

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_follow;
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected void initData() {

    }


}
