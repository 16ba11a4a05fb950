/*
 * Binds the wallet screen's three view fields from a root view and sends taps on the back and
 * record views to MyWalletActivity.onClick. unbind() clears the fields and those listeners, and it
 * throws if it is called again.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Kept only so that unbind() can detach the back view's listener.
   */
  private View ivBackView;

  private View tvJiluView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or mistyped id throws during construction; the description string names the field or
   * method that needed it.
   */
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.rv_recharge_money = Utils.findRequiredViewAsType(source, R.id.rv_recharge_money, "field 'rv_recharge_money'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_to_recharge = Utils.findRequiredViewAsType(source, R.id.tv_to_recharge, "field 'tv_to_recharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jilu, "method 'onClick'");
    tvJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener(null) on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recharge_money = null;
    target.tv_money = null;
    target.tv_to_recharge = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvJiluView.setOnClickListener(null);
    tvJiluView = null;
  }
}
