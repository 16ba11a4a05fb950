/*
 * Looks up GiftActivity's gift grid by R.id.rv_gift in the given view tree, by default the window
 * decor view, and nulls the field on unbind. A second unbind throws, since the first call clears
 * the stored target.
 */
package com.belbedor.stringchat.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class GiftActivity_ViewBinding implements Unbinder {
  private GiftActivity target;

  public GiftActivity_ViewBinding(GiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    this.target = target;

    target.rv_gift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rv_gift'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_gift = null;
  }
}
