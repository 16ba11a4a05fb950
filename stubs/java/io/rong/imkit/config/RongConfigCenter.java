// Stand-in for Rong IMKit's RongConfigCenter: the message providers of the conversation screen and the notification interceptor.
package io.rong.imkit.config;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.notification.DefaultInterceptor;

import java.util.ArrayList;
import java.util.List;

public class RongConfigCenter {
    private static final ConversationConfig CONVERSATION = new ConversationConfig();
    private static final NotificationConfig NOTIFICATION = new NotificationConfig();

    public static ConversationConfig conversationConfig() {
        return CONVERSATION;
    }

    public static NotificationConfig notificationConfig() {
        return NOTIFICATION;
    }

    public static class ConversationConfig {
        private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();

        ConversationConfig() {
            providers.add(new TextMessageItemProvider());
        }

        public void addMessageProvider(BaseMessageItemProvider<?> provider) {
            providers.add(provider);
        }

        public List<BaseMessageItemProvider<?>> getMessageListProvider() {
            return providers;
        }
    }

    /** No message arrives from anyone on this device, so the interceptor is kept but has nothing to intercept. */
    public static class NotificationConfig {
        private DefaultInterceptor interceptor;

        public void setInterceptor(DefaultInterceptor interceptor) {
            this.interceptor = interceptor;
        }
    }
}
