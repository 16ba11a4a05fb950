package com.belbedor.stringchat.message;

import io.rong.imkit.conversationlist.ConversationListFragment;

/**
 * The chat tab of MessageFragment: the Rong conversation list.
 */
public class RongMessageFragment extends ConversationListFragment {
}
