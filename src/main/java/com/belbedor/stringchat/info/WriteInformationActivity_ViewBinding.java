/*
 * Binds the activity's three view fields by id. The one-argument constructor searches the window's
 * decor view. A missing view or one of the wrong type makes the lookup fail during construction.
 */
package com.belbedor.stringchat.info;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class WriteInformationActivity_ViewBinding implements Unbinder {
  private WriteInformationActivity target;

  public WriteInformationActivity_ViewBinding(WriteInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WriteInformationActivity_ViewBinding(WriteInformationActivity target, View source) {
    this.target = target;

    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.info_status_bar = Utils.findRequiredViewAsType(source, R.id.info_status_bar, "field 'info_status_bar'", SeekBar.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  /**
   * Clears the view fields and the stored target, so a second call throws.
   */
  @Override
  public void unbind() {
    WriteInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_progress = null;
    target.info_status_bar = null;
    target.tv_next = null;
  }
}
