// Stand-in for Rong IMKit's ConversationListFragment: the conversations kept on this device, latest first; a tap opens one.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbedor.stringchat.R;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private final List<Conversation> conversations = new ArrayList<>();
    private final Runnable refresh = this::refresh;
    private RecyclerView list;
    private TextView empty;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new Adapter());
        root.addView(list);
        empty = new TextView(getContext());
        empty.setText(R.string.rc_conversation_list_empty);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        IMCenter.getInstance().addMessageListener(refresh);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeMessageListener(refresh);
        super.onDestroyView();
    }

    private void refresh() {
        conversations.clear();
        if (RongIMClient.getInstance().getStore() != null) {
            conversations.addAll(RongIMClient.getInstance().getStore().getConversations());
        }
        list.getAdapter().notifyDataSetChanged();
        empty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static class Row extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView summary;
        final TextView time;

        Row(LinearLayout view, Context context) {
            super(view);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setPadding(pad, pad, pad, pad);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout top = new LinearLayout(context);
            title = new TextView(context);
            title.setTextSize(16);
            top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            time = new TextView(context);
            top.addView(time);
            view.addView(top);
            summary = new TextView(context);
            summary.setSingleLine(true);
            view.addView(summary);
        }
    }

    private class Adapter extends RecyclerView.Adapter<Row> {
        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(new LinearLayout(parent.getContext()), parent.getContext());
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            Conversation conversation = conversations.get(position);
            Context context = row.itemView.getContext();
            // The real list shows the partner's name and portrait from user info, along with an
            // unread count. This row shows only the raw target id.
            row.title.setText(conversation.getTargetId());
            row.time.setText(DateFormat.format("MM-dd HH:mm", conversation.getSentTime()));
            int provider = ConversationFragment.providerOf(conversation.getLatestMessage());
            row.summary.setText(provider < 0 ? "" : ((BaseMessageItemProvider) RongConfigCenter.conversationConfig()
                    .getMessageListProvider().get(provider)).getSummarySpannable(context, conversation.getLatestMessage()));
            // Only a tap is handled; the real list also offers a long-press menu on each
            // conversation.
            row.itemView.setOnClickListener(v -> RouteUtils.routeToConversationActivity(context, conversation.getConversationType(), conversation.getTargetId()));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
