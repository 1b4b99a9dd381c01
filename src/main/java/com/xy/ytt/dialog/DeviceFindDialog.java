/*
 * Shows a bottom sheet with three tap targets and passes the user's choice to the caller's Handler
 * instead of acting on it. The constructor keeps the context, the handler and the default display.
 * builder() inflates the layout, sizes and anchors the window and wires the listeners, and must
 * run before show(), which relies on the Dialog that builder() creates. Tapping the scan row posts
 * message 1001, the input row posts 1002, and the close icon only dismisses.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xy.ytt.R;

public class DeviceFindDialog {
    private Context context;
    private Dialog dialog;
    /**
     * Read once in the constructor; builder() uses its width so that the sheet's content is at
     * least as wide as the screen.
     */
    private Display d;

    private Handler handler;

    public DeviceFindDialog(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        d= wm.getDefaultDisplay();
    }

    private ImageView img_close;
    private LinearLayout ll_scan;
    private LinearLayout ll_input;

    public DeviceFindDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_devicebind, null);

        img_close= view.findViewById(R.id.img_close);
        ll_scan= view.findViewById(R.id.ll_scan);
        ll_input= view.findViewById(R.id.ll_input);

        view.setMinimumWidth(d.getWidth());

        dialog = new Dialog(context, R.style.FromBottomDialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets pins the window to the lower-left corner
        // of the screen.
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

        ll_scan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The message is queued on the handler's looper, so when that looper is this main
                // thread the caller handles it only after this click returns, by which time
                // dismiss() has already run.
                handler.sendEmptyMessage(1001);
                dialog.dismiss();
            }
        });

        ll_input.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.sendEmptyMessage(1002);
                dialog.dismiss();
            }
        });
    }
}
