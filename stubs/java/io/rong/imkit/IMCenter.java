// Stand-in for Rong IMKit's IMCenter: sends a message by keeping it on this device and tells the open chat screens.
package io.rong.imkit;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.LocalStore;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private final List<Runnable> listeners = new ArrayList<>();

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    /** Not connected, or the partner is on the blacklist: the message is not sent. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        LocalStore store = RongIMClient.getInstance().getStore();
        if (store == null || store.isBlocked(message.getTargetId())) {
            callback.onError(message, store == null ? RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID : RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST);
            return;
        }
        store.add(message);
        callback.onAttached(message);
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
        callback.onSuccess(message);
    }

    public void addMessageListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(Runnable listener) {
        listeners.remove(listener);
    }
}
