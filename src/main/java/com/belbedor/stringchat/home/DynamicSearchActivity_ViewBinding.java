/*
 * Binds DynamicSearchActivity's keyword box, search button and result list from a view tree into
 * the activity's fields, and sets them back to null on unbind. The one-argument constructor uses
 * the activity's window decor view as that tree. A second unbind throws, because the first one has
 * already cleared target.
 */
package com.belbedor.stringchat.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class DynamicSearchActivity_ViewBinding implements Unbinder {
  private DynamicSearchActivity target;

  public DynamicSearchActivity_ViewBinding(DynamicSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicSearchActivity_ViewBinding(DynamicSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, so the layout
    // must hold all three views.
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_search = null;
    target.tv_search = null;
    target.rv_list = null;
  }
}
