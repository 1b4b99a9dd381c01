package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Sheet for a case in the recycle bin: 还原病历 posts 1001 (restore), 彻底删除 posts 1002 (delete
 * for good); cancel only dismisses. The caller stored the case id before opening it.
 */
public class ChooseRecycleDialog extends ChooseListDialog {

	public ChooseRecycleDialog(Context context, Handler handler) {
		super(context, handler);
	}

	public ChooseRecycleDialog builder() {
		build("回收站病历", "还原病历", "彻底删除");
		return this;
	}

	@Override
	protected void onChoose(int index, String item) {
		handler.sendEmptyMessage(1001 + index);
	}

}
