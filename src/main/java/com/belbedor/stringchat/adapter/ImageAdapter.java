/*
 * Supplies banner pages, each an ImageView built in code that loads one image URL through
 * GlideUtils.
 */
package com.belbedor.stringchat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.view.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner pages, one image URL each.
 */
public class ImageAdapter extends BannerAdapter<String, ImageHolder> {

    public ImageAdapter(Context context, List<String> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout is inflated: the view fills the page and crops the image to cover it.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // The image loads with the holder's own context.
        GlideUtils.loadImage(holder.itemView.getContext(), data, holder.imageView);
    }
}
