package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Asks before a course record is deleted. Confirming posts 4001.
 */
public class RecordDeleteDialog extends AllDialog {

    public RecordDeleteDialog(Context context, Handler handler) {
        super(context, handler);
    }

    public RecordDeleteDialog builder() {
        build("删除病程记录", "病程记录删除后不可恢复，确定删除？", "取消", "删除", 4001, -1, true);
        return this;
    }
}
