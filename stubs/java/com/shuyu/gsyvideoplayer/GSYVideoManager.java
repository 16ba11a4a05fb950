// Stand-in for GSYVideoPlayer's GSYVideoManager: plays nothing, so no video is ever playing or full screen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public int getPlayPosition() {
        return -1;
    }

    public String getPlayTag() {
        return "";
    }

    public static boolean isFullState(Context context) {
        return false;
    }

    public static void onPause() {
    }

    public static void releaseAllVideos() {
    }
}
