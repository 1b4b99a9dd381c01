package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Asks before a video consultation is cancelled. Confirming posts 6001, which the meeting details
 * screen answers with consultationCancel; cancelling only dismisses.
 */
public class CancelMeetingDialog extends AllDialog {

    public CancelMeetingDialog(Context context, Handler handler) {
        super(context, handler);
    }

    public CancelMeetingDialog builder() {
        build("取消视频会诊", "确定取消本次视频会诊？", "再想想", "确定取消", 6001, -1, true);
        return this;
    }
}
