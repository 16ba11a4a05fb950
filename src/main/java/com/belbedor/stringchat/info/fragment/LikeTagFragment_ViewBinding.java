/*
 * Binds LikeTagFragment's two RecyclerViews from the inflated view and nulls them on unbind, which
 * may be called only once.
 */
package com.belbedor.stringchat.info.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class LikeTagFragment_ViewBinding implements Unbinder {
  private LikeTagFragment target;

  public LikeTagFragment_ViewBinding(LikeTagFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a RecyclerView, and the exception
    // message names the field.
    target.rv_like = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv_like'", RecyclerView.class);
    target.rv_ship = Utils.findRequiredViewAsType(source, R.id.rv_ship, "field 'rv_ship'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LikeTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_like = null;
    target.rv_ship = null;
  }
}
