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
 * Sheet for a case in the recycle bin: tv_out posts 1001 (restore), tv_delete posts 1002 (delete
 * for good); cancel only dismisses. The caller stored the case id before opening it.
 */
public class ChooseRecycleDialog {

	private Context context;
	private Dialog dialog;
	private Handler handler;
	private Display display;

	private TextView tv_out;
	private TextView tv_delete;
	private TextView tv_cancel;

	public ChooseRecycleDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ChooseRecycleDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_chooserecycle, null);
		tv_out = (TextView) view.findViewById(R.id.tv_out);
		tv_delete = (TextView) view.findViewById(R.id.tv_delete);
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
		tv_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(1001);
				dialog.dismiss();
			}
		});
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(1002);
				dialog.dismiss();
			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

}
