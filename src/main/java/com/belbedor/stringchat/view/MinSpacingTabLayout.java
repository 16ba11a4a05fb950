/*
 * TabLayout whose tabs size to their content: each tab added through this addTab overload gets its
 * minimum width cleared and 8 dp of padding on each side.
 */
package com.belbedor.stringchat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * describe：标签间距最小的TabLayout
 */
public class MinSpacingTabLayout extends TabLayout {

    public MinSpacingTabLayout(Context context) {
        super(context);
    }

    public MinSpacingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinSpacingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        // Applied after super.addTab so it overrides the minimum width and padding the base set on
        // the tab view; e.g. density 3 gives 24 px per side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tab.view.setMinimumWidth(0);
        tab.view.setPadding(padding, 0, padding, 0);
    }
}
