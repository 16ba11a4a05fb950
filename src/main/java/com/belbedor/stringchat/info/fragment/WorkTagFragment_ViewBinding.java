/*
 * Binds WorkTagFragment's two RecyclerViews from its layout and clears them on unbind.
 */
package com.belbedor.stringchat.info.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class WorkTagFragment_ViewBinding implements Unbinder {
  private WorkTagFragment target;

  /**
   * A missing id or a view that isn't a RecyclerView fails here, with the quoted field name in the
   * error.
   */
  public WorkTagFragment_ViewBinding(WorkTagFragment target, View source) {
    this.target = target;

    target.rv_work = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'rv_work'", RecyclerView.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because target is already null after the first call.
    WorkTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_work = null;
    target.rv_my = null;
  }
}
