package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Course record type sheet. Row i (无, 门诊, 住院, 出院, 检查, 化验, 会诊, 治疗, 复查) posts 1000 + i;
 * the caller sets the type code and its label.
 */
public class ChooseTypeDialog extends ChooseListDialog {

	public ChooseTypeDialog(Context context, Handler handler) {
		super(context, handler);
	}

	public ChooseTypeDialog builder() {
		build("选择病程类型", "无", "门诊", "住院", "出院", "检查", "化验", "会诊", "治疗", "复查");
		return this;
	}

	@Override
	protected void onChoose(int index, String item) {
		handler.sendEmptyMessage(1000 + index);
	}

}
