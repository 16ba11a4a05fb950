/*
 * Binds MyLikeTagActivity's complete button, and clears it on unbind.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class MyLikeTagActivity_ViewBinding implements Unbinder {
  private MyLikeTagActivity target;

  public MyLikeTagActivity_ViewBinding(MyLikeTagActivity target) {
    // When no root view is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyLikeTagActivity_ViewBinding(MyLikeTagActivity target, View source) {
    this.target = target;

    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLikeTagActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_complete = null;
  }
}
