/*
 * Binds InviteShareActivity's poster image, link text, copy button and share button, and releases
 * them on unbind.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class InviteShareActivity_ViewBinding implements Unbinder {
  private InviteShareActivity target;

  public InviteShareActivity_ViewBinding(InviteShareActivity target) {
    // The one-argument form searches the activity's decor view, which covers its whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InviteShareActivity_ViewBinding(InviteShareActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when the id is missing or the view has
    // another type.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteShareActivity target = this.target;
    // target is nulled before the fields, so calling unbind again throws rather than repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_url = null;
    target.tv_copy = null;
    target.tv_share = null;
  }
}
