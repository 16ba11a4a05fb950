/*
 * Callbacks for a paged list: setup finished, a page scrolled away, and the newly selected page.
 */
package com.belbedor.stringchat.view;

import android.view.View;

public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放的布局
     *
     * @param view 已经滑动隐藏的view
     */
    void onPageRelease(View view);

    /**
     * 选中的布局
     */
    void onPageSelected(int position,boolean isBottom);

}
