package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Asks before a case goes to the recycle bin, naming the case. Confirming posts 4001.
 */
public class CaseDeleteDialog extends AllDialog {
    private String name;

    public CaseDeleteDialog(Context context, Handler handler, String name) {
        super(context, handler);
        this.name = name;
    }

    public CaseDeleteDialog builder() {
        build("删除病历", "确定删除病历“" + name + "”？删除后可在回收站中还原", "取消", "删除", 4001, -1, true);
        return this;
    }
}
