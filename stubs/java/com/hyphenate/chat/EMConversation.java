// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMConversation: the messages
// one user has with one contact or group, kept in memory by EMChatManager.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat}

    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation() {
    }

    /** All messages, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.setUnread(false);
    }

    public synchronized void markMessageAsRead(String messageId) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(messageId)) m.setUnread(false);
        }
    }

    /** Adds a message in time order. */
    synchronized void appendMessage(EMMessage message) {
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) i--;
        messages.add(i, message);
    }
}
