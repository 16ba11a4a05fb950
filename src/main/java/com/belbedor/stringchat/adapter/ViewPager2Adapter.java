/*
 * Backs a ViewPager2 with a list of fragments the activity has already built. The page count is
 * the list size, and page n shows the fragment at index n.
 */
package com.belbedor.stringchat.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments.
 */
public class ViewPager2Adapter extends FragmentStateAdapter {
    private List<Fragment> list;

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> list) {
        super(fragmentActivity);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance itself rather than building a new one.
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
