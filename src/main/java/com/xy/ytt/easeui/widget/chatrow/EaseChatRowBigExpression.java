package com.xy.ytt.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;

/**
 * Row of a big-expression (sticker) message: a text message whose attribute
 * MESSAGE_ATTR_IS_BIG_EXPRESSION is true and MESSAGE_ATTR_EXPRESSION_ID names the sticker, either
 * a drawable of the app or an image url/path. Without an id the text is shown.
 */
public class EaseChatRowBigExpression extends EaseChatRow {
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";

    public EaseChatRowBigExpression(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        String id = message.getStringAttribute(MESSAGE_ATTR_EXPRESSION_ID, "");
        if (id.isEmpty()) {
            super.onSetUpView();
            return;
        }
        contentView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        int res = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
        if (res != 0) {
            imageView.setImageResource(res);
        } else {
            Glide.with(context).load(id).into(imageView);
        }
    }
}
