// Stand-in for the Rong IM SDK's RongIMClient: connects a user to the messages kept on this device, registers message types, keeps the blacklist.
package io.rong.imlib;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imlib.model.LocalStore;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private Context context;
    private LocalStore store;

    static {
        registerMessageType(TextMessage.class);
    }

    public enum ErrorCode { RC_NET_CHANNEL_INVALID, REJECTED_BY_BLACKLIST }

    public enum ConnectionErrorCode { RC_CONN_TOKEN_INCORRECT }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    /** The token stands for the user here: each token has its own messages and blacklist on this device. */
    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        // This stub makes no network call. It opens a device-local store named after the token and
        // hands the token back as the user id. The real SDK connects to the server and reports the
        // user id the token was issued for.
        INSTANCE.store = new LocalStore(INSTANCE.context, token);
        callback.onSuccess(token);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = TYPES.get(objectName);
        if (type == null) return null;
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The connected user's store, or null before connect. */
    public LocalStore getStore() {
        return store;
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        setBlocked(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        setBlocked(userId, false, callback);
    }

    /**
     * The real SDK changes the blacklist on the server. Here only the local store is edited, and
     * with no connected store the call fails with RC_NET_CHANNEL_INVALID.
     */
    private void setBlocked(String target, boolean blocked, OperationCallback callback) {
        if (store == null) {
            callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        store.setBlocked(target, blocked);
        callback.onSuccess();
    }
}
