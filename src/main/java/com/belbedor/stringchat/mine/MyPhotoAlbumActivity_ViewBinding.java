/*
 * Looks up MyPhotoAlbumActivity's photo grid, tip text and upload button by id, and drops the
 * references on unbind.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

/**
 * ButterKnife binding for MyPhotoAlbumActivity: the photo grid, the tip and the upload button.
 */
public class MyPhotoAlbumActivity_ViewBinding implements Unbinder {
  private MyPhotoAlbumActivity target;

  public MyPhotoAlbumActivity_ViewBinding(MyPhotoAlbumActivity target) {
    // Uses the activity window's decor view as the lookup root by default.
    this(target, target.getWindow().getDecorView());
  }

  public MyPhotoAlbumActivity_ViewBinding(final MyPhotoAlbumActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when the id is missing under source or
    // the view has another type.
    target.rv_img_list = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'rv_img_list'", RecyclerView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPhotoAlbumActivity target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_img_list = null;
    target.tv_tips = null;
    target.tv_upload = null;
  }
}
