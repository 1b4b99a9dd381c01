/*
 * Bottom sheet offering two choices and a close icon, reporting the choice to the Handler by
 * message code. tv_new posts 2001 and tv_risk posts 2002, then each dismisses. img_close, back and
 * an outside touch dismiss with no message. builder() creates the Dialog and wires the listeners,
 * so it must precede show().
 */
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
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.ytt.R;

public class ChooseItemDialog {

	private Context context;
	private Dialog dialog;
	private Handler handler;
	private Display display;

	private ImageView img_close;
	private TextView tv_new;
	private TextView tv_risk;

	public ChooseItemDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		// context.WINDOW_SERVICE reads the static constant through the instance; it is the same
		// value as Context.WINDOW_SERVICE.
		WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ChooseItemDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_chooseitem, null);
		img_close = (ImageView) view.findViewById(R.id.img_close);
		tv_new = (TextView) view.findViewById(R.id.tv_new);
		tv_risk = (TextView) view.findViewById(R.id.tv_risk);

		// Minimum width equals the display width, so with bottom-left gravity and zero offsets the
		// sheet spans the bottom edge.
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

		// Wired last, once the views and the dialog that each click dismisses both exist.
		initEvent();

		return this;
	}

	public void show() {
		dialog.show();
	}

	private void initEvent() {
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message is empty; only the what code separates the two choices.
				handler.sendEmptyMessage(2001);
				dialog.dismiss();
			}
		});
		tv_risk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(2002);
				dialog.dismiss();
			}
		});
	}

}
