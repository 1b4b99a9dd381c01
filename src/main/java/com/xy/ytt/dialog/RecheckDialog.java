package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Asks before a member is allowed to retake an exam. Confirming posts 2002.
 */
public class RecheckDialog extends AllDialog {

    public RecheckDialog(Context context, Handler handler) {
        super(context, handler);
    }

    public RecheckDialog builder() {
        build("允许重考", "确定允许该成员重新考核？", "取消", "确定", 2002, -1, true);
        return this;
    }
}
