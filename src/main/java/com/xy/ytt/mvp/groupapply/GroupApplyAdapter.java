/*
 * Renders each application as a row and turns taps into Handler messages instead of calling the
 * presenter directly. A row's status decides whether the agree/refuse buttons or a status label
 * show, and its doctor details fill the avatar and name. Message 1001 carries the doctor id of a
 * row tap, while 1002 and 1003 carry the application id for agree and refuse. The list is the
 * caller's own object, read by reference, so the caller must notify the adapter after changing it.
 */
package com.xy.ytt.mvp.groupapply;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.ui.bean.UserBean;

import java.util.List;

public class GroupApplyAdapter extends RecyclerView.Adapter<GroupApplyAdapter.ViewHolder> {
    /**
     * Receives the row messages; GroupApplyActivity passes the presenter's handler, which acts on
     * 1001, 1002 and 1003.
     */
    private Handler handler;
    private List<GroupApplyBean> list;
    private Context context;

    public GroupApplyAdapter(Context context, List<GroupApplyBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_groupadd, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GroupApplyBean bean = list.get(position);

        // Resets to the default layout first because holders are recycled. Without this, a holder
        // that showed buttons would keep them when rebound to a settled application.
        holder.ll_btn.setVisibility(View.GONE);
        holder.tv_status.setVisibility(View.VISIBLE);
        // Status "0" shows the buttons and hides the label, and "1", "2" and "3" show fixed label
        // text. Any other value shows an empty label. getAPPLY_STATUS turns null into "", so the
        // switch never receives null.
        switch (bean.getAPPLY_STATUS()) {
            case "0":
                holder.ll_btn.setVisibility(View.VISIBLE);
                holder.tv_status.setVisibility(View.GONE);
                break;
            case "1":
                holder.tv_status.setText("已同意");
                break;
            case "2":
                holder.tv_status.setText("已拒绝");
                break;
            case "3":
                holder.tv_status.setText("已过期");
                break;
            default:
                holder.tv_status.setText("");
                break;
        }

        // Rows without doctor details clear the avatar and name, and their click does nothing.
        if (bean.getDOCTOR_DETAIL() != null) {
            UserBean user = bean.getDOCTOR_DETAIL();
            // If the avatar fails to load, Glide shows AppConfig.HEAD instead.
            Glide.with(context).load(user.getHEAD()).error(AppConfig.HEAD).into(holder.img_head);
            holder.tv_name.setText(user.getNAME());
        } else {
            // Clearing cancels any pending load into this recycled ImageView, so an earlier row's
            // avatar does not show here.
            Glide.with(context).clear(holder.img_head);
            holder.tv_name.setText("");
        }

        // A new listener is set on every bind so it captures this row's bean, replacing the one
        // left by a recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getDOCTOR_DETAIL() == null) {
                    return;
                }
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = bean.getDOCTOR_DETAIL().getDOCTOR_ID();
                handler.sendMessage(msg);
            }
        });

        // Agree and refuse send the application id. Their listeners are set on every row, but the
        // buttons are visible only for status "0".
        holder.tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1002;
                msg.obj = bean.getMDG_APPLY_ID();
                handler.sendMessage(msg);
            }
        });
        holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1003;
                msg.obj = bean.getMDG_APPLY_ID();
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's child views once per holder so each bind can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_name, tv_status;
        LinearLayout ll_btn;
        TextView tv_refuse, tv_agree;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_btn = itemView.findViewById(R.id.ll_btn);
            tv_refuse = itemView.findViewById(R.id.tv_refuse);
            tv_agree = itemView.findViewById(R.id.tv_agree);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

}
