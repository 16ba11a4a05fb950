/*
 * Connects SettingActivity's six settings rows to its onClick handler and later undoes that. The
 * constructor finds each row under a source view, keeps it in a field and installs a debouncing
 * listener that forwards the tapped view to target.onClick. unbind removes those listeners and
 * clears the fields. It must follow construction and can succeed only once.
 */
package com.belbedor.stringchat.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvChangePassword;

  private View tvBindPhone;

  private View tvPrivacy;

  private View tvBlackList;

  private View tvRealName;

  private View tvLanguage;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups throw.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the string names the bound
    // method so that error says what needed the view. The local view is reused for all six rows,
    // while each row is also kept in its own field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onClick'");
    tvChangePassword = view;
    // DebouncingOnClickListener suppresses a rapid second click, so a quick double tap opens one
    // screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "method 'onClick'");
    tvBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    tvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black_list, "method 'onClick'");
    tvBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_name, "method 'onClick'");
    tvRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language, "method 'onClick'");
    tvLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached before the fields are dropped, so the views no longer hold listeners
    // that reference the activity.
    tvChangePassword.setOnClickListener(null);
    tvChangePassword = null;
    tvBindPhone.setOnClickListener(null);
    tvBindPhone = null;
    tvPrivacy.setOnClickListener(null);
    tvPrivacy = null;
    tvBlackList.setOnClickListener(null);
    tvBlackList = null;
    tvRealName.setOnClickListener(null);
    tvRealName = null;
    tvLanguage.setOnClickListener(null);
    tvLanguage = null;
  }
}
