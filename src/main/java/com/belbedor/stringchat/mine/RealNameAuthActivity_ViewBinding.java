/*
 * Looks up RealNameAuthActivity's two input fields and confirm button by id, and drops the
 * references on unbind.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

/**
 * ButterKnife binding for RealNameAuthActivity: the name and ID-card fields and the confirm button.
 */
public class RealNameAuthActivity_ViewBinding implements Unbinder {
  private RealNameAuthActivity target;

  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    // The one-argument constructor searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent under source or
    // the view is not an EditText.
    target.edit_real_name = Utils.findRequiredViewAsType(source, R.id.edit_real_name, "field 'edit_real_name'", EditText.class);
    target.edit_id_card_num = Utils.findRequiredViewAsType(source, R.id.edit_id_card_num, "field 'edit_id_card_num'", EditText.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    RealNameAuthActivity target = this.target;
    // Nulling target before the fields makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all three fields leaves the activity holding no views after unbind.
    target.edit_real_name = null;
    target.edit_id_card_num = null;
    target.tv_confirm = null;
  }
}
