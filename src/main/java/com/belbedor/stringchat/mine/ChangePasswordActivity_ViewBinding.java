/*
 * Connects ChangePasswordActivity's four text fields and three eye icons to their views by id, and
 * sends clicks on the icons to the activity's onClick through debouncing listeners. The icon views
 * are also kept in bound fields so that unbind can detach their listeners after nulling the
 * activity's fields.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so unbind can remove the click listener from the exact view it was set on, after the
   * activity's field has been nulled.
   */
  private View boundIvPassword1;

  private View boundIvPassword2;

  private View boundIvPassword3;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edit_old_pwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'edit_old_pwd'", EditText.class);
    target.edit_new_pwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'edit_new_pwd'", EditText.class);
    // tv_change_password is bound as a field only; its click listener is attached in initView.
    target.tv_change_password = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tv_change_password'", TextView.class);
    target.edit_new_pwd_again = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd_again, "field 'edit_new_pwd_again'", EditText.class);
    // findRequiredView fails with the quoted description if the id is absent. castView then checks
    // that the view is an ImageView before the field is set.
    view = Utils.findRequiredView(source, R.id.iv_password1, "field 'iv_password1' and method 'onClick'");
    target.iv_password1 = Utils.castView(view, R.id.iv_password1, "field 'iv_password1'", ImageView.class);
    boundIvPassword1 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, then passes the view
    // on to onClick, which tells the three icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password2, "field 'iv_password2' and method 'onClick'");
    target.iv_password2 = Utils.castView(view, R.id.iv_password2, "field 'iv_password2'", ImageView.class);
    boundIvPassword2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password3, "field 'iv_password3' and method 'onClick'");
    target.iv_password3 = Utils.castView(view, R.id.iv_password3, "field 'iv_password3'", ImageView.class);
    boundIvPassword3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw before it reaches the already-nulled bound
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_old_pwd = null;
    target.edit_new_pwd = null;
    target.tv_change_password = null;
    target.edit_new_pwd_again = null;
    target.iv_password1 = null;
    target.iv_password2 = null;
    target.iv_password3 = null;

    // Removing the listeners stops them from calling onClick on an activity whose fields are now
    // null.
    boundIvPassword1.setOnClickListener(null);
    boundIvPassword1 = null;
    boundIvPassword2.setOnClickListener(null);
    boundIvPassword2 = null;
    boundIvPassword3.setOnClickListener(null);
    boundIvPassword3 = null;
  }
}
