package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Asks before an answer sheet is marked automatically. Confirming posts 2001; the caller keeps
 * the row itself because the message carries no position.
 */
public class CheckAutoDialog extends AllDialog {

    public CheckAutoDialog(Context context, Handler handler) {
        super(context, handler);
    }

    public CheckAutoDialog builder() {
        build("自动批阅", "系统将按标准答案自动批阅该份答卷，确定自动批阅？", "取消", "确定", 2001, -1, true);
        return this;
    }
}
