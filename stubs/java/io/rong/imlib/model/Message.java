// Stand-in for the Rong IM SDK's Message: a message of one conversation with its content and send time.
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

public class Message {
    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    String objectName;
    byte[] data;
    long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        message.objectName = content.getClass().getAnnotation(MessageTag.class).value();
        return message;
    }

    static Message restore(String targetId, String type, String objectName, byte[] data, long sentTime) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = Conversation.ConversationType.valueOf(type);
        message.objectName = objectName;
        message.data = data;
        message.sentTime = sentTime;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /** Content read back from storage is decoded once its type is registered; null while it is not. */
    public MessageContent getContent() {
        if (content == null) content = RongIMClient.decode(objectName, data);
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }
}
