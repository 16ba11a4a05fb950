/*
 * Fills the fragment's rv_dynamic and refreshLayout fields by looking up their ids in the given
 * view, and clears both fields on unbind. Lookups fail if a required view is missing or has the
 * wrong type.
 */
package com.belbedor.stringchat.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalDataFragment_ViewBinding implements Unbinder {
  private PersonalDataFragment target;

  public PersonalDataFragment_ViewBinding(PersonalDataFragment target, View source) {
    this.target = target;

    target.rv_dynamic = Utils.findRequiredViewAsType(source, R.id.rv_dongTai, "field 'rv_dynamic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonalDataFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_dynamic = null;
    target.refreshLayout = null;
  }
}
