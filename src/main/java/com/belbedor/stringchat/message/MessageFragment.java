/*
 * Message tab with two swipeable pages, chat and system messages, driven by a ViewPager2 and a
 * TabLayout. The titles array is indexed by page position, so its order must match the fragments
 * list. Each tab gets a custom TextView that the selection listener restyles: 18 sp and
 * text_color_top when selected, 16 sp and color_666666 otherwise.
 */
package com.belbedor.stringchat.message;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.ViewPager2Adapter;
import com.belbedor.stringchat.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tab_title;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    private List<Fragment> fragments;
    private ViewPager2Adapter viewPager2Adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        fragments.add(new RongMessageFragment());
        fragments.add(new SystemMessageFragment());
        //适配器
        viewPager2Adapter = new ViewPager2Adapter((FragmentActivity) mActivity, fragments);
        viewPager2.setAdapter(viewPager2Adapter);
        String[] titles = new String[]{getActivity().getResources().getString(R.string.liaotian), getActivity().getResources().getString(R.string.system_message)};
        tab_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast relies on onConfigureTab having set a TextView as the custom view of
                // every tab.
                TextView tv = (TextView) tab.getCustomView();
                // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so this sets 18
                // sp.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
                tv.setTextColor(mActivity.getResources().getColor(R.color.text_color_top));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView();
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
                tv.setTextColor(mActivity.getResources().getColor(R.color.color_666666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tab_title, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Called once per page position, here 0 and 1, and picks the title with the same
                // index.
                TextView tv = new TextView(tab_title.getContext());
                tv.setTextColor(mActivity.getResources().getColor(R.color.text_color_top));
                tv.setGravity(Gravity.CENTER);
                tv.setText(titles[position]);
                tv.setAllCaps(true);
                // The one-argument setTextSize uses sp, and the PX conversion leaves 16 unchanged,
                // giving 16 sp, the same as an unselected tab.
                tv.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
                tab.setCustomView(tv);
            }
        });
        // attach needs the adapter set above; it creates one tab per adapter item.
        tabLayoutMediator.attach();
    }
}
