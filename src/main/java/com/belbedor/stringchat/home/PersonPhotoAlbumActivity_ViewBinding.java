/*
 * Binds a photo album layout onto fields of a PersonPhotoAlbumActivity and sends taps on four text
 * views to that activity's single onClick handler, using Butter Knife helpers. The constructor
 * does every lookup at once, so each listed id must exist under the source view or construction
 * fails. Each clicked view is also held in a private field so that unbind, which may run only
 * once, can detach its listener.
 */
package com.belbedor.stringchat.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class PersonPhotoAlbumActivity_ViewBinding implements Unbinder {
  private PersonPhotoAlbumActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity keeps its own typed reference
   * in tv_photo_common.
   */
  private View photoCommon;

  private View photoRead;

  private View photoBurned;

  private View video;

  public PersonPhotoAlbumActivity_ViewBinding(PersonPhotoAlbumActivity target) {
    // The search starts at the window's decor view, so the activity's content must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonPhotoAlbumActivity_ViewBinding(final PersonPhotoAlbumActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws IllegalStateException naming this description,
    // so the field is never left null.
    view = Utils.findRequiredView(source, R.id.tv_photo_common, "field 'tv_photo_common' and method 'onClick'");
    target.tv_photo_common = Utils.castView(view, R.id.tv_photo_common, "field 'tv_photo_common'", TextView.class);
    photoCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_photo_common = Utils.findRequiredViewAsType(source, R.id.rv_photo_common, "field 'rv_photo_common'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_read, "field 'tv_photo_read' and method 'onClick'");
    target.tv_photo_read = Utils.castView(view, R.id.tv_photo_read, "field 'tv_photo_read'", TextView.class);
    photoRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_photo_red = Utils.findRequiredViewAsType(source, R.id.rv_photo_red, "field 'rv_photo_red'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_burned, "field 'tv_photo_burned' and method 'onClick'");
    target.tv_photo_burned = Utils.castView(view, R.id.tv_photo_burned, "field 'tv_photo_burned'", TextView.class);
    photoBurned = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_photo_burned = Utils.findRequiredViewAsType(source, R.id.rv_photo_burned, "field 'rv_photo_burned'", RecyclerView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    // tv_video gets no field on the activity; it is looked up only so its tap reaches onClick,
    // which must tell the views apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onClick'");
    video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonPhotoAlbumActivity target = this.target;
    // The first call nulls target, so a second unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_photo_common = null;
    target.rv_photo_common = null;
    target.tv_photo_read = null;
    target.rv_photo_red = null;
    target.tv_photo_burned = null;
    target.rv_photo_burned = null;
    target.rv_video = null;

    photoCommon.setOnClickListener(null);
    photoCommon = null;
    photoRead.setOnClickListener(null);
    photoRead = null;
    photoBurned.setOnClickListener(null);
    photoBurned = null;
    video.setOnClickListener(null);
    video = null;
  }
}
