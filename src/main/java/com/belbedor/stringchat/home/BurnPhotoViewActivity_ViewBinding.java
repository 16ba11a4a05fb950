/*
 * Binds iv_photo and tv_time of BurnPhotoViewActivity. findRequiredViewAsType throws when a view
 * is missing or of another type.
 */
package com.belbedor.stringchat.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class BurnPhotoViewActivity_ViewBinding implements Unbinder {
  private BurnPhotoViewActivity target;

  /**
   * With no root given, the views are looked up under the activity's decor view.
   */
  public BurnPhotoViewActivity_ViewBinding(BurnPhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BurnPhotoViewActivity_ViewBinding(BurnPhotoViewActivity target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  /**
   * Nulls both fields. A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    BurnPhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_time = null;
  }
}
