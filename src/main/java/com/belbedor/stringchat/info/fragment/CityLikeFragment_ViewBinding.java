/*
 * Binds CityLikeFragment's label and edit field from the inflated view, and clears them again on
 * unbind.
 */
package com.belbedor.stringchat.info.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class CityLikeFragment_ViewBinding implements Unbinder {
  private CityLikeFragment target;

  public CityLikeFragment_ViewBinding(CityLikeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch surfaces at bind time.
    target.tv_choose_city = Utils.findRequiredViewAsType(source, R.id.tv_choose_city, "field 'tv_choose_city'", TextView.class);
    target.edit_about = Utils.findRequiredViewAsType(source, R.id.edit_about, "field 'edit_about'", EditText.class);
  }

  @Override
  public void unbind() {
    CityLikeFragment target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choose_city = null;
    target.edit_about = null;
  }
}
