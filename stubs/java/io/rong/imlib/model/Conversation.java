// Stand-in for the Rong IM SDK's Conversation: one chat partner and the latest message kept on this device.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType { PRIVATE }

    private final Message latest;

    Conversation(Message latest) {
        this.latest = latest;
    }

    public ConversationType getConversationType() {
        return latest.getConversationType();
    }

    public String getTargetId() {
        return latest.getTargetId();
    }

    public MessageContent getLatestMessage() {
        return latest.getContent();
    }

    public long getSentTime() {
        return latest.getSentTime();
    }
}
