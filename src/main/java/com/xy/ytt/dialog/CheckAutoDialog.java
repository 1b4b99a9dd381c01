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
 * Asks before an answer sheet is marked automatically. Confirming posts 2001; the caller keeps
 * the row itself because the message carries no position.
 */
public class CheckAutoDialog {
    private Context context;
    private Dialog dialog;
    private Display d;

    private Handler handler;

    public CheckAutoDialog(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        d = wm.getDefaultDisplay();
    }

    private TextView tv_cancel;
    private TextView tv_sure;

    public CheckAutoDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_checkauto, null);

        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);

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
                handler.sendEmptyMessage(2001);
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
