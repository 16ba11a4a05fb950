package com.belbedor.stringchat.adapter;

/**
 * Gift counts in a grid (image, name and "x" + num), as ReceiveGiftAdapter shows them.
 */
public class GiftAdapter extends ReceiveGiftAdapter {
}
