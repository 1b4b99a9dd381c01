/*
 * Builds a confirmation dialog whose choices are passed to a caller-supplied Handler. builder()
 * inflates the layout, wires the four views and must be called before show(). Unlike the bottom
 * sheets, it leaves the window's gravity as it is. Confirming posts 1004 and closes the dialog.
 * The service link posts 1003 and leaves the dialog open, and cancel or the close icon just
 * dismiss it.
 */
package com.xy.ytt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.ytt.R;

public class LoginDialog {
    private Context context;
    private Dialog dialog;
    private Display d;

    private Handler handler;

    public LoginDialog(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        d= wm.getDefaultDisplay();
    }

    private ImageView img_close;
    private TextView tv_cancel;
    private TextView tv_sure;
    private TextView tv_service;

    public LoginDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);

        img_close= view.findViewById(R.id.img_close);
        tv_cancel= view.findViewById(R.id.tv_cancel);
        tv_sure= view.findViewById(R.id.tv_sure);
        tv_service= view.findViewById(R.id.tv_service);

        view.setMinimumWidth(d.getWidth());

        // No theme argument is passed, so the dialog takes the context's default dialog theme
        // rather than a slide-in style.
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        initEvent();

        return this;
    }

    public void show() {
        dialog.show();
    }

    private void initEvent() {

        tv_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.sendEmptyMessage(1004);
                dialog.dismiss();
            }
        });

        tv_service.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // There is no dismiss here, so the dialog stays on screen while the caller handles
                // 1003; only confirm, cancel or close remove it.
                handler.sendEmptyMessage(1003);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
