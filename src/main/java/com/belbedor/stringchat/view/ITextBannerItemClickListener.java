/*
 * Callback for a tapped text banner item, passing its text and position.
 */
package com.belbedor.stringchat.view;

/**
 * <p>文字轮播
 */
public interface ITextBannerItemClickListener {
    void onItemClick(String model, int position);
}
