package com.xy.ytt.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.xy.ytt.easeui.widget.chatrow.EaseChatRow;

/**
 * Makes and fills the row of a text message for a message list adapter: createChatRow for a new
 * row, setup to refill a recycled one (keep the presenter as the row's tag). A received message
 * shown in a row is marked read. Subclasses make other rows in onCreateChatRow.
 */
public class EaseChatTextPresenter {
    private EaseChatRow chatRow;

    public EaseChatRow createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        chatRow = onCreateChatRow(context, message, position, adapter);
        if (message.direct() == EMMessage.Direct.RECEIVE) handleReceiveMessage(message);
        return chatRow;
    }

    public void setup(EMMessage message, int position) {
        chatRow.setUpView(message, position);
        if (message.direct() == EMMessage.Direct.RECEIVE) handleReceiveMessage(message);
    }

    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRow(context, message, position, adapter);
    }

    /** Marks the received message read in its conversation. */
    protected void handleReceiveMessage(EMMessage message) {
        if (!message.isUnread()) return;
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.conversationId(), null, false);
        if (conversation != null) conversation.markMessageAsRead(message.getMsgId());
        message.setUnread(false);
    }
}
