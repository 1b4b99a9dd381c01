/*
 * A RecyclerView adapter for alert rows: sender, alert type label, time, text, a nested image grid
 * and reply controls. Each bind decides from the public id field whether the row is the current
 * user's own alert, which shows delete, or someone else's, which shows the reply button. Every
 * click goes through send, which posts a what code and the row position to the host's Handler. The
 * host must set id before the list binds, or every row is treated as someone else's.
 */
package com.xy.ytt.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.ui.bean.FileBean;
import com.xy.ytt.ui.bean.WarningBean;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Alert rows: sender, type (140 联防, 141 紧急), time, text and images. Clicks go to the handler
 * with arg1 = position: 1001 reply (others' alerts not yet replied, IF_REPLY not "1"), 1002 show
 * who replied, 1003 delete (only alerts whose DOCTOR_ID equals id, the current user).
 */
public class WarningAdapter extends RecyclerView.Adapter<WarningAdapter.ViewHolder> {
    private Context context;
    private List<WarningBean> list;
    private Handler handler;
    /**
     * Current user id; alerts sent by this user can be deleted but not replied to.
     */
    public String id = "";

    public WarningAdapter(Context context, List<WarningBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_warning, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        WarningBean bean = list.get(position);
        Glide.with(context).load(bean.getDOCTOR_HEAD()).error(AppConfig.HEAD).into(holder.img_head);
        holder.tv_name.setText(bean.getDOCTOR_NAME());
        // Switching on a String needs a non-null ALERT_TYPE. Any code other than "140" or "141"
        // shows 预警.
        switch (bean.getALERT_TYPE()) {
            case "140":
                holder.tv_type.setText("联防");
                break;
            case "141":
                holder.tv_type.setText("紧急");
                break;
            default:
                holder.tv_type.setText("预警");
                break;
        }
        // Utils.noSS formats CREATE_DATE for display.
        holder.tv_time.setText(Utils.noSS(bean.getCREATE_DATE()));
        holder.tv_content.setText(bean.getCONTENT());
        // Only the FILES_URL of each attached FileBean is kept, in order, as the image grid's
        // data.
        List<String> imgs = new ArrayList<>();
        for (FileBean file : bean.getIMAGES()) {
            imgs.add(file.getFILES_URL());
        }
        // The grid is hidden when there are no images and shown otherwise, set on every bind.
        holder.recyclerView.setVisibility(imgs.size() == 0 ? View.GONE : View.VISIBLE);
        // A new three-column layout manager is made on every bind, because a RecyclerView cannot
        // share one layout manager with another.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // A new ImageAdapter is made for this row's URLs, so tapping an image opens the viewer at
        // that image.
        holder.recyclerView.setAdapter(new ImageAdapter(context, imgs));
        // Shows the size of the replied list. For example, 2 replies read 2人已应答 >.
        holder.tv_replied.setText(bean.getDOCTOR_REPLIED().size() + "人已应答 >");

        // Visibility and listeners are reset on every bind, because holders are recycled.
        holder.tv_reply.setOnClickListener(null);
        // Equals is called on DOCTOR_ID, so it must be non-null. A match means the alert is the
        // current user's own: delete is shown and reply is hidden.
        if (bean.getDOCTOR_ID().equals(id)) {
            holder.tv_delete.setVisibility(View.VISIBLE);
            holder.tv_reply.setVisibility(View.GONE);
        } else {
            holder.tv_delete.setVisibility(View.GONE);
            holder.tv_reply.setVisibility(View.VISIBLE);
            // An alert already replied to shows 已应答 in grey and gets no listener, since the
            // listener was cleared above.
            if (bean.getIF_REPLY().equals("1")) {
                holder.tv_reply.setText("已应答");
                holder.tv_reply.setTextColor(context.getResources().getColor(R.color.color_a6));
            } else {
                holder.tv_reply.setText("应答");
                holder.tv_reply.setTextColor(context.getResources().getColor(R.color.color_theme));
                // Only unreplied alerts from others get a reply click, which sends 1001.
                holder.tv_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        send(1001, position);
                    }
                });
            }
        }
        // The replied-count link is clickable on every row, whoever sent the alert, and sends
        // 1002.
        holder.tv_replied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(1002, position);
            }
        });
        // Set on every row, but it can only be tapped where tv_delete is visible, which is the
        // user's own alerts; it sends 1003.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(1003, position);
            }
        });
    }

    /**
     * Every click routes through here: what is 1001, 1002 or 1003, and arg1 is the position
     * captured at bind time.
     */
    private void send(int what, int position) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = position;
        handler.sendMessage(msg);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_name, tv_type, tv_time, tv_content, tv_replied, tv_reply, tv_delete;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tv_replied = itemView.findViewById(R.id.tv_replied);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
