/*
 * Shows a top-anchored menu of three meeting actions and passes the choice to a Handler. builder()
 * inflates the menu, picks the label of the exit row from isCreater, places the window at the top
 * and wires the listeners, and it must run before show(). Tapping details posts 3001 and users
 * posts 3002. The exit row posts 3003 whichever label it shows, so the caller has to tell the end
 * and leave cases apart itself. Each tap then dismisses the menu.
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

public class MeetingMoreDialog {
    private Context context;
    private Dialog dialog;
    private Display d;

    private Handler handler;

    private boolean isCreater;//是否是创建者

    public MeetingMoreDialog(Context context, Handler handler, boolean isCreater) {
        this.context = context;
        this.handler = handler;
        this.isCreater = isCreater;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        d= wm.getDefaultDisplay();
    }

    private TextView tv_details;
    private TextView tv_users;
    private TextView tv_out;

    public MeetingMoreDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_meetingmore, null);

        tv_details= view.findViewById(R.id.tv_details);
        tv_users= view.findViewById(R.id.tv_users);
        tv_out= view.findViewById(R.id.tv_out);

        // The creator sees the first label and everyone else sees the second; the flag is fixed at
        // construction, so a change of role needs a new instance.
        if (isCreater){
            tv_out.setText("结束会诊");
        }else {
            tv_out.setText("退出会诊");
        }

        view.setMinimumWidth(d.getWidth());

        dialog = new Dialog(context, R.style.FromTopDialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Top gravity with zero offsets, together with the FromTopDialogStyle theme, keeps the
        // menu flush with the top edge of the screen.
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

    private void initEvent() {

        tv_details.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.sendEmptyMessage(3001);
                dialog.dismiss();
            }
        });

        tv_users.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.sendEmptyMessage(3002);
                dialog.dismiss();
            }
        });

        tv_out.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.sendEmptyMessage(3003);
                dialog.dismiss();
            }
        });

    }
}
