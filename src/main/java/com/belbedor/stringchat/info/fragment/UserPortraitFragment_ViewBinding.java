/*
 * Binds the six views of UserPortraitFragment's layout into its fields and clears them again on
 * unbind.
 */
package com.belbedor.stringchat.info.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class UserPortraitFragment_ViewBinding implements Unbinder {
  private UserPortraitFragment target;

  /**
   * Each lookup finds the id under source and casts it to the given type; the quoted field name is
   * used in the error raised when a view is missing or has the wrong type.
   */
  public UserPortraitFragment_ViewBinding(UserPortraitFragment target, View source) {
    this.target = target;

    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.edit_wechat = Utils.findRequiredViewAsType(source, R.id.edit_wechat, "field 'edit_wechat'", EditText.class);
    target.edit_nick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'edit_nick'", EditText.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserPortraitFragment target = this.target;
    // A second unbind throws; clearing target first makes any later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_birthday = null;
    target.edit_wechat = null;
    target.edit_nick = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.iv_head = null;
  }
}
