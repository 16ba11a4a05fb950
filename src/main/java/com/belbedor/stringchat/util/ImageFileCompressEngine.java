/*
 * Compresses the images PictureSelector hands over on a worker thread and reports each result back
 * on the main thread. onStartCompress loops over the sources in order, and compress decodes a
 * scaled bitmap and writes it out.
 */
package com.belbedor.stringchat.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector's compress step: each picked image is scaled to at most 1280 px a side and
 * saved as a JPEG in the cache; GIFs and images that cannot be decoded are handed on unchanged.
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    private static final int MAX_SIDE = 1280;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Handler main = new Handler(Looper.getMainLooper());
        // One job handles the whole list, so results are posted to the main looper in the same
        // order as source.
        ExecutorManager.run(() -> {
            for (Uri uri : source) {
                // The callback key is the full uri string for content uris and the bare path for
                // all others, so a file uri is keyed by its path.
                String key = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? uri.toString() : uri.getPath();
                String out = compress(context, uri);
                main.post(() -> call.onCallback(key, out));
            }
        });
    }

    private static String compress(Context context, Uri uri) {
        // String.valueOf guards against a null path, which then reads as the text null and is not
        // taken for a GIF.
        if (String.valueOf(uri.getPath()).toLowerCase().endsWith(".gif")) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass reads only the bounds and consumes the stream, so the second pass
            // opens a new one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            options.inSampleSize = 1;
            // Doubles the power-of-two sample until the longer side fits: for 4000 by 3000 the
            // longer side reads 4000, then 2000, then 1000, so inSampleSize is 4 and the bitmap is
            // 1000 by 750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            // nanoTime in the name keeps repeated compressions from overwriting each other's
            // files.
            File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            bitmap.recycle();
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("compress " + uri + ": " + e);
            return null;
        }
    }
}
