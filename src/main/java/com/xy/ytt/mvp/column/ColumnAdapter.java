/*
 * Draws each ColumnBean as a row with its title, optional logo, unread dot, author avatar, name
 * and formatted time. Row taps and avatar taps are not handled here. Each sends a Message to the
 * activity's handler: what 1001 for the row and 1002 for the avatar, with the bound position in
 * arg1. The activity then acts on the matching item in the list it shares with this adapter.
 */
package com.xy.ytt.mvp.column;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.utils.Utils;

import java.util.List;

public class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.ViewHolder> {

    private Context context;
    private List<ColumnBean> list;
    private Handler handler;

    public ColumnAdapter(Context context,List<ColumnBean> list,Handler handler){
        this.context=context;
        // Keeps the caller's list reference, so getItemCount and binding see whatever the activity
        // puts in that list once it notifies.
        this.list=list;
        this.handler=handler;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_column,null);
        ViewHolder viewHolder=new ViewHolder(view);
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ColumnBean bean=list.get(position);
        holder.tv_title.setText(bean.getTitle());
        // getLogo returns an empty string for a missing logo, so this hides the image instead of
        // letting Glide load nothing.
        if(Utils.isEmpty(bean.getLogo())){
            holder.img_content.setVisibility(View.GONE);
        }else{
            holder.img_content.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(bean.getLogo())
                    .into(holder.img_content);
        }
        //红点
        if(MessageTable.getInstance().queryById(bean.getColumn_id())==null){//隐藏红点
            holder.img_red.setVisibility(View.INVISIBLE);
        }else{//显示红点
            holder.img_red.setVisibility(View.VISIBLE);
        }
        Glide.with(context)
                .load(bean.getDoctor_head())
                .into(holder.img_head);
        holder.tv_name.setText(bean.getDoctor_name());
        // create_time is a long that defaults to 0 when absent, and it is formatted by
        // Utils.getLongTime.
        holder.tv_time.setText(Utils.getLongTime(bean.getCreate_time()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message=new Message();
                message.what=1001;
                // Captures the position at bind time, which the activity then uses as a list
                // index.
                message.arg1=position;
                handler.sendMessage(message);
            }
        });
        holder.img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message=new Message();
                message.what=1002;
                message.arg1=position;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title,tv_name,tv_time;
        ImageView img_content,img_head,img_red;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_time=itemView.findViewById(R.id.tv_time);
            img_content=itemView.findViewById(R.id.img_content);
            img_head=itemView.findViewById(R.id.img_head);
            img_red=itemView.findViewById(R.id.img_red);
        }
    }
}
