package com.xy.ytt.chat.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation through the chat SDK with one doctor or the service account (chatType 1) or a
 * group (chatType 2): extras userId (the conversation id), name (title), chatType. Shows the
 * conversation's messages, marks them read and sends text.
 */
public class ChatActivity extends BaseActivity<EmptyPresenter> implements EmptyView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private String toId;
    private boolean group;
    private List<EMMessage> list = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * Messages reaching the logged-in user; only this conversation's are shown.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (toId.equals(message.conversationId())) {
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
        group = getIntent().getIntExtra("chatType", 1) == 2;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                EMMessage message = list.get(position);
                boolean mine = message.direct() == EMMessage.Direct.SEND;
                TextView from = holder.itemView.findViewById(android.R.id.text1);
                TextView text = holder.itemView.findViewById(android.R.id.text2);
                from.setText((mine ? "我" : (group ? message.getFrom() : getIntent().getStringExtra("name")))
                        + "  " + Utils.getLongTime(message.getMsgTime()));
                text.setText(message.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) message.getBody()).getMessage() : String.valueOf(message.getBody()));
                int gravity = mine ? Gravity.END : Gravity.START;
                from.setGravity(gravity);
                text.setGravity(gravity);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        };
        recyclerView.setAdapter(adapter);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    private void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toId,
                group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        list.clear();
        if (conversation != null) {
            list.addAll(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        if (list.size() > 0) {
            recyclerView.scrollToPosition(list.size() - 1);
        }
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        String content = etContent.getText().toString().trim();
        if (Utils.isEmpty(content)) {
            ToastUtils.toast("请输入内容");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toId);
        if (group) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
