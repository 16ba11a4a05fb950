/*
 * Renders gift messages in the conversation list. The list calls isMessageViewType to pick this
 * provider for SendGiftMessageContent. It inflates layout_send_gift once per holder, then fills in
 * the gift image and name on each bind. getSummarySpannable supplies the one-line preview text.
 */
package com.belbedor.stringchat.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.util.GlideUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class GiftMessageProvider extends BaseMessageItemProvider<SendGiftMessageContent> {

    /**
     * Item display options: portrait, content bubble, read state and progress are shown. The item
     * is not centred, shows no warning icon, and leaves the sender name out of the summary.
     */
    public GiftMessageProvider() {
        mConfig.showReadState = true;
        super.mConfig.showPortrait = true;
        super.mConfig.centerInHorizontal = false;
        super.mConfig.showWarning = false;
        super.mConfig.showProgress = true;
        super.mConfig.showSummaryWithName = false;
        super.mConfig.showReadState = true;
        super.mConfig.showContentBubble = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.layout_send_gift, group, false);
        return new ViewHolder(group.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder parentHolder, SendGiftMessageContent sendGiftMessageContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ImageView ivGift = viewHolder.getView(R.id.iv_gift);
        GlideUtils.loadImage(viewHolder.getContext(),sendGiftMessageContent.getImageUrl(),ivGift);
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        // StringBuffer.append turns a null name into the text "null" rather than throwing.
        tv_name.setText(new StringBuffer().append(sendGiftMessageContent.getName()).toString());
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof SendGiftMessageContent;
    }

    @Override
    public Spannable getSummarySpannable(Context context, SendGiftMessageContent sendGiftMessageContent) {
        // The preview is a localized prefix followed directly by the gift name, with no separator
        // added here.
        return new SpannableString(context.getResources().getString(R.string.songyige) + sendGiftMessageContent.getName());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, SendGiftMessageContent content, UiMessage data, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Clicks on a gift item do nothing here; the method returns false.
        return false;
    }

}
