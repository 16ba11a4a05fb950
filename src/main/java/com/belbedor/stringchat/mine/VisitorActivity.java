/*
 * Shows four VisitorFragment pages, created with the arguments 1 to 4, in a ViewPager2 with a
 * titled tab for each. The screen opens on the page named by the 1-based "position" intent extra,
 * which defaults to 1, the first page.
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
import com.belbedor.stringchat.mine.fragment.VisitorFragment;

import java.util.ArrayList;
import java.util.List;

public class VisitorActivity extends BaseActivity {

    @BindView(R.id.tab_title)
    TabLayout tab_title;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;

    private List<Fragment> fragments;
    private ViewPager2Adapter viewPager2Adapter;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.shuikanwo));
        fragments = new ArrayList<>();
        // position is 1-based: the default 1 opens index 0, and 3 opens index 2, the page built
        // with newInstance(3).
        int position = getIntent().getIntExtra("position", 1);
        fragments.add(VisitorFragment.newInstance(1));
        fragments.add(VisitorFragment.newInstance(2));
        fragments.add(VisitorFragment.newInstance(3));
        fragments.add(VisitorFragment.newInstance(4));
        viewPager2Adapter = new ViewPager2Adapter(this, fragments);
        viewPager2.setAdapter(viewPager2Adapter);
        // false jumps straight to the starting page without a scroll animation.
        viewPager2.setCurrentItem(position - 1, false);

        // Titles are indexed by page position, so their order must match the order of the
        // fragments added above.
        String[] titles = new String[]{
                getResources().getString(R.string.shuikanwo),
                getResources().getString(R.string.wokanshui),
                getResources().getString(R.string.shuijiesuo),
                getResources().getString(R.string.wojiesuo)
        };
        // Attaching links the tabs to the pager, giving one tab per adapter page and keeping
        // selection in sync both ways.
        new TabLayoutMediator(tab_title, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(titles[position]);
            }
        }).attach();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_visitor;
    }
}
