/*
 * Shows a bottom sheet with four share targets, a close icon and a cancel button. Each target
 * posts an empty message (2001 to 2004) to the caller's Handler and then dismisses the sheet.
 * Close and cancel only dismiss, so the caller is not told when the user backs out. The
 * constructor stores the context and handler and reads the default display; builder() creates the
 * Dialog, so builder() must come before show().
 */
package com.xy.ytt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.ytt.R;

/**
 * 案例详情 分享弹框
 *
 */
public class CaseShareDialog {

	private Context context;
	private Dialog dialog;
	private Display display;

	private ImageView img_close;
	private LinearLayout ll_friends;
	private LinearLayout ll_group;
	private LinearLayout ll_hospital;
	private LinearLayout ll_service;
	private TextView tv_cancel;

	private Handler handler;

	/**
	 * The handler must not be null, because every target click calls it without a check.
	 */
	public CaseShareDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public CaseShareDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_caseshare, null);

		// 获取自定义Dialog布局中的控件
		img_close = (ImageView) view.findViewById(R.id.img_close);
		ll_friends = (LinearLayout) view.findViewById(R.id.ll_friends);
		ll_group = (LinearLayout) view.findViewById(R.id.ll_group);
		ll_hospital = (LinearLayout) view.findViewById(R.id.ll_hospital);
		ll_service = (LinearLayout) view.findViewById(R.id.ll_service);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

		// 设置菜单宽度全屏
		view.setMinimumWidth(display.getWidth());

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.FromBottomDialogStyle);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		// 弹出位置
		Window dialogWindow = dialog.getWindow();
		// BOTTOM|LEFT with zero x and y offsets pins the window to the bottom-left corner. The
		// minimum width set on the view earlier makes it span the screen.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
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

	/**
	 * 初始化事件
	 */
	private void initEvent() {
		ll_friends.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the what code carries meaning, since no object or arguments are attached.
				// The caller must work out everything else from its own state.
				handler.sendEmptyMessage(2001); //分享
				dialog.dismiss();
			}
		});
		ll_group.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(2002); //添加到医学小组
				dialog.dismiss();
			}
		});
		ll_hospital.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(2003); //发布到医院主页
				dialog.dismiss();
			}
		});
		ll_service.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(2004); //发布到客服
				dialog.dismiss();
			}
		});
		
		// Tapping outside the sheet or pressing back also dismisses it, because setCancelable and
		// setCanceledOnTouchOutside allow that. None of these ways of closing notifies the
		// handler.
		img_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		}); 
		
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
