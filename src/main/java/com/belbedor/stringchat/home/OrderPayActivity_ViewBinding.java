/*
 * Binds the ten view fields of OrderPayActivity by id and clears them again. The one-argument
 * constructor searches the activity's decor view, while the two-argument one searches any given
 * root, so binding must happen after the layout exists. unbind drops the target first, so a second
 * call throws instead of clearing twice.
 */
package com.belbedor.stringchat.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws with the field name
    // in the message, instead of leaving the field null.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.checkbox_wechat = Utils.findRequiredViewAsType(source, R.id.checkbox_wechat, "field 'checkbox_wechat'", CheckBox.class);
    target.checkbox_ali = Utils.findRequiredViewAsType(source, R.id.checkbox_ali, "field 'checkbox_ali'", CheckBox.class);
    target.checkbox_deduction = Utils.findRequiredViewAsType(source, R.id.checkbox_deduction, "field 'checkbox_deduction'", CheckBox.class);
    target.checkbox_paypal = Utils.findRequiredViewAsType(source, R.id.checkbox_paypal, "field 'checkbox_paypal'", CheckBox.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_ali = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tv_ali'", TextView.class);
    target.tv_deduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tv_deduction'", TextView.class);
    target.tv_paypal = Utils.findRequiredViewAsType(source, R.id.tv_paypal, "field 'tv_paypal'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields; the click listeners set in initView read
    // them.
    target.tv_money = null;
    target.checkbox_wechat = null;
    target.checkbox_ali = null;
    target.checkbox_deduction = null;
    target.checkbox_paypal = null;
    target.tv_confirm = null;
    target.tv_wechat = null;
    target.tv_ali = null;
    target.tv_deduction = null;
    target.tv_paypal = null;
  }
}
