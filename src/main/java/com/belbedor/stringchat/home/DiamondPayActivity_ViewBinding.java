/*
 * Looks up tv_money, tv_cancel and tv_confirm for DiamondPayActivity, and a missing view or a
 * wrong type throws while binding. No listeners are set here, because the activity wires its own
 * clicks in initView.
 */
package com.belbedor.stringchat.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class DiamondPayActivity_ViewBinding implements Unbinder {
  private DiamondPayActivity target;

  /**
   * Uses the decor view as the search root.
   */
  public DiamondPayActivity_ViewBinding(DiamondPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiamondPayActivity_ViewBinding(DiamondPayActivity target, View source) {
    this.target = target;

    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  /**
   * Nulls the three fields; calling it twice throws.
   */
  @Override
  public void unbind() {
    DiamondPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
  }
}
