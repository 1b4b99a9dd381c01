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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.ytt.R;

/**
 * Bottom sheet of a titled column of choices over a cancel row, laid out like ChooseImageDialog.
 * The subclasses (ShareDialog, ChooseTypeDialog, ...) give the words to build() and answer a tap
 * in onChoose; cancel only dismisses.
 */
public abstract class ChooseListDialog {

	private Context context;
	private Dialog dialog;
	protected Handler handler;
	private Display display;

	private TextView tv_title;
	private LinearLayout ll_items;
	private TextView tv_cancel;

	public ChooseListDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	protected void build(String title, String... items) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_chooselist, null);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		ll_items = (LinearLayout) view.findViewById(R.id.ll_items);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

		tv_title.setText(title);
		for (int i = 0; i < items.length; i++) {
			View item = inflater.inflate(R.layout.item_chooselist, ll_items, false);
			final TextView tv_name = (TextView) item.findViewById(R.id.tv_name);
			final int index = i;
			tv_name.setText(items[i]);
			tv_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onChoose(index, tv_name.getText().toString());
					dialog.dismiss();
				}
			});
			ll_items.addView(item);
		}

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

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * builder() must have run, or dialog is null.
	 */
	public void show() {
		dialog.show();
	}

	/**
	 * A tap on row index, whose words are item; the sheet closes afterwards.
	 */
	protected abstract void onChoose(int index, String item);

}
