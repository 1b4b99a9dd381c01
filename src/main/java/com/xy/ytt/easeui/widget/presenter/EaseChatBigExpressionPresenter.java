/*
 * Shows big-expression chat messages by reusing the text presenter while building an
 * EaseChatRowBigExpression row instead, and by doing nothing when such a message is received.
 */
package com.xy.ytt.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.xy.ytt.easeui.widget.chatrow.EaseChatRow;
import com.xy.ytt.easeui.widget.chatrow.EaseChatRowBigExpression;

public class EaseChatBigExpressionPresenter extends EaseChatTextPresenter{
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowBigExpression(context, message, position, adapter);
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        // Returns at once, replacing the inherited receive handling with no action.
        return;
    }
}
