// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMChatManager: sends
// messages between the accounts of the in-memory chat service (see EMClient) and keeps every
// account's conversations. CMD messages are delivered to listeners only, never stored.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** owner -> conversation id -> conversation */
    private final Map<String, Map<String, EMConversation>> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Sends the message from the logged-in user: it is stored in the sender's conversation and a
     * copy in each receiver's (the other user of a single chat, the other members of a group);
     * the logged-in user's listeners hear of a copy that reaches them. The message's status
     * callback answers at once.
     */
    public void sendMessage(EMMessage message) {
        String me = client.getCurrentUser();
        EMCallBack callback = message.getMessageStatusCallback();
        if (me == null || message.getTo() == null || message.getTo().isEmpty()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(me == null ? EMError.USER_NOT_LOGIN : EMError.INVALID_USER_NAME,
                        me == null ? "User is not logged in" : "invalid receiver");
            }
            return;
        }
        message.setFrom(me);
        message.setMsgTime(System.currentTimeMillis());
        message.setStatus(EMMessage.Status.SUCCESS);
        boolean cmd = message.getType() == EMMessage.Type.CMD;
        List<String> receivers;
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            receivers = Collections.singletonList(message.getTo());
        } else {
            receivers = client.groupManager().joinAndListOthers(message.getTo(), me);
        }
        if (!cmd) conversationOf(me, message.getTo(), message.getChatType()).appendMessage(message);
        EMMessage received = null;
        for (String receiver : receivers) {
            EMMessage copy = message.copyForReceiver();
            if (receiver.equals(me)) received = copy; // a note to oneself is stored once, as sent
            else if (!cmd) conversationOf(receiver, copy.conversationIdFor(receiver), copy.getChatType()).appendMessage(copy);
        }
        if (callback != null) callback.onSuccess();
        if (received != null) {
            List<EMMessage> list = Collections.singletonList(received);
            for (EMMessageListener l : listeners) {
                if (cmd) l.onCmdMessageReceived(list);
                else l.onMessageReceived(list);
            }
        }
    }

    /** Conversations live in memory for the whole run, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The logged-in user's conversation with id; null when absent and not to be created. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String me = client.getCurrentUser();
        if (me == null || id == null) return null;
        Map<String, EMConversation> mine = conversationsOf(me);
        EMConversation conversation = mine.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
            mine.put(id, conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversations by id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String me = client.getCurrentUser();
        return me == null ? new LinkedHashMap<>() : new LinkedHashMap<>(conversationsOf(me));
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation c : getAllConversations().values()) count += c.getUnreadMsgCount();
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private synchronized EMConversation conversationOf(String owner, String id, EMMessage.ChatType chatType) {
        Map<String, EMConversation> map = conversationsOf(owner);
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, chatType == EMMessage.ChatType.Chat
                    ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat);
            map.put(id, conversation);
        }
        return conversation;
    }

    private Map<String, EMConversation> conversationsOf(String owner) {
        return conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }
}
