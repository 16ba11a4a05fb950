/*
 * Keeps the picked paths and a sentinel string, TAG_ADD, in one data list that both the grid and
 * the click handlers see. Callers add and remove through addStrList and removeStrAt, which move
 * the sentinel back to the end or drop it at the limit. getFinalData and getFinalSize give the
 * paths without the sentinel, and isClickAdd tells the tile apart from an image.
 */
package com.belbedor.stringchat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked images (or one video) plus a trailing "add" tile, kept only while fewer than maxImageNum are picked.
 */
public class ChooseImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The sentinel is compared by equals, so a path equal to this text would count as the add
     * tile.
     */
    private static final String TAG_ADD = "tag_add_image";

    /**
     * The count includes every data entry left after the tile is removed. Changes take effect at
     * the next add or remove.
     */
    public int maxImageNum = 9;

    public ChooseImageAdapter(List<String> data) {
        super(R.layout.item_choose_image, data);
    }

    public int getFinalSize() {
        return getFinalData().size();
    }

    public List<String> getFinalData() {
        List<String> list = new ArrayList<>();
        for (String s : getData()) {
            if (!TAG_ADD.equals(s)) {
                list.add(s);
            }
        }
        return list;
    }

    public boolean isClickAdd(int position) {
        return TAG_ADD.equals(getItem(position));
    }

    /**
     * The index is a data index that may include the tile. For example, inserting at the tile's
     * position puts the new path before it.
     */
    public void addStrList(int index, String path) {
        getData().add(index, path);
        updateAddTile();
    }

    /**
     * The position may also be the tile's. After removal the tile is added back at the end while
     * below the limit.
     */
    public void removeStrAt(int position) {
        getData().remove(position);
        updateAddTile();
    }

    /**
     * remove(Object) drops the first tile, and it is re-added at the end only below the limit.
     * With maxImageNum 9, eight paths give nine entries with the tile, and nine paths give nine
     * entries without it.
     */
    private void updateAddTile() {
        getData().remove(TAG_ADD);
        if (getData().size() < maxImageNum) {
            getData().add(TAG_ADD);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // The add tile shows a fixed drawable and no delete button.
        if (TAG_ADD.equals(item)) {
            ivImage.setImageResource(R.drawable.adapter_add_image);
            helper.setGone(R.id.iv_delete, false);
        } else {
            GlideUtils.loadImageWithRadius(mContext, item, ivImage, 8);
            helper.setGone(R.id.iv_delete, true);
        }
        // Both views report child clicks for every row, including the tile.
        helper.addOnClickListener(R.id.iv_image);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
