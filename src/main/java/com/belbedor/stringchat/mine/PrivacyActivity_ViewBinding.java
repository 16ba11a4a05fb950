/*
 * Binds PrivacyActivity's two SwitchButton fields by id from a root view, the activity's decor
 * view by default, and nulls them on unbind. A second unbind throws IllegalStateException.
 */
package com.belbedor.stringchat.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a SwitchButton.
    target.sw_distance = Utils.findRequiredViewAsType(source, R.id.sw_distance, "field 'sw_distance'", SwitchButton.class);
    target.sw_nearby = Utils.findRequiredViewAsType(source, R.id.sw_nearby, "field 'sw_nearby'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_distance = null;
    target.sw_nearby = null;
  }
}
