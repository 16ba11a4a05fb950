/*
 * Binds PhotoViewActivity's photo list and back button from a view tree and routes back-button
 * taps to onClick. The button's view is also kept in its own field, so unbind can detach the
 * listener after the activity's fields are nulled. unbind must run only once; a second call
 * throws.
 */
package com.belbedor.stringchat.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

/**
 * ButterKnife binding for PhotoViewActivity: the photo pager and the back button, whose tap calls onClick().
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  /**
   * Held apart from target.ivBack because unbind releases target and nulls that field before it
   * removes the listener.
   */
  private View ivBack;

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    // Fetched as a plain View first, so the same object can both be cast into the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBack = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread re-enables it,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
    target.ivBack = null;

    // Detaching the listener drops its reference to the activity, which the anonymous class
    // captures through target.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
