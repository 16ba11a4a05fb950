/*
 * Fills LoginActivity's view fields from a root view and sends the clicks of nine views to the
 * activity's single onClick, then undoes both in unbind. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the target; each lookup fails at once if the id or
 * type does not match. Views that take clicks are also kept in this object's own fields, so unbind
 * can detach their listeners after it has cleared the target's fields. unbind works only once: a
 * second call throws.
 */
package com.belbedor.stringchat.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Click views are kept here, not read back from target, because four of them (rv_qiehuan,
   * tv_register, iv_wechat, tv_forgot_pwd) have no field on the activity, yet unbind must still
   * remove their listeners.
   */
  private View tvCodeLoginView;

  private View tvGetCodeView;

  private View tvLoginView;

  private View tvQuhaoView;

  private View ivPassword1View;

  private View rvQiehuanView;

  private View tvRegisterView;

  private View ivWechatView;

  private View tvForgotPwdView;

  /**
   * Searches the window's decor view, so it only works after the activity has set its content
   * view. Before that the required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error thrown when the id is missing or the
    // view is not the requested type.
    target.checkbox_perfect_xy = Utils.findRequiredViewAsType(source, R.id.checkbox_perfect_xy, "field 'checkbox_perfect_xy'", CheckBox.class);
    target.tv_rules_content = Utils.findRequiredViewAsType(source, R.id.tv_rules_content, "field 'tv_rules_content'", TextView.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    target.ll_logincode = Utils.findRequiredViewAsType(source, R.id.ll_logincode, "field 'll_logincode'", LinearLayout.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    View view;
    // One lookup serves three uses: the cast field on the activity, the saved reference for
    // unbind, and the click listener. The debouncing listener drops quick repeat clicks before
    // they reach onClick.
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tv_code_login' and method 'onClick'");
    target.tv_code_login = Utils.castView(view, R.id.tv_code_login, "field 'tv_code_login'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_quhao, "field 'tv_quhao' and method 'onClick'");
    target.tv_quhao = Utils.castView(view, R.id.tv_quhao, "field 'tv_quhao'", TextView.class);
    tvQuhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password1, "field 'iv_password1' and method 'onClick'");
    target.iv_password1 = Utils.castView(view, R.id.iv_password1, "field 'iv_password1'", ImageView.class);
    ivPassword1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only, so the description names just the method and no activity field is
    // set.
    view = Utils.findRequiredView(source, R.id.rv_qiehuan, "method 'onClick'");
    rvQiehuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClick'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "method 'onClick'");
    tvForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // repeated call hits the null check and throws "Bindings already cleared."
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox_perfect_xy = null;
    target.tv_rules_content = null;
    target.edit_pwd = null;
    target.ll_logincode = null;
    target.ll_one = null;
    target.tv_code_login = null;
    target.tv_get_code = null;
    target.edit_code = null;
    target.tv_login = null;
    target.edit_phone = null;
    target.tv_quhao = null;
    target.iv_password1 = null;

    // Each listener is an anonymous class that holds the final target. Removing it stops the views
    // from keeping the finished activity alive.
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvQuhaoView.setOnClickListener(null);
    tvQuhaoView = null;
    ivPassword1View.setOnClickListener(null);
    ivPassword1View = null;
    rvQiehuanView.setOnClickListener(null);
    rvQiehuanView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
  }
}
