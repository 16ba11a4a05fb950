/*
 * Connects MainActivity's annotated fields and click handler to the views of its layout, and
 * undoes that. The constructor finds each required view by id, casts it to TextView and stores it
 * in the activity. The four tab labels also get a debouncing listener that forwards to onClick,
 * and they are kept here so unbind can detach them. unbind clears the activity's fields and the
 * listeners, and it may run only once.
 */
package com.belbedor.stringchat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  private View tvHome;

  private View tvWorld;

  private View tvMessage;

  private View tvMine;

  public MainActivity_ViewBinding(MainActivity target) {
    // The activity's whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onClick'");
    target.tv_home = Utils.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    tvHome = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_world, "field 'tv_world' and method 'onClick'");
    target.tv_world = Utils.castView(view, R.id.tv_world, "field 'tv_world'", TextView.class);
    tvWorld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tv_message' and method 'onClick'");
    target.tv_message = Utils.castView(view, R.id.tv_message, "field 'tv_message'", TextView.class);
    tvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tv_mine' and method 'onClick'");
    target.tv_mine = Utils.castView(view, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    tvMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The badges have no click handler, so no reference to them is kept for unbind.
    target.tv_world_num = Utils.findRequiredViewAsType(source, R.id.tv_world_num, "field 'tv_world_num'", TextView.class);
    target.tv_mine_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_num, "field 'tv_mine_num'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_home = null;
    target.tv_world = null;
    target.tv_message = null;
    target.tv_mine = null;
    target.tv_world_num = null;
    target.tv_mine_num = null;

    tvHome.setOnClickListener(null);
    tvHome = null;
    tvWorld.setOnClickListener(null);
    tvWorld = null;
    tvMessage.setOnClickListener(null);
    tvMessage = null;
    tvMine.setOnClickListener(null);
    tvMine = null;
  }
}
