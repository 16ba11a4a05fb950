/*
 * Fills GreatListActivity's list and refresh layout from a view tree, by default the window decor
 * view, and nulls both on unbind. A lookup throws if either id is missing or the view has another
 * type. unbind throws when called a second time, because the first call clears target.
 */
package com.belbedor.stringchat.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GreatListActivity_ViewBinding implements Unbinder {
  private GreatListActivity target;

  public GreatListActivity_ViewBinding(GreatListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GreatListActivity_ViewBinding(GreatListActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // The field is named refreshLayout, while the layout id is smartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GreatListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
  }
}
