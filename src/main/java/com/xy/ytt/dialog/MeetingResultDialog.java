package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Shown after a consultation conclusion is saved: tv_sure syncs it to the case (3001), tv_cancel
 * just closes the screen (3002). It cannot be dismissed without a choice, since either answer
 * finishes the caller.
 */
public class MeetingResultDialog extends AllDialog {

    public MeetingResultDialog(Context context, Handler handler) {
        super(context, handler);
    }

    public MeetingResultDialog builder() {
        build("提交成功", "会诊结论已提交，是否同步到病历？", "不同步", "同步", 3001, 3002, false);
        return this;
    }
}
