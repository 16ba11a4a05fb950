// Stand-in for Rong IMKit's BaseMessageItemProvider: renders one kind of message in the conversation, in a bubble on the sender's side.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public abstract class BaseMessageItemProvider<T extends MessageContent> {
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    /**
     * Of these flags, only showContentBubble and centerInHorizontal change what this stub draws.
     * The real provider also uses the others to show portraits, read state, warnings, progress and
     * sender names.
     */
    public static class MessageItemProviderConfig {
        public boolean showReadState;
        public boolean showPortrait = true;
        public boolean centerInHorizontal;
        public boolean showWarning = true;
        public boolean showProgress = true;
        public boolean showSummaryWithName = true;
        public boolean showContentBubble = true;
    }

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T content);

    protected boolean onItemClick(ViewHolder holder, T content, UiMessage uiMessage, int position, List<UiMessage> list,
                                  IViewProviderListener<UiMessage> listener) {
        return false;
    }

    public boolean isItemViewType(MessageContent content) {
        return isMessageViewType(content);
    }

    /** The row holds the content holder as its tag; every message on this device was sent by its user, so rows sit at the end. */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(pad, pad / 2, pad, pad / 2);
        ViewHolder content = onCreateMessageContentViewHolder(row, viewType);
        FrameLayout box = new FrameLayout(context);
        if (mConfig.showContentBubble) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(0xFF95EC69);
            bubble.setCornerRadius(pad);
            box.setBackground(bubble);
            box.setPadding(pad, pad, pad, pad);
        }
        box.addView(content.itemView);
        row.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                mConfig.centerInHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.END));
        row.setTag(content);
        return new ViewHolder(context, row);
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ViewHolder content = (ViewHolder) holder.itemView.getTag();
        T body = (T) uiMessage.getContent();
        bindMessageContentViewHolder(content, holder, body, uiMessage, position, list, listener);
        holder.itemView.setOnClickListener(v -> onItemClick(content, body, uiMessage, position, list, listener));
    }
}
