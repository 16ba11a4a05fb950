/*
 * Binds NickAndSexFragment's views and routes taps on its four clickable views to the fragment's
 * onClick. The clickable views are also kept in fields of their own, so unbind can remove their
 * listeners after the fragment's fields are cleared. iv_nv and iv_nan are bound as fields only,
 * without a listener.
 */
package com.belbedor.stringchat.info.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class NickAndSexFragment_ViewBinding implements Unbinder {
  private NickAndSexFragment target;

  /**
   * Held so unbind can detach this view's listener even after the fragment's own field has been
   * nulled.
   */
  private View ivBoyView;

  private View ivGirlView;

  private View llNanBgView;

  private View llNvBgView;

  public NickAndSexFragment_ViewBinding(final NickAndSexFragment target, View source) {
    this.target = target;

    View view;
    // Looks the view up once, casts it for the field and keeps the raw View for the listener;
    // findRequiredView and castView throw if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.iv_boy, "field 'iv_boy' and method 'onClick'");
    target.iv_boy = Utils.castView(view, R.id.iv_boy, "field 'iv_boy'", ImageView.class);
    ivBoyView = view;
    // DebouncingOnClickListener drops further taps on any of the bound views until the main thread
    // has run the re-enable it posts, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_girl, "field 'iv_girl' and method 'onClick'");
    target.iv_girl = Utils.castView(view, R.id.iv_girl, "field 'iv_girl'", ImageView.class);
    ivGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nan_bg, "field 'll_nan_bg' and method 'onClick'");
    target.ll_nan_bg = Utils.castView(view, R.id.ll_nan_bg, "field 'll_nan_bg'", LinearLayout.class);
    llNanBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nv_bg, "field 'll_nv_bg' and method 'onClick'");
    target.ll_nv_bg = Utils.castView(view, R.id.ll_nv_bg, "field 'll_nv_bg'", LinearLayout.class);
    llNvBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_nv = Utils.findRequiredViewAsType(source, R.id.iv_nv, "field 'iv_nv'", ImageView.class);
    target.iv_nan = Utils.findRequiredViewAsType(source, R.id.iv_nan, "field 'iv_nan'", ImageView.class);
  }

  @Override
  public void unbind() {
    NickAndSexFragment target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_boy = null;
    target.iv_girl = null;
    target.ll_nan_bg = null;
    target.ll_nv_bg = null;
    target.iv_nv = null;
    target.iv_nan = null;

    // Removing the listeners stops the views from referring back to the fragment through the
    // anonymous listener objects.
    ivBoyView.setOnClickListener(null);
    ivBoyView = null;
    ivGirlView.setOnClickListener(null);
    ivGirlView = null;
    llNanBgView.setOnClickListener(null);
    llNanBgView = null;
    llNvBgView.setOnClickListener(null);
    llNvBgView = null;
  }
}
