/*
 * Renders each friend application as a row with an avatar, a name, and either agree/refuse buttons
 * or a status label, chosen by the status code. Clicks are not handled here. Each one is posted as
 * a Message to the handler the activity supplies: what 1001 for the row, 1002 for agree and 1003
 * for refuse. The list is held by reference, so the owner's changes appear after it calls
 * notifyDataSetChanged.
 */
package com.xy.ytt.mvp.friendmessage;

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

import java.util.List;

public class FriendMessageAdapter extends RecyclerView.Adapter<FriendMessageAdapter.ViewHolder> {

    private List<FriendMessageBean> list;
    private Context context;
    private Handler handler;

    public FriendMessageAdapter(Context context, List<FriendMessageBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent, the layout_ attributes on the item layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_groupadd, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        final FriendMessageBean bean = list.get(i);
        // Both views are reset first because a recycled holder keeps the visibility set for an
        // earlier row. Status 1 then shows the buttons, 2 and 3 show a fixed label text, and any
        // other value, including an empty one, leaves the label blank.
        viewHolder.ll_btn.setVisibility(View.GONE);
        viewHolder.tv_status.setVisibility(View.VISIBLE);
        switch (bean.getAPPLY_STATUS()) {
            case "1":
                //未处理
                viewHolder.ll_btn.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setVisibility(View.GONE);
                break;
            case "2":
                //同意
                viewHolder.tv_status.setText("已同意");
                break;
            case "3":
                //拒绝
                viewHolder.tv_status.setText("已拒绝");
                break;
            default:
                viewHolder.tv_status.setText("");
                break;
        }
        // If the avatar fails to load, the AppConfig.HEAD image is shown instead.
        Glide.with(context).load(bean.getHEAD()).error(AppConfig.HEAD).into(viewHolder.img_head);
        viewHolder.tv_name.setText(bean.getNAME());

        // Listeners are set again on every bind so that a recycled holder acts on its current
        // bean. The row click sends only the applicant id: a null id arrives as "" because of the
        // getter.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1001;
                message.obj = bean.getAPPLY_DOCTOR_ID();
                handler.sendMessage(message);
            }
        });
        // Agree and refuse send the whole bean, because the presenter needs both the applicant id
        // and the application id.
        viewHolder.tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1002;
                message.obj = bean;
                handler.sendMessage(message);
            }
        });
        viewHolder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1003;
                message.obj = bean;
                handler.sendMessage(message);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views once per holder, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_name, tv_refuse, tv_agree, tv_status;
        LinearLayout ll_btn;

        public ViewHolder(@NonNull View itemView) {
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
