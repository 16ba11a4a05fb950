/*
 * Connects VIPCenterActivity's annotated view fields to the views with matching ids under a root
 * view, and sends clicks on iv_black to the activity's onClick. unbind reverses this by nulling
 * every field and removing the click listener, and it may run only once per binding.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.view.TextBannerView;

public class VIPCenterActivity_ViewBinding implements Unbinder {
  private VIPCenterActivity target;

  /**
   * Kept so unbind can detach the listener that was set on it.
   */
  private View ivBlackView;

  public VIPCenterActivity_ViewBinding(VIPCenterActivity target) {
    // Uses the window's decor view as the root, so the lookups can reach any view in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public VIPCenterActivity_ViewBinding(final VIPCenterActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rv_package_list = Utils.findRequiredViewAsType(source, R.id.rv_package_list, "field 'rv_package_list'", RecyclerView.class);
    target.rv_vip_info_list = Utils.findRequiredViewAsType(source, R.id.rv_vip_info_list, "field 'rv_vip_info_list'", RecyclerView.class);
    target.tv_open_vip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.tv_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tv_broadcast'", TextBannerView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_vip_status = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tv_vip_status'", TextView.class);
    target.checkbox_perfect_xy = Utils.findRequiredViewAsType(source, R.id.checkbox_perfect_xy, "field 'checkbox_perfect_xy'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_black, "method 'onClick'");
    ivBlackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPCenterActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_package_list = null;
    target.rv_vip_info_list = null;
    target.tv_open_vip = null;
    target.tv_xieyi = null;
    target.tv_broadcast = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_vip_status = null;
    target.checkbox_perfect_xy = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
  }
}
