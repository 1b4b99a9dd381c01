package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Asks before a friend is removed, naming the friend. Confirming posts 4001.
 */
public class FriendDeleteDialog extends AllDialog {
    private String name;

    public FriendDeleteDialog(Context context, Handler handler, String name) {
        super(context, handler);
        this.name = name;
    }

    public FriendDeleteDialog builder() {
        build("删除好友", "确定删除好友“" + name + "”？", "取消", "删除", 4001, -1, true);
        return this;
    }
}
