/*
 * Glide shortcuts for the app's images: plain, rounded, circular and blurred circular loads, plus
 * the choice of which local file of a picked media to use. Each rounded variant center-crops first
 * and then rounds, with the radius converted from dp to pixels through DisplayUtil, so the corners
 * sit at the edges of the cropped image that fills the view.
 */
package com.belbedor.stringchat.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.belbedor.stringchat.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Glide helpers. Radii are in dp; a masked avatar is blurred.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, File file, ImageView imageView, int radius) {
        // Example: a radius of 8 on a 3.0-density screen becomes a corner radius of 24 px.
        Glide.with(context).load(file)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(context, radius)))
                .into(imageView);
    }

    public static void loadImageWithRadius(Context context, String url, ImageView imageView, float radius) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(context, radius)))
                .into(imageView);
    }

    public static void loadImageWithDrawableRadius(Context context, @DrawableRes int resId, ImageView imageView, int radius) {
        Glide.with(context).load(resId)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(context, radius)))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView, false);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, boolean isMask) {
        if (isMask) {
            // Order matters: crop, then blur with radius 25 after downsampling by 3, then cut the
            // circle, so the circle is cut from the already blurred image and keeps a sharp edge.
            Glide.with(context).load(url).transform(new CenterCrop(), new BlurTransformation(25, 3), new CircleCrop()).into(imageView);
        } else {
            Glide.with(context).load(url).transform(new CenterCrop(), new CircleCrop()).into(imageView);
        }
    }

    public static void loadItemsCircleImage(Context context, String url, ImageView imageView, boolean isMask) {
        // Identical to loadCircleImage; the mask flag is passed through unchanged.
        loadCircleImage(context, url, imageView, isMask);
    }

    /**
     * Shows url with rounded corners, or the "add image" placeholder when url is null.
     */
    public static void loadImageUploadPlaceholder(Context context, String url, ImageView imageView, int radius) {
        // The placeholder shows while the load runs; the fallback shows it when url is null, and
        // in that case Glide does not attempt a load.
        Glide.with(context).load(url)
                .placeholder(R.drawable.util_add_image).fallback(R.drawable.util_add_image)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(context, radius)))
                .into(imageView);
    }

    /**
     * The local file to show and upload for a picked media: compressed, else cropped, else the original.
     */
    public static String selectPhotoShow(Context context, LocalMedia media) {
        // Checks run in the order compressed, cut, real: a cropped photo that was not compressed
        // returns its cut path.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        // With no real path, getAvailablePath is used as the last resort.
        return TextUtils.isEmpty(media.getRealPath()) ? media.getAvailablePath() : media.getRealPath();
    }
}
