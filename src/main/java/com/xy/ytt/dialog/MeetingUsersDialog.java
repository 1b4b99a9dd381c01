/*
 * Lists a meeting's users in a bottom sheet whose only control is a close icon. The constructor
 * keeps the context and the user list. builder() inflates the layout, sets the list's fixed item
 * count to 5, attaches a MeetingUsersAdapter when the list has entries, anchors the window at the
 * bottom-left and wires the close icon. The list must be non-null, because size() is called on it,
 * and builder() must run before show().
 */
package com.xy.ytt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.xy.ytt.R;
import com.xy.ytt.ui.adapter.MeetingUsersAdapter;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.view.FixItemListView;

import java.util.List;

public class MeetingUsersDialog {
    private Context context;
    private Dialog dialog;
    private Display d;

    private List<UserBean> list;

    public MeetingUsersDialog(Context context, List<UserBean> list) {
        this.context = context;
        this.list = list;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        d= wm.getDefaultDisplay();
    }

    private ImageView img_close;
    private FixItemListView listview;

    public MeetingUsersDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_meetingusers, null);

        img_close= view.findViewById(R.id.img_close);
        listview= view.findViewById(R.id.listview);
        listview.setFixItemCount(5);

        // With an empty list no adapter is set at all, so the list view shows no rows.
        if (list.size()>0){
            MeetingUsersAdapter adapter = new MeetingUsersAdapter(context, list);
            listview.setAdapter(adapter);
        }

        view.setMinimumWidth(d.getWidth());

        dialog = new Dialog(context, R.style.FromBottomDialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // The same bottom-left placement with no offset as the other bottom sheets, so the sheet
        // sits on the lower edge of the screen.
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

    private void initEvent() {

        img_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
