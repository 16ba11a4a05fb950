/*
 * Assigns RecommendFragment's eight view fields from the inflated layout by id and clears them
 * again on unbind. It attaches no listeners. unbind may run once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.belbedor.stringchat.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view has a different type. The
    // quoted text names the field in that error.
    target.rv_like_recommend = Utils.findRequiredViewAsType(source, R.id.rv_like_recommend, "field 'rv_like_recommend'", RecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.rv_who_viewed_me = Utils.findRequiredViewAsType(source, R.id.rv_who_viewed_me, "field 'rv_who_viewed_me'", RecyclerView.class);
    // The field is named refreshLayout, but the layout must contain the id smartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_accost = Utils.findRequiredViewAsType(source, R.id.tv_accost, "field 'tv_accost'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.tv_view_more = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tv_view_more'", TextView.class);
    target.iv_recommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'iv_recommend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any further unbind call fails on the check above.
    this.target = null;

    target.rv_like_recommend = null;
    target.rv_recommend = null;
    target.rv_who_viewed_me = null;
    target.refreshLayout = null;
    target.tv_accost = null;
    target.tv_change = null;
    target.tv_view_more = null;
    target.iv_recommend = null;
  }
}
