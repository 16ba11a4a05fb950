/*
 * Binds MyCommissionActivity's three value fields and two buttons to their views, and clears them
 * on unbind.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class MyCommissionActivity_ViewBinding implements Unbinder {
  private MyCommissionActivity target;

  public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
    // Uses the window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public MyCommissionActivity_ViewBinding(MyCommissionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing under source or
    // the view is not a TextView.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_son_num = Utils.findRequiredViewAsType(source, R.id.tv_son_num, "field 'tv_son_num'", TextView.class);
    target.tv_son_money = Utils.findRequiredViewAsType(source, R.id.tv_son_money, "field 'tv_son_money'", TextView.class);
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    target.tv_invite_detail = Utils.findRequiredViewAsType(source, R.id.tv_invite_detail, "field 'tv_invite_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCommissionActivity target = this.target;
    // A null target means this binding was already cleared; the check makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled so that the activity holds no view references after unbind.
    target.tv_money = null;
    target.tv_son_num = null;
    target.tv_son_money = null;
    target.tv_withdraw = null;
    target.tv_invite_detail = null;
  }
}
