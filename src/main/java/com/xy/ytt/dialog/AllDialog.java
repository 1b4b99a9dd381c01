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
 * Generic confirmation. builder(message) sets the question; show() keeps the title "提示" and
 * show(title) replaces it. Confirming posts 9999, the code all its callers act on; cancelling
 * only dismisses. The fixed confirmations (LayoutDialog, CaseDeleteDialog, ...) are subclasses
 * that give their words and codes to build().
 */
public class AllDialog {
    private Context context;
    private Dialog dialog;
    private Display d;

    private Handler handler;
    private int sureWhat = 9999;
    private int cancelWhat = -1;

    public AllDialog(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        d = wm.getDefaultDisplay();
    }

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_sure;

    public AllDialog builder(String message) {
        create(message);
        return this;
    }

    /**
     * For the subclasses: title, question and button words, the codes tv_sure and tv_cancel post
     * (-1: none) and whether back or an outside touch may close the dialog.
     */
    protected void build(String title, String message, String cancel, String sure, int sureWhat,
                         int cancelWhat, boolean cancelable) {
        create(message);
        tv_title.setText(title);
        tv_cancel.setText(cancel);
        tv_sure.setText(sure);
        this.sureWhat = sureWhat;
        this.cancelWhat = cancelWhat;
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    private void create(String message) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_all, null);

        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);

        tv_content.setText(message);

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
    }

    public void show() {
        dialog.show();
    }

    public void show(String title) {
        tv_title.setText(title);
        dialog.show();
    }

    private void initEvent() {

        tv_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.sendEmptyMessage(sureWhat);
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onCancel();
                dialog.dismiss();
            }
        });
    }

    protected void onCancel() {
        if (cancelWhat != -1) {
            handler.sendEmptyMessage(cancelWhat);
        }
    }
}
