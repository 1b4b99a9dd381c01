package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Asks before a case is shared to the named group. Confirming posts 4001.
 */
public class ShareGroupDialog extends AllDialog {
    private String name;

    public ShareGroupDialog(Context context, Handler handler, String name) {
        super(context, handler);
        this.name = name;
    }

    public ShareGroupDialog builder() {
        build("分享到小组", "确定将病历分享到小组“" + name + "”？", "取消", "分享", 4001, -1, true);
        return this;
    }
}
