package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Asks before a recording is deleted; builder takes the warning to show. Confirming posts 4001.
 */
public class VoiceDeleteDialog extends AllDialog {

    public VoiceDeleteDialog(Context context, Handler handler) {
        super(context, handler);
    }

    public VoiceDeleteDialog builder(String message) {
        build("删除录音", message, "取消", "删除", 4001, -1, true);
        return this;
    }
}
