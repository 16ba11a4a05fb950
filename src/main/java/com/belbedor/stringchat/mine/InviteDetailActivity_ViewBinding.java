/*
 * Finds InviteDetailActivity's record list and refresh layout by id, and later clears both
 * references.
 */
package com.belbedor.stringchat.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for InviteDetailActivity: the record list and its refresh layout.
 */
public class InviteDetailActivity_ViewBinding implements Unbinder {
  private InviteDetailActivity target;

  public InviteDetailActivity_ViewBinding(InviteDetailActivity target) {
    // Uses the activity window's decor view as the search root by default.
    this(target, target.getWindow().getDecorView());
  }

  public InviteDetailActivity_ViewBinding(final InviteDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent under source or the view is
    // not of the requested class.
    target.rv_record_list = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'rv_record_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InviteDetailActivity target = this.target;
    // A null target means unbind has already run; this check makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_record_list = null;
    target.refreshLayout = null;
  }
}
