/*
 * Connects WithdrawActivity's six annotated view fields to the views with matching ids; no click
 * listeners are bound here, since the activity sets its own in initView. unbind nulls the same
 * fields and throws if it is called twice.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Without an explicit root, the window's decor view is searched, so all views in the activity's
   * layout can be found.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the expected type.
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.checkbox_ali = Utils.findRequiredViewAsType(source, R.id.checkbox_ali, "field 'checkbox_ali'", CheckBox.class);
    target.checkbox_wechat = Utils.findRequiredViewAsType(source, R.id.checkbox_wechat, "field 'checkbox_wechat'", CheckBox.class);
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.tv_ali = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tv_ali'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_withdraw = null;
    target.tv_balance = null;
    target.checkbox_ali = null;
    target.checkbox_wechat = null;
    target.edit_money = null;
    target.tv_ali = null;
  }
}
