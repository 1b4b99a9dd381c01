/*
 * Asks the user to confirm leaving or dissolving a group; a type string chooses both the texts and
 * the result that is reported. builder() sets the group name, picks the title and prompt for type
 * "1", "2" or "3", centres the window and wires the buttons, and it must run before show().
 * Confirming posts 7001, 7002 or 7003 to the handler according to the same type, then dismisses;
 * cancel and the close icon only dismiss. The type must be non-null, since both builder() and the
 * confirm listener call equals on it.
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
import android.widget.TextView;

import com.xy.ytt.R;

public class OutGroupDialog {
    private Context context;
    private Dialog dialog;
    private Display d;

    private Handler handler;
    private String name;
    private String type;

    public OutGroupDialog(Context context, Handler handler, String name, String type) {
        this.context = context;
        this.handler = handler;
        this.name = name;
        this.type = type;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        d= wm.getDefaultDisplay();
    }

    private ImageView img_close;
    private TextView tv_name;
    private TextView tv_title;
    private TextView tv_again;
    private TextView tv_end;
    private TextView tv_cancel;
    private TextView tv_sure;

    public OutGroupDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_outgroup, null);

        img_close= view.findViewById(R.id.img_close);
        tv_name= view.findViewById(R.id.tv_name);
        tv_title= view.findViewById(R.id.tv_title);
        tv_again= view.findViewById(R.id.tv_again);
        tv_end= view.findViewById(R.id.tv_end);
        tv_cancel= view.findViewById(R.id.tv_cancel);
        tv_sure= view.findViewById(R.id.tv_sure);

        tv_name.setText(name);

        // Type "1" uses the leave-group wording and "2" the dissolve wording, both with the name
        // shown. Type "3" shows a dissolve warning, and any other value keeps the layout's own
        // texts.
        if (type.equals("1")){
            tv_title.setText("退出小组确认");
            tv_again.setText("确定要退出小组");
        }else if (type.equals("2")){
            tv_title.setText("解散小组确认");
            tv_again.setText("确定要解散小组");
        }else if (type.equals("3")){
            tv_title.setText("解散小组确认");
            tv_again.setText("解散小组后小组信息将全部删除,是否确认继续解散");
            // Hiding both the name and tv_end leaves only the warning sentence, because this
            // prompt does not name the group.
            tv_name.setVisibility(View.GONE);
            tv_end.setVisibility(View.GONE);
        }

        view.setMinimumWidth(d.getWidth());

        dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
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

        tv_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same type checks as in builder() choose the code, so for any type other than
                // "1", "2" or "3", confirming sends nothing and only closes the dialog.
                if (type.equals("1")){
                    handler.sendEmptyMessage(7001);
                }else if (type.equals("2")){
                    handler.sendEmptyMessage(7002);
                }else if (type.equals("3")){
                    handler.sendEmptyMessage(7003);
                }
                dialog.dismiss();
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
