package com.xy.ytt.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.xy.ytt.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of a chat's message list: the time (when it is the first message or more than five
 * minutes after the one before), the sender and the text, to the right for sent messages and to
 * the left for received ones. The adapter's getItem must return the EMMessage of a position.
 * Subclasses show other content in onSetUpView.
 */
public class EaseChatRow extends LinearLayout {
    private static final long TIME_GAP = 5 * 60 * 1000;

    protected final Context context;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected LinearLayout rowView;
    protected TextView timeStampView;
    protected TextView userNameView;
    protected TextView contentView;
    protected ImageView imageView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_row_message, this);
        rowView = findViewById(R.id.ll_row);
        timeStampView = findViewById(R.id.tv_time);
        userNameView = findViewById(R.id.tv_name);
        contentView = findViewById(R.id.tv_content);
        imageView = findViewById(R.id.img);
        setUpView(message, position);
    }

    /** Fills the row with message, the item at position. */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        Object previous = position > 0 && position - 1 < adapter.getCount() ? adapter.getItem(position - 1) : null;
        if (previous instanceof EMMessage && message.getMsgTime() - ((EMMessage) previous).getMsgTime() < TIME_GAP) {
            timeStampView.setVisibility(View.GONE);
        } else {
            timeStampView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
            timeStampView.setVisibility(View.VISIBLE);
        }
        userNameView.setText(message.getFrom());
        rowView.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        onSetUpView();
    }

    /** Shows the message's text (conversations hold text messages only). */
    protected void onSetUpView() {
        imageView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }
}
