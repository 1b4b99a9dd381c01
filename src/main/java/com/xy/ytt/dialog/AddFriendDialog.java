/*
 * Shows a full-width menu that drops from the top of the screen with two entries. Each entry posts
 * an empty message to the caller's Handler and then closes the menu. The constructor only stores
 * the context and handler and reads the display. builder() inflates and configures the Dialog, so
 * it must be called before show(); otherwise show() finds dialog null.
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
import android.widget.TextView;

import com.xy.ytt.R;

public class AddFriendDialog {

	private Context context;
	private Dialog dialog;
	private Display display;
	
	private TextView tv_friend;
	private TextView tv_wx;
	
	private String type;
	private Handler handler;
	
	public AddFriendDialog(Context context,Handler handler,String type) {
		this.context = context;
		this.handler = handler;
		this.type = type;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	
	public AddFriendDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_addfriend, null);
		
		// 获取自定义Dialog布局中的控件
		tv_friend = (TextView) view.findViewById(R.id.tv_friend);
		tv_wx = (TextView) view.findViewById(R.id.tv_wx);
		
		// A type of "group" changes the first entry's label. Any other value, including null,
		// keeps the text from the layout.
		if("group".equals(type)){
			tv_friend.setText("我的好友");
		}
		// 设置菜单宽度全屏
		view.setMinimumWidth(display.getWidth());

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.FromTopDialogStyle);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		// 弹出位置
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.TOP);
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
		tv_friend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The codes 3001 and 3002 tell the caller's handler which entry was tapped, so the
				// handler must check for these same numbers.
				handler.sendEmptyMessage(3001); 
				dialog.dismiss();
			}
		});

		tv_wx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(3002); 
				dialog.dismiss();
			}
		});
		
	}
}
