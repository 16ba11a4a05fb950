/*
 * Butter Knife binder for ChooseLanguageActivity. It fills the two check-icon fields and wires
 * both language rows to the activity's onClick. It keeps the row views so unbind can detach their
 * listeners. The one-argument constructor binds against the window decor view, and unbind may run
 * only once.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class ChooseLanguageActivity_ViewBinding implements Unbinder {
  private ChooseLanguageActivity target;

  /**
   * Kept only so unbind can remove this row's click listener.
   */
  private View rvZhongwenView;

  private View rvHanwenView;

  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLanguageActivity_ViewBinding(final ChooseLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.iv_zhongwen = Utils.findRequiredViewAsType(source, R.id.iv_zhongwen, "field 'iv_zhongwen'", ImageView.class);
    target.iv_hanwen = Utils.findRequiredViewAsType(source, R.id.iv_hanwen, "field 'iv_hanwen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_zhongwen, "method 'onClick'");
    rvZhongwenView = view;
    // DebouncingOnClickListener ignores a tap that comes right after another. A double tap
    // therefore cannot run onClick twice and start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_hanwen, "method 'onClick'");
    rvHanwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_zhongwen = null;
    target.iv_hanwen = null;

    // Clearing the listener drops the anonymous listener, which holds a reference back to the
    // activity.
    rvZhongwenView.setOnClickListener(null);
    rvZhongwenView = null;
    rvHanwenView.setOnClickListener(null);
    rvHanwenView = null;
  }
}
