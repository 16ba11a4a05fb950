/*
 * Binds KFWebViewActivity's single WebView field, webViMessageDetails, to the layout view with id
 * webVi_message_details, and clears it on unbind. The one-argument constructor searches from the
 * window's decor view, and the lookup throws if the id is missing.
 */
package com.belbedor.stringchat.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class KFWebViewActivity_ViewBinding implements Unbinder {
  private KFWebViewActivity target;

  public KFWebViewActivity_ViewBinding(KFWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KFWebViewActivity_ViewBinding(KFWebViewActivity target, View source) {
    this.target = target;

    target.webViMessageDetails = Utils.findRequiredViewAsType(source, R.id.webVi_message_details, "field 'webViMessageDetails'", WebView.class);
  }

  @Override
  public void unbind() {
    KFWebViewActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViMessageDetails = null;
  }
}
