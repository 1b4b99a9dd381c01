/*
 * Builds a full-width menu anchored to the top of the screen, with save, meeting and delete
 * entries. A tap sends the caller's Handler message code 4001, 4002 or 4003 and then dismisses the
 * menu. The delete row is shown only when the value stored under userId in MyApplication equals
 * createUser. builder() creates the Dialog, so it must run before show().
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.base.MyApplication;

/**
 * 案例详情对话框(更多按钮)
 *
 */
public class CaseMoreDialog {

	private Context context;
	private Dialog dialog;
	private Display display;
	
	private TextView tv_save;
	private TextView tv_meeting;
	private LinearLayout ll_delete;
	private TextView tv_delete;
	
	
	private Handler handler;
	
	/**
	 * Id of the case's creator. It is compared with the stored userId to decide whether deleting
	 * is offered.
	 */
	private String createUser;
	
	public CaseMoreDialog(Context context,Handler handler,String createUser) {
		this.context = context;
		this.handler = handler;
		this.createUser = createUser;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	
	public CaseMoreDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_casemore, null);
		
		// 获取自定义Dialog布局中的控件
		tv_save = (TextView) view.findViewById(R.id.tv_save);
		tv_meeting = (TextView) view.findViewById(R.id.tv_meeting);
		ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
		tv_delete = (TextView) view.findViewById(R.id.tv_delete);
		
		String userId = MyApplication.getInstance().getStringValue("userId");
		// The call is made on userId, so a null createUser just hides the delete row, but the
		// stored userId itself must not be null.
		if(userId.equals(createUser)){
			//如果是自己创建的案例才显示删除选项
			ll_delete.setVisibility(View.VISIBLE);
		}else{
			ll_delete.setVisibility(View.GONE);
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
		// Zero x and y offsets keep the window flush against the top edge chosen by the gravity
		// above.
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
		tv_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(4001); 
				dialog.dismiss();
			}
		});

		tv_meeting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(4002); 
				dialog.dismiss();
			}
		});

		tv_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This listener can only be reached while ll_delete is VISIBLE, since hiding the
				// row also hides tv_delete inside it.
				handler.sendEmptyMessage(4003); 
				dialog.dismiss();
			}
		});
		
	}
}
