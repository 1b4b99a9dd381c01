package com.xy.ytt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xy.ytt.R;

/**
 * Group type sheet. A row writes its label (医疗, 护理, 院感, 药剂, 综合, 其他) into the given TextView
 * and posts 3001 with obj = its code "0".."5", which the caller sends as MDG_TYPE.
 */
public class ChooseGroupTypeDialog {

	private Context context;
	private Dialog dialog;
	private Handler handler;
	private Display display;

	private TextView tv_show;

	private static final int[] IDS = {R.id.tv_type0, R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.tv_type4, R.id.tv_type5};
	private TextView[] tv_types = new TextView[IDS.length];
	private TextView tv_cancel;

	public ChooseGroupTypeDialog(Context context, TextView tv_show, Handler handler) {
		this.context = context;
		this.handler = handler;
		this.tv_show = tv_show;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ChooseGroupTypeDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosegrouptype, null);
		for (int i = 0; i < IDS.length; i++) {
			tv_types[i] = (TextView) view.findViewById(IDS[i]);
		}
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

		// Full display width plus LEFT|BOTTOM gravity at offset 0,0 pins the sheet across the
		// bottom of the screen.
		view.setMinimumWidth(display.getWidth());

		dialog = new Dialog(context, R.style.FromBottomDialogStyle);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		initEvent();

		return this;
	}

	/**
	 * builder() must have run, or dialog is null.
	 */
	public void show() {
		dialog.show();
	}

	private void initEvent() {
		for (int i = 0; i < tv_types.length; i++) {
			final int index = i;
			tv_types[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv_show.setText(tv_types[index].getText());
					Message msg = new Message();
					msg.what = 3001;
					msg.obj = String.valueOf(index);
					handler.sendMessage(msg);
					dialog.dismiss();
				}
			});
		}

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

}
