/*
 * Binds seven views of RealPersonAuthActivity by id from a root view into the activity's fields,
 * including the StandardGSYVideoPlayer and its LinearLayout container, and nulls all of them on
 * unbind. The one-argument constructor uses the activity window's decor view as the root.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class RealPersonAuthActivity_ViewBinding implements Unbinder {
  private RealPersonAuthActivity target;

  public RealPersonAuthActivity_ViewBinding(RealPersonAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealPersonAuthActivity_ViewBinding(RealPersonAuthActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. After
    // the constructor returns, none of these fields is null.
    target.tv_upload_head = Utils.findRequiredViewAsType(source, R.id.tv_upload_head, "field 'tv_upload_head'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_img_tips = Utils.findRequiredViewAsType(source, R.id.iv_img_tips, "field 'iv_img_tips'", ImageView.class);
    target.tv_auth_reason = Utils.findRequiredViewAsType(source, R.id.tv_auth_reason, "field 'tv_auth_reason'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", StandardGSYVideoPlayer.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RealPersonAuthActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_upload_head = null;
    target.iv_head = null;
    target.iv_img_tips = null;
    target.tv_auth_reason = null;
    target.tv_next = null;
    target.player = null;
    target.ll_video = null;
  }
}
