/*
 * Finds VIPFragment's RecyclerView and SmartRefreshLayout in the inflated view and assigns them to
 * its fields; unbind sets those fields back to null.
 */
package com.belbedor.stringchat.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VIPFragment_ViewBinding implements Unbinder {
  private VIPFragment target;

  @UiThread
  public VIPFragment_ViewBinding(VIPFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if either id is absent from the layout or belongs
    // to a view of another type.
    target.rv_new_person = Utils.findRequiredViewAsType(source, R.id.rv_new_person, "field 'rv_new_person'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_new_person = null;
    target.refreshLayout = null;
  }
}
