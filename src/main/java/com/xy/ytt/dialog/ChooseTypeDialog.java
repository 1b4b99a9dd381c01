package com.xy.ytt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xy.ytt.R;

/**
 * Course record type sheet. Row i (无, 门诊, 住院, 出院, 检查, 化验, 会诊, 治疗, 复查) posts 1000 + i;
 * the caller sets the type code and its label.
 */
public class ChooseTypeDialog {

	private Context context;
	private Dialog dialog;
	private Handler handler;
	private Display display;

	private static final int[] IDS = {R.id.tv_type0, R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.tv_type4, R.id.tv_type5, R.id.tv_type6, R.id.tv_type7, R.id.tv_type8};
	private TextView[] tv_types = new TextView[IDS.length];
	private TextView tv_cancel;

	public ChooseTypeDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ChooseTypeDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosetype, null);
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
					handler.sendEmptyMessage(1000 + index);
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
