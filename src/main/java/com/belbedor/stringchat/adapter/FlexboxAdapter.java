/*
 * Inflates item_flexbox for each TagChooseBean and shows its code. The list is held directly, and
 * the whole view is redrawn on each update.
 */
package com.belbedor.stringchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.bean.TagChooseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag chips for a FlexboxLayoutManager; updateList replaces the tags (null clears them).
 */
public class FlexboxAdapter extends RecyclerView.Adapter<FlexboxAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list starts empty and is never null, so getItemCount needs no check.
     */
    private List<TagChooseBean> list = new ArrayList<>();

    public FlexboxAdapter(Context context) {
        this.mContext = context;
    }

    public void updateList(List<TagChooseBean> list) {
        // The caller's list instance is kept, not copied, so later changes to it show up at the
        // next redraw.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_flexbox, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The chip text is the tag's code field.
        holder.tv_tag.setText(list.get(position).code);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder looks up tv_tag once per created view, and rebinding reuses it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;

        ViewHolder(View itemView) {
            super(itemView);
            tv_tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
