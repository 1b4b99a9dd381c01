/*
 * Shows a caller-supplied GroupBean list in a bottom sheet and reports the tapped row to the
 * Handler. builder() inflates the layout, attaches a ChooseGroupAdapter, positions the window and
 * registers the item listener. show() only displays the dialog, so it must come after builder(). A
 * tap posts what=1001 with arg1 set to the row position, then dismisses.
 */
package com.xy.ytt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.xy.ytt.R;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.ui.adapter.ChooseGroupAdapter;

import java.util.List;

public class ChooseGroupDialog {

	private Context context;
	private Dialog dialog;
	private Handler handler;
	private Display display;

	/**
	 * Kept by reference from the caller; the position sent in arg1 indexes this list, so the
	 * receiver maps it back into the same list.
	 */
	private List<GroupBean> groups;
	private ListView listview;

	public ChooseGroupDialog(Context context, List<GroupBean> groups, Handler handler) {
		this.context = context;
		this.handler = handler;
		this.groups = groups;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ChooseGroupDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosegroup, null);
		listview = (ListView) view.findViewById(R.id.listview);
		ChooseGroupAdapter adapter = new ChooseGroupAdapter(context, groups);
		listview.setAdapter(adapter);

		// A minimum width of the full display, together with bottom-left gravity and zero offsets,
		// makes the sheet span the bottom edge.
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

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Message msg = new Message();
				msg.what = 1001;
				// Only arg1 carries data; obj is left unset.
				msg.arg1 = position;
				handler.sendMessage(msg);
				dialog.dismiss();
			}
		});
		return this;
	}

	public void show() {
		dialog.show();
	}

}
