// Part of the Rong IM SDK stand-in: the connected user's messages and blacklist, kept on this device in SharedPreferences.
package io.rong.imlib.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalStore {
    private final SharedPreferences prefs;
    private final JSONArray saved;
    private final List<Message> messages = new ArrayList<>();
    private final Set<String> blacklist;

    public LocalStore(Context context, String userId) {
        prefs = context.getSharedPreferences("rong_" + userId, Context.MODE_PRIVATE);
        blacklist = new HashSet<>(prefs.getStringSet("blacklist", new HashSet<String>()));
        try {
            saved = new JSONArray(prefs.getString("messages", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject o = saved.getJSONObject(i);
                messages.add(Message.restore(o.getString("target"), o.getString("type"), o.getString("name"),
                        Base64.decode(o.getString("data"), Base64.NO_WRAP), o.getLong("time")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void add(Message message) {
        message.data = message.getContent().encode();
        message.sentTime = System.currentTimeMillis();
        messages.add(message);
        try {
            saved.put(new JSONObject().put("target", message.getTargetId()).put("type", message.getConversationType().name())
                    .put("name", message.objectName).put("data", Base64.encodeToString(message.data, Base64.NO_WRAP))
                    .put("time", message.sentTime));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("messages", saved.toString()).apply();
    }

    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)) list.add(m);
        }
        return list;
    }

    /** One conversation per partner, the most recent first. */
    public List<Conversation> getConversations() {
        Map<String, Message> latest = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            String key = m.getConversationType() + "/" + m.getTargetId();
            if (!latest.containsKey(key)) latest.put(key, m);
        }
        List<Conversation> list = new ArrayList<>();
        for (Message m : latest.values()) list.add(new Conversation(m));
        return list;
    }

    public boolean isBlocked(String userId) {
        return blacklist.contains(userId);
    }

    public void setBlocked(String userId, boolean blocked) {
        if (blocked) blacklist.add(userId); else blacklist.remove(userId);
        prefs.edit().putStringSet("blacklist", new HashSet<>(blacklist)).apply();
    }
}
