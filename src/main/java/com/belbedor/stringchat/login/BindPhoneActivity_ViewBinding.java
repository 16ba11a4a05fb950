/*
 * Assigns the phone-binding screen's six views to BindPhoneActivity's fields and nulls them on
 * unbind. The one-argument constructor is the activity entry point and delegates to the
 * two-argument one with the window's root view. Only fields are bound here; no click handling is
 * set up.
 */
package com.belbedor.stringchat.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

/**
 * ButterKnife binding for BindPhoneActivity: the phone and code rows and the submit button.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Binds against the window's decor view, so it must run after setContentView has installed the
   * layout, or the required lookups throw.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // pgone_linear is the id as it stands; it must be a LinearLayout in this layout or the typed
    // lookup fails.
    target.pgone_linear = Utils.findRequiredViewAsType(source, R.id.pgone_linear, "field 'pgone_linear'", LinearLayout.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_quhao = Utils.findRequiredViewAsType(source, R.id.tv_quhao, "field 'tv_quhao'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind finds target null and throws; the fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pgone_linear = null;
    target.edit_phone = null;
    target.edit_code = null;
    target.tv_get_code = null;
    target.tv_login = null;
    target.tv_quhao = null;
  }
}
