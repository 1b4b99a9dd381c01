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
 * WeChat share sheet for the product page: tv_wx posts 2001 (a chat), tv_circle posts 2002
 * (moments). The caller builds and sends the SendMessageToWX request.
 */
public class ShareDialog {

	private Context context;
	private Dialog dialog;
	private Handler handler;
	private Display display;

	private TextView tv_wx;
	private TextView tv_circle;
	private TextView tv_cancel;

	public ShareDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ShareDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
		tv_wx = (TextView) view.findViewById(R.id.tv_wx);
		tv_circle = (TextView) view.findViewById(R.id.tv_circle);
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
				handler.sendEmptyMessage(2001);
				dialog.dismiss();
			}
		});
		tv_circle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(2002);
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
