/*
 * RecyclerView adapter for the tag picker rows. Each row shows the tag name, a marker that is
 * visible when HasChoose is "1", and a checked or unchecked icon chosen from IsChoose. The adapter
 * keeps no selection state of its own. A tap posts a 1001 message with the row position, and the
 * activity's handler toggles the shared list and calls notifyDataSetChanged.
 */
package com.xy.ytt.mvp.casetipsmanage;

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

import com.xy.ytt.R;
import com.xy.ytt.mvp.mytips.TipsBean;

import java.util.List;

public class CastTipsManageAdapter extends RecyclerView.Adapter<CastTipsManageAdapter.ViewHolder> {
    private Context context;
    /**
     * The same list instance the activity fills, so changes made there show after a notify.
     */
    private List<TipsBean> list;
    private Handler handler;

    public CastTipsManageAdapter(Context context, List<TipsBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @NonNull
    @Override
    public CastTipsManageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout params on the row layout's root
        // are not applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_casetips, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CastTipsManageAdapter.ViewHolder holder, final int position) {
        // The divider is hidden only on the last row. For example, with 4 tags the row at position
        // 3 has no line.
        if (position == getItemCount() - 1) {
            holder.viewlines.setVisibility(View.GONE);
        } else {
            holder.viewlines.setVisibility(View.VISIBLE);
        }
        TipsBean bean = list.get(position);
        holder.tv_tip.setText(bean.getFLAGS_NAME());
        if (bean.getHasChoose().equals("1")) {
            holder.tv_tiped.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tiped.setVisibility(View.GONE);
        }
        // Any IsChoose value other than "0" shows the checked icon.
        if (bean.getIsChoose().equals("0")) {
            holder.img_choose.setImageResource(R.drawable.level_nochoose);
        } else {
            holder.img_choose.setImageResource(R.drawable.level_c1);
        }
        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1001;
                // The captured position is the one at bind time. The activity refreshes with
                // notifyDataSetChanged, so rows are rebound and the position stays current.
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tip, tv_tiped;
        ImageView img_choose;
        View viewlines;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_tip = itemView.findViewById(R.id.tv_tip);
            tv_tiped = itemView.findViewById(R.id.tv_tiped);
            img_choose = itemView.findViewById(R.id.img_choose);
            viewlines = itemView.findViewById(R.id.viewlines);
        }
    }
}
