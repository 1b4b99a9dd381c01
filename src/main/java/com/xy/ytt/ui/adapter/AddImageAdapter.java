/*
 * Feeds a RecyclerView of picked images followed by one add tile. Taps are reported to the owner
 * through the given Handler instead of changing the list here. Message 1111 asks for a new image,
 * and 9999 asks to delete the image whose index is in arg1.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;

import java.util.List;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.ViewHolder> {
    private Context context;
    private Handler handler;
    private List<String> list;
    private int size;
    public AddImageAdapter(Context context, List<String> list, Handler handler, int size) {
        this.context = context;
        this.list = list;
        this.handler = handler;
        this.size = size;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_addimage, null);
        ViewHolder holder = new ViewHolder(mView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions below list.size() are images. Their click listener is cleared because a
        // recycled add tile may still carry one.
        if (position != list.size()) {//正常显示图片
            Glide.with(context).load(list.get(position)).into(holder.img_add);
            holder.img_add.setOnClickListener(null);
            holder.tv_delete.setVisibility(View.VISIBLE);
        }
        // The slot right after the last image is the add tile, which hides the delete button and
        // shows the add drawable.
        if (position == list.size()) {
            holder.tv_delete.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.img_add).into(holder.img_add);
            holder.img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message message = new Message();
                    message.what = 1111;
                    handler.sendMessage(message);
                }
            });
        }
        if (position == getItemCount()) {//最后一个时显示为空
            holder.img_add.setVisibility(View.GONE);
        }
        //取消按钮
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 9999;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is capped at 9 slots. With 3 images it is 4, and position 3 is the add tile.
        // With 9 or more images it is 9, so no add tile appears and only the first 9 images show.
        if (list.size() < 9) {
            return list.size() + 1;
        } else {
            return 9;
        }
    }

    //itemView中的布局
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_add;
        TextView tv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            img_add = itemView.findViewById(R.id.img_add);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }

    }


}
