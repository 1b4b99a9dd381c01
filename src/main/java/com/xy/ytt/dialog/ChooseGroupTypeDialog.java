package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * Group type sheet. A row writes its label (医疗, 护理, 院感, 药剂, 综合, 其他) into the given TextView
 * and posts 3001 with obj = its code "0".."5", which the caller sends as MDG_TYPE.
 */
public class ChooseGroupTypeDialog extends ChooseListDialog {

	private TextView tv_show;

	public ChooseGroupTypeDialog(Context context, TextView tv_show, Handler handler) {
		super(context, handler);
		this.tv_show = tv_show;
	}

	public ChooseGroupTypeDialog builder() {
		build("选择小组类型", "医疗", "护理", "院感", "药剂", "综合", "其他");
		return this;
	}

	@Override
	protected void onChoose(int index, String item) {
		tv_show.setText(item);
		Message msg = new Message();
		msg.what = 3001;
		msg.obj = String.valueOf(index);
		handler.sendMessage(msg);
	}

}
