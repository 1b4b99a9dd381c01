package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Shown to the creator when the conference room no longer exists: tv_cancel ends the
 * consultation (4001), tv_sure creates the room again (4002).
 */
public class MeetingDismissDialog extends AllDialog {

    public MeetingDismissDialog(Context context, Handler handler) {
        super(context, handler);
    }

    public MeetingDismissDialog builder() {
        build("会诊房间已关闭", "视频会诊房间已不存在，可以结束本次会诊或重新创建会诊房间", "结束会诊", "重新创建", 4002, 4001, true);
        return this;
    }
}
