/*
 * Bottom sheet whose create button works only after a toggle is switched on. type holds "0" or
 * "1". ll_choose flips it and swaps the icon, text colour and create-button background together,
 * so the visuals track type. tv_create posts 3001 and dismisses only when type is "1"; otherwise
 * the tap is ignored and the sheet stays open. img_close, back or an outside touch dismiss without
 * posting.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.ytt.R;

public class CreateMeetingDialog {

	private Context context;
	private Dialog dialog;
	private Handler handler;
	private Display display;

	/**
	 * Starts as "0", the unselected state, and is only ever set to "0" or "1" by the toggle.
	 */
	private String type = "0";
	private ImageView img_close;
	private TextView tv_create;
	private LinearLayout ll_choose;
	private ImageView img_choose;
	private TextView tv_choose;

	public CreateMeetingDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public CreateMeetingDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_createmeeting, null);
		img_close = (ImageView) view.findViewById(R.id.img_close);
		tv_create = (TextView) view.findViewById(R.id.tv_create);
		ll_choose = (LinearLayout) view.findViewById(R.id.ll_choose);
		img_choose = (ImageView) view.findViewById(R.id.img_choose);
		tv_choose = (TextView) view.findViewById(R.id.tv_choose);

		// The display width as the minimum, plus bottom-left gravity and zero offsets, makes the
		// sheet span the bottom edge.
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
		ll_choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any value other than "0" takes the else branch, which restores the unselected
				// look and value.
				if (type.equals("0")) {
					type = "1";
					img_choose.setImageResource(R.drawable.level_c1);
					tv_choose.setTextColor(context.getResources().getColor(R.color.color_theme));
					// The create button's background changes with the toggle, signalling whether a
					// tap on it will be accepted.
					tv_create.setBackgroundResource(R.drawable.login_yes);
				} else {
					type = "0";
					img_choose.setImageResource(R.drawable.img_choose);
					tv_choose.setTextColor(context.getResources().getColor(R.color.color_ABADB1));
					tv_create.setBackgroundResource(R.drawable.login_no);
				}
			}
		});

		tv_create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unselected taps post nothing and give no feedback; the dialog stays open.
				if (type.equals("1")) {// 必须选择
					handler.sendEmptyMessage(3001);
					dialog.dismiss();
				}
			}
		});
	}

}
