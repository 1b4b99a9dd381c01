/*
 * The screen loads the whole conversation from the chat SDK on every refresh and marks it read. A
 * message listener registered in initView triggers that refresh for incoming messages, and the
 * send callback triggers it for outgoing ones. Both hop onto the UI thread before touching the
 * list. The listener is removed in onDestroy.
 */
package com.xy.ytt.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.easeui.widget.chatrow.EaseChatRowBigExpression;
import com.xy.ytt.easeui.widget.presenter.EaseChatBigExpressionPresenter;
import com.xy.ytt.easeui.widget.presenter.EaseChatTextPresenter;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation through the chat SDK with one doctor or the service account (chatType 1) or a
 * group (chatType 2): extras userId (the conversation id), name (title), chatType. Shows the
 * conversation's messages through the easeui row presenters (stickers through
 * EaseChatBigExpressionPresenter), marks them read and sends text.
 */
public class ChatActivity extends BaseActivity<EmptyPresenter> implements EmptyView {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * The conversation id is used both to load the history and to filter incoming messages.
     */
    private String toId;
    private boolean group;
    private List<EMMessage> list = new ArrayList<>();
    private BaseAdapter adapter;

    /**
     * Messages reaching the logged-in user; only this conversation's are shown.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // One match is enough to reload the whole list, so the loop returns after posting
                // a single refresh for the batch.
                if (toId.equals(message.conversationId())) {
                    // refresh touches the adapter and the list view, so it is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    });
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat, getIntent().getStringExtra("name"));
        ButterKnife.bind(this);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        toId = getIntent().getStringExtra("userId");
        // Any value but 2, including a missing extra, means a one-to-one chat.
        group = getIntent().getIntExtra("chatType", 1) == 2;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public EMMessage getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                // Two view types keep recycled rows of one kind: 0 is text, 1 is a sticker.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // A message without the sticker attribute counts as plain text.
                return getItem(position).getBooleanAttribute(EaseChatRowBigExpression.MESSAGE_ATTR_IS_BIG_EXPRESSION, false) ? 1 : 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                EMMessage message = getItem(position);
                if (convertView == null) {
                    // The row presenter is kept as the view's tag, so a recycled row is only set
                    // up again, not rebuilt. The cast works because the sticker presenter is an
                    // EaseChatTextPresenter.
                    EaseChatTextPresenter presenter = getItemViewType(position) == 1
                            ? new EaseChatBigExpressionPresenter() : new EaseChatTextPresenter();
                    convertView = presenter.createChatRow(context, message, position, this);
                    convertView.setTag(presenter);
                } else {
                    ((EaseChatTextPresenter) convertView.getTag()).setup(message, position);
                }
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    private void refresh() {
        // true asks the SDK to create the conversation if it does not exist; the null check still
        // leaves an empty list.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toId,
                group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        list.clear();
        if (conversation != null) {
            list.addAll(conversation.getAllMessages());
            // Runs on each refresh, so messages that arrive while the screen is open count as
            // read.
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        if (list.size() > 0) {
            // Scrolls to the newest message at the bottom.
            listView.setSelection(list.size() - 1);
        }
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        String content = etContent.getText().toString().trim();
        // Text that is only whitespace is trimmed to nothing and is refused.
        if (Utils.isEmpty(content)) {
            ToastUtils.toast("请输入内容");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toId);
        if (group) {
            // Without this the message would go out as a one-to-one chat to an id that is a group.
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The box is cleared only after a successful send, so failed text stays
                        // for another try.
                        etContent.setText("");
                        refresh();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.toast("发送失败");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        // Sending is asynchronous; the result arrives through the status callback above.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Without this, the SDK would keep calling refresh on a finished screen.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    /**
     * This screen shows no loading dialog, so both hooks are empty.
     */
    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
