/*
 * Takes a URL passed by actionStar, hands it to the player in initView and ties playback to the
 * activity's lifecycle. onPause pauses through the static GSYVideoManager, and onDestroy releases
 * all of its videos. The player's own back button finishes the activity, which leads to onDestroy
 * and the release.
 */
package com.belbedor.stringchat.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays one video full screen; the player's back button closes the screen.
 */
public class VideoViewActivity extends BaseActivity {
    @BindView(R.id.player)
    StandardGSYVideoPlayer standardGSYVideoPlayer;

    public static void actionStar(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoViewActivity.class);
        intent.putExtra("url", videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_video_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        standardGSYVideoPlayer.setUp(getIntent().getStringExtra("url"), true, null);
        standardGSYVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause(); the manager is static, so it acts on the player it currently
        // holds rather than on this activity's field.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video the static manager holds once the screen is destroyed, so playback
        // does not outlive it.
        GSYVideoManager.releaseAllVideos();
    }
}
