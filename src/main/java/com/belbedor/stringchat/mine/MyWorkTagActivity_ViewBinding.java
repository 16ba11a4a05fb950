/*
 * Binds the three views of MyWorkTagActivity, two RecyclerViews and a TextView, by id into its
 * fields and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches any given root.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class MyWorkTagActivity_ViewBinding implements Unbinder {
  private MyWorkTagActivity target;

  public MyWorkTagActivity_ViewBinding(MyWorkTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWorkTagActivity_ViewBinding(MyWorkTagActivity target, View source) {
    this.target = target;

    // Throws if rv_work is absent or is not a RecyclerView, and the same holds for the two lines
    // after it.
    target.rv_work = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'rv_work'", RecyclerView.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWorkTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_work = null;
    target.rv_my = null;
    target.tv_complete = null;
  }
}
