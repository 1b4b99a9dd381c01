/*
 * Builds a full-width bottom sheet and returns a choice to the caller's Handler as an empty
 * message. builder() inflates the layout, looks up the three views and sets up the Dialog and
 * window before wiring the listeners. show() only displays that Dialog, so it fails unless
 * builder() ran first. Each listener dismisses the sheet right after posting its code.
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
import android.widget.TextView;

import com.xy.ytt.R;

/**
 * Three-way choice posting 4001, 4002 or 4003. There is no cancel button, only back or an outside touch.
 */
public class ChooseSexDialog {

	private Context context;
	private Dialog dialog;
	private Handler handler;
	private Display display;

	private TextView tv_man;
	private TextView tv_woman;
	private TextView tv_other;

	/**
	 * Only stores the inputs and reads the default display; the Dialog is not created until
	 * builder().
	 */
	public ChooseSexDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ChooseSexDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosesex, null);
		tv_man = (TextView) view.findViewById(R.id.tv_man);
		tv_woman = (TextView) view.findViewById(R.id.tv_woman);
		tv_other = (TextView) view.findViewById(R.id.tv_other);

		// The display width becomes the minimum, so with bottom-left gravity and zero offsets the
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

		// Wired after the views and dialog exist, because each listener uses both.
		initEvent();

		return this;
	}

	public void show() {
		dialog.show();
	}

	private void initEvent() {
		tv_man.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No data is attached; the receiver tells the choices apart by the what code
				// alone.
				handler.sendEmptyMessage(4001);
				dialog.dismiss();
			}
		});
		tv_woman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(4002);
				dialog.dismiss();
			}
		});
		tv_other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(4003);
				dialog.dismiss();
			}
		});
	}

}
