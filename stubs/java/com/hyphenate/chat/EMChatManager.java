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
            if (callback != null) {
                callback.onError(me == null ? EMError.USER_NOT_LOGIN : EMError.INVALID_USER_NAME,
                        me == null ? "User is not logged in" : "invalid receiver");
            }
            return;
        }
        message.setFrom(me);
        message.setMsgTime(System.currentTimeMillis());
        boolean cmd = message.getType() == EMMessage.Type.CMD;
        List<String> receivers;
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            receivers = Collections.singletonList(message.getTo());
        } else {
            receivers = client.groupManager().joinAndListOthers(message.getTo(), me);
        }
        if (!cmd) conversationOf(me, message.getTo()).appendMessage(message);
        EMMessage received = null;
        for (String receiver : receivers) {
            EMMessage copy = message.copyForReceiver();
            if (receiver.equals(me)) received = copy; // a note to oneself is stored once, as sent
            else if (!cmd) conversationOf(receiver, copy.conversationIdFor(receiver)).appendMessage(copy);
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
        return createIfNotExists ? conversationOf(me, id) : conversationsOf(me).get(id);
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private synchronized EMConversation conversationOf(String owner, String id) {
        return conversationsOf(owner).computeIfAbsent(id, k -> new EMConversation());
    }

    private Map<String, EMConversation> conversationsOf(String owner) {
        return conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }
}
