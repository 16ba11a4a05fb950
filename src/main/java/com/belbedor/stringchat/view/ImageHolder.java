/*
 * RecyclerView holder whose whole item view is an ImageView; the constructor casts, so a
 * non-ImageView throws.
 */
package com.belbedor.stringchat.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 类描述: 图片的holder
 */
public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        imageView = (ImageView) view;
    }

}
