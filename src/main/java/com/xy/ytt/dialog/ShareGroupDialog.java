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
 * Asks before a case is shared to the named group. Confirming posts 4001.
 */
public class ShareGroupDialog {
    private Context context;
    private Dialog dialog;
    private Display d;

    private Handler handler;
    private String name;


    public ShareGroupDialog(Context context, Handler handler, String name) {
        this.context = context;
        this.handler = handler;
        this.name = name;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        d = wm.getDefaultDisplay();
    }

    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_sure;

    public ShareGroupDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sharegroup, null);

        tv_content = view.findViewById(R.id.tv_content);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);

        tv_content.setText("确定将病历分享到小组“" + name + "”？");

        view.setMinimumWidth(d.getWidth() * 4 / 5);

        // Centred like OutGroupDialog; the window background is cleared so the layout's rounded
        // card shows.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);

        initEvent();

        return this;
    }

    public void show() {
        dialog.show();
    }

    private void initEvent() {

        tv_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.sendEmptyMessage(4001);
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
