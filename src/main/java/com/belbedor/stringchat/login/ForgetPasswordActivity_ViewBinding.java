/*
 * Connects ForgetPasswordActivity's annotated fields and click handler to the views in its layout.
 * The constructor finds each view by id and stores it in the matching activity field. For the six
 * clickable views it also keeps a private reference and installs a listener that forwards to the
 * activity's onClick. unbind undoes this exactly once: it clears the activity's fields and removes
 * those listeners.
 */
package com.belbedor.stringchat.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as released, so a second unbind throws.
   */
  private ForgetPasswordActivity target;

  /**
   * Kept only so that unbind can detach the click listener from this same view.
   */
  private View barBackView;

  private View getCodeView;

  private View resetPwdView;

  private View quhaoView;

  private View password1View;

  private View password2View;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and the method, if the layout lacks this id.
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id._barBack, "field '_barBack' and method 'onClick'");
    target._barBack = Utils.castView(view, R.id._barBack, "field '_barBack'", ImageView.class);
    barBackView = view;
    // Every clickable view gets its own listener. All of them forward to the single onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    target.edit_pwd_again = Utils.findRequiredViewAsType(source, R.id.edit_pwd_again, "field 'edit_pwd_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "field 'tv_reset_pwd' and method 'onClick'");
    target.tv_reset_pwd = Utils.castView(view, R.id.tv_reset_pwd, "field 'tv_reset_pwd'", TextView.class);
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quhao, "field 'quhao' and method 'onClick'");
    target.quhao = Utils.castView(view, R.id.tv_quhao, "field 'quhao'", TextView.class);
    quhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password1, "field 'iv_password1' and method 'onClick'");
    target.iv_password1 = Utils.castView(view, R.id.iv_password1, "field 'iv_password1'", ImageView.class);
    password1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password2, "field 'iv_password2' and method 'onClick'");
    target.iv_password2 = Utils.castView(view, R.id.iv_password2, "field 'iv_password2'", ImageView.class);
    password2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target._barBack = null;
    target.edit_phone = null;
    target.edit_code = null;
    target.tv_get_code = null;
    target.edit_pwd = null;
    target.edit_pwd_again = null;
    target.tv_reset_pwd = null;
    target.quhao = null;
    target.iv_password1 = null;
    target.iv_password2 = null;

    // Detaching the listeners drops their references to the target activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
    quhaoView.setOnClickListener(null);
    quhaoView = null;
    password1View.setOnClickListener(null);
    password1View = null;
    password2View.setOnClickListener(null);
    password2View = null;
  }
}
