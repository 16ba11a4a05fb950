/*
 * Butter Knife binder for ChooseCityActivity. The constructor finds the province list, city list,
 * search box and result list in the given view tree and stores them in the activity's fields.
 * unbind clears those fields again. The one-argument constructor binds against the activity's
 * window decor view.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
    this.target = target;

    target.rv_province_list = Utils.findRequiredViewAsType(source, R.id.rv_province_list, "field 'rv_province_list'", RecyclerView.class);
    target.rv_city_list = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'rv_city_list'", RecyclerView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.rv_result_list = Utils.findRequiredViewAsType(source, R.id.rv_result_list, "field 'rv_result_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_province_list = null;
    target.rv_city_list = null;
    target.edit_search = null;
    target.rv_result_list = null;
  }
}
