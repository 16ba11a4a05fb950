// Stand-in for Rong IMKit's RouteUtils: the intent keys of a conversation and the activity registered to show it.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.model.Conversation;

public class RouteUtils {
    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";
    private static Class<? extends Activity> conversationActivity;

    public enum RongActivityType { ConversationActivity }

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        // The type argument is ignored here; the real class keeps an activity per type.
        conversationActivity = activity;
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        Intent intent = new Intent(context, conversationActivity);
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra(CONVERSATION_TYPE, type.name());
        context.startActivity(intent);
    }
}
