package com.belbedor.stringchat.util;

import android.content.Context;

import com.belbedor.stringchat.home.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageLoaderUtils {

    /**
     * Full-screen preview of urls (web addresses or local paths), starting at position.
     */
    public static void startPreview(Context context, List<String> urls, int position) {
        PhotoViewActivity.actionStar(context, new ArrayList<>(urls), position);
    }
}
