package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Log-out confirmation. Confirming posts 1003; the settings screen then does the log-out itself.
 */
public class LayoutDialog extends AllDialog {

    public LayoutDialog(Context context, Handler handler) {
        super(context, handler);
    }

    public LayoutDialog builder() {
        build("退出登录", "确定退出当前账号？", "取消", "退出", 1003, -1, true);
        return this;
    }
}
