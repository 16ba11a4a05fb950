/*
 * Assigns the home screen's pager, tab strip and three top-bar ImageViews from the inflated root
 * to HomeFragment's fields, and nulls them again on unbind. No listeners are set here, so the
 * icons react to taps only if the fragment wires them itself.
 */
package com.belbedor.stringchat.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.google.android.material.tabs.TabLayout;

/**
 * ButterKnife binding for HomeFragment: the tabs, the pager and the three top-bar icons.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a layout lacking any of these five ids throws
    // IllegalStateException, with the quoted field name in its message, before the fragment can
    // use the view.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_first_recharge = Utils.findRequiredViewAsType(source, R.id.iv_first_recharge, "field 'iv_first_recharge'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.iv_filter = null;
    target.iv_search = null;
    target.iv_first_recharge = null;
    target.tabLayout = null;
  }
}
