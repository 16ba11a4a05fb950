/*
 * Assigns three views from the recommended-feed layout to the fragment's fields when constructed,
 * and nulls the same fields on unbind so the fragment stops referencing them. Every lookup is
 * required, so a layout missing one of the ids fails at construction.
 */
package com.belbedor.stringchat.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * ButterKnife binding for DynamicRecommendFragment: the refresh layout, the feed and the banner.
 */
public class DynamicRecommendFragment_ViewBinding implements Unbinder {
  private DynamicRecommendFragment target;

  public DynamicRecommendFragment_ViewBinding(final DynamicRecommendFragment target, View source) {
    this.target = target;

    // The field name and the view id differ here: the fragment's refreshLayout is the view with id
    // smartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_dynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rv_dynamic'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    DynamicRecommendFragment target = this.target;
    // Nulling target before the fields means a repeated unbind throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_dynamic = null;
    target.banner = null;
  }
}
