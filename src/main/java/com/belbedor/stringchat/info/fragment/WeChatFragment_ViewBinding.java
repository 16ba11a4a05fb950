/*
 * Binds WeChatFragment's single edit_wechat field from its layout and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.belbedor.stringchat.info.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class WeChatFragment_ViewBinding implements Unbinder {
  private WeChatFragment target;

  public WeChatFragment_ViewBinding(WeChatFragment target, View source) {
    this.target = target;

    target.edit_wechat = Utils.findRequiredViewAsType(source, R.id.edit_wechat, "field 'edit_wechat'", EditText.class);
  }

  @Override
  public void unbind() {
    WeChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_wechat = null;
  }
}
