/*
 * Shows a top-anchored panel of tips in a grid and passes the user's choices to a Handler.
 * builder() inflates the panel, hides the grid when the list is empty and binds a TipsAdapter,
 * which it also exposes through the public adapter field. It then places the window at the top
 * without dimming and wires the listeners, and it must run before show() or any use of adapter.
 * Tapping "all" posts 3001, "manage" posts 3002, and a grid item posts 3003 with its position in
 * arg1. Each of these, like the two background views, then dismisses the panel.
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
import android.widget.GridView;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.mvp.mytips.TipsAdapter;
import com.xy.ytt.mvp.mytips.TipsBean;

import java.util.List;

public class ScreenTipsDialog {
    private Context context;
    private Dialog dialog;
    private Display d;

    private Handler handler;
    private List<TipsBean> list;

    public ScreenTipsDialog(Context context, List<TipsBean> list, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.list = list;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        d= wm.getDefaultDisplay();
    }

    private GridView gridview;
    private TextView tv_manage;
    private TextView tv_all;
    private View view_bg;
    private View view_trans;

    public ScreenTipsDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_screentips, null);

        gridview= view.findViewById(R.id.gridview);
        tv_manage= view.findViewById(R.id.tv_manage);
        tv_all= view.findViewById(R.id.tv_all);
        view_bg= view.findViewById(R.id.view_bg);
        view_trans= view.findViewById(R.id.view_trans);

        // An empty list hides the grid, yet the adapter is still created and set, so filling the
        // list later and notifying the adapter does not make the grid visible again.
        if (list.size()==0){
            gridview.setVisibility(View.GONE);
        }else {
            gridview.setVisibility(View.VISIBLE);
        }
        adapter = new TipsAdapter(context, list);
        gridview.setAdapter(adapter);

        view.setMinimumWidth(d.getWidth());

        dialog = new Dialog(context, R.style.FromTopDialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A dim amount of zero leaves the screen behind the panel undimmed; view_bg and view_trans
        // in the layout also close the panel when tapped.
        lp.dimAmount = 0.0f;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        initEvent();

        return this;
    }

    /**
     * Null until builder() runs; it is public so that the caller can reach the adapter bound to
     * the grid.
     */
    public TipsAdapter adapter;

    public void show() {
        dialog.show();
    }

    private void initEvent() {

        view_bg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view_trans.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 3001;
                handler.sendMessage(msg);
                dialog.dismiss();
            }
        });

        tv_manage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 3002;
                handler.sendMessage(msg);
                dialog.dismiss();
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message msg = new Message();
                msg.what = 3003;
                // arg1 carries the tapped grid position, counted from 0.
                msg.arg1 = position;
                handler.sendMessage(msg);
                dialog.dismiss();
            }
        });
    }
}
