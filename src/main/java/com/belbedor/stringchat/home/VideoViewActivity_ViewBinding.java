/*
 * Finds VideoViewActivity's player by R.id.player in a view tree, by default the window decor
 * view, and assigns it to the activity's field; unbind sets it back to null. The lookup throws if
 * the id is missing or the view is not a StandardGSYVideoPlayer. A second unbind throws, since the
 * first clears target.
 */
package com.belbedor.stringchat.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoViewActivity_ViewBinding implements Unbinder {
  private VideoViewActivity target;

  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoViewActivity_ViewBinding(VideoViewActivity target, View source) {
    this.target = target;

    target.standardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'standardGSYVideoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  public void unbind() {
    VideoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standardGSYVideoPlayer = null;
  }
}
