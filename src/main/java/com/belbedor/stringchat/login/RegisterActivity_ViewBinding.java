/*
 * Connects RegisterActivity's view fields to its layout: each field is looked up by id in the
 * source view and must exist with the expected type, and four views forward taps to target.onClick
 * through DebouncingOnClickListener. unbind reverses this by nulling every field and removing the
 * listeners, and it may run only once.
 */
package com.belbedor.stringchat.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View getCodeView;
  private View loginView;
  private View registerView;
  private View quhaoView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit source, the window's decor view is searched, so the layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.checkbox_perfect_xy = Utils.findRequiredViewAsType(source, R.id.checkbox_perfect_xy, "field 'checkbox_perfect_xy'", CheckBox.class);
    target.tv_rules_content = Utils.findRequiredViewAsType(source, R.id.tv_rules_content, "field 'tv_rules_content'", TextView.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    getCodeView = view;
    // Filters rapid repeat clicks before handing the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_yqm = Utils.findRequiredViewAsType(source, R.id.edit_yqm, "field 'edit_yqm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_quhao, "field 'quhao' and method 'onClick'");
    target.quhao = Utils.castView(view, R.id.tv_quhao, "field 'quhao'", TextView.class);
    quhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox_perfect_xy = null;
    target.tv_rules_content = null;
    target.edit_phone = null;
    target.edit_code = null;
    target.tv_get_code = null;
    target.edit_pwd = null;
    target.tv_login = null;
    target.tv_register = null;
    target.edit_yqm = null;
    target.quhao = null;

    // Removing the listeners drops their references to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    quhaoView.setOnClickListener(null);
    quhaoView = null;
  }
}
