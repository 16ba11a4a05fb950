/*
 * Looks up ReportActivity's five report views in a view tree, by default the window decor view,
 * and stores them in the activity's fields; unbind sets the same five fields to null. No listeners
 * are attached in this binding. A missing id or a wrong view type makes the constructor throw. A
 * second unbind throws, because target is cleared on the first.
 */
package com.belbedor.stringchat.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

/**
 * ButterKnife binding for ReportActivity: the report types, text, picked image and confirm button.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // The lookups are independent, but the first one that fails throws and leaves the later fields
    // unset.
    target.iv_report = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'iv_report'", ImageView.class);
    target.rv_report = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rv_report'", RecyclerView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.edit_report = Utils.findRequiredViewAsType(source, R.id.edit_report, "field 'edit_report'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_report = null;
    target.rv_report = null;
    target.tv_confirm = null;
    target.edit_report = null;
    target.iv_delete = null;
  }
}
