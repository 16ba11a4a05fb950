// Stand-in for Rong IMKit's ConversationFragment: the messages of the conversation named in the activity's intent, and the chat input.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment implements IViewProviderListener<UiMessage> {
    private final List<UiMessage> messages = new ArrayList<>();
    private final Runnable refresh = this::refresh;
    private Conversation.ConversationType type;
    private String targetId;
    private RecyclerView list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        targetId = intent.getStringExtra(RouteUtils.TARGET_ID);
        type = Conversation.ConversationType.valueOf(intent.getStringExtra(RouteUtils.CONVERSATION_TYPE));
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new Adapter());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(new RongExtension(this, type, targetId));
        IMCenter.getInstance().addMessageListener(refresh);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeMessageListener(refresh);
        super.onDestroyView();
    }

    /** Messages whose type has no provider are left out. */
    private void refresh() {
        // Each refresh reloads every stored message of the conversation at once and redraws the
        // whole list, whereas the real fragment loads history page by page as the user scrolls.
        messages.clear();
        if (RongIMClient.getInstance().getStore() != null) {
            for (Message m : RongIMClient.getInstance().getStore().getMessages(type, targetId)) {
                UiMessage ui = new UiMessage(m);
                if (providerOf(ui.getContent()) >= 0) messages.add(ui);
            }
        }
        list.getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) list.scrollToPosition(messages.size() - 1);
    }

    public static int providerOf(MessageContent content) {
        List<BaseMessageItemProvider<?>> providers = RongConfigCenter.conversationConfig().getMessageListProvider();
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(content)) return i;
        }
        return -1;
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return providerOf(messages.get(position).getContent());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return RongConfigCenter.conversationConfig().getMessageListProvider().get(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            RongConfigCenter.conversationConfig().getMessageListProvider().get(holder.getItemViewType())
                    .bindViewHolder(holder, messages.get(position), position, messages, ConversationFragment.this);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
