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
 * Share sheet for a column article: tv_wx posts 9999 and the caller sends the page to a WeChat
 * chat through MyApplication.mWxApi.
 */
public class ColmunShareDialog {

	private Context context;
	private Dialog dialog;
	private Handler handler;
	private Display display;

	private TextView tv_wx;
	private TextView tv_cancel;

	public ColmunShareDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ColmunShareDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_colmunshare, null);
		tv_wx = (TextView) view.findViewById(R.id.tv_wx);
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
		tv_wx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(9999);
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
