/*
 * Binds VideoAuthPlayActivity's video player, found under R.id.player, and its next button from a
 * view tree, by default the window decor view, and clears both fields on unbind. A lookup throws
 * if an id is absent or the view is of another class. unbind throws on a second call, since target
 * is cleared by the first.
 */
package com.belbedor.stringchat.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * ButterKnife binding for VideoAuthPlayActivity: the player and the next button.
 */
public class VideoAuthPlayActivity_ViewBinding implements Unbinder {
  private VideoAuthPlayActivity target;

  public VideoAuthPlayActivity_ViewBinding(VideoAuthPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoAuthPlayActivity_ViewBinding(final VideoAuthPlayActivity target, View source) {
    this.target = target;

    target.standardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'standardGSYVideoPlayer'", StandardGSYVideoPlayer.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoAuthPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standardGSYVideoPlayer = null;
    target.tv_next = null;
  }
}
