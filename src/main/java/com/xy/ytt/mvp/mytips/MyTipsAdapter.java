/*
 * Renders each TipsBean as a row with its name and an action button, and turns taps into Handler
 * messages instead of calling the host directly. A tap on the name sends what 1001 and a tap on
 * the button sends what 1002, each with the row position in arg1, so the host must handle those
 * codes against the same list. The type string switches the button between the delete label ("my")
 * and the unbind label.
 */
package com.xy.ytt.mvp.mytips;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xy.ytt.R;

import java.util.List;

//标签详情
public class MyTipsAdapter extends RecyclerView.Adapter<MyTipsAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so changes the host makes to it show up after notifyDataSetChanged.
     */
    private List<TipsBean> list;
    private Handler handler;
    /**
     * Any value other than "my" always shows the button, with the unbind label.
     */
    private String type;

    public MyTipsAdapter(Context context, List<TipsBean> list, Handler handler, String type) {
        this.context = context;
        this.list = list;
        this.handler = handler;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the RecyclerView's layout params are not applied to the
        // row root.
        View v = LayoutInflater.from(context).inflate(R.layout.item_mytipsdetails, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The divider is hidden on the last row only; for example, with 3 items position 2 hides
        // it. Because rows are recycled, both branches must set visibility explicitly.
        if (position == getItemCount() - 1) {
            holder.viewlines.setVisibility(View.GONE);
        } else {
            holder.viewlines.setVisibility(View.VISIBLE);
        }
        TipsBean bean = list.get(position);
        holder.tv_tip.setText(bean.getFLAGS_NAME());
        // Hidden only when the tag is marked "0" and type is "my"; a missing flag reads as "" and
        // keeps the button visible.
        if (bean.getIF_EDIT_DEL().equals("0") && type.equals("my")) {
            //不显示删除
            holder.tv_delete.setVisibility(View.GONE);
        } else {
            //显示删除
            holder.tv_delete.setVisibility(View.VISIBLE);
        }
        if (type.equals("my")) {
            holder.tv_delete.setText("删除标签");
        } else {
            holder.tv_delete.setText("解除绑定");
        }
        holder.tv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = 1001;
                // The position is fixed when the row is bound; the receiver uses it as an index
                // into its own list.
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //处理删除
                Message msg = new Message();
                msg.what = 1002;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_delete;
        TextView tv_tip;

        View viewlines;

        public ViewHolder(View view) {
            super(view);
            tv_delete = view.findViewById(R.id.tv_delete);
            tv_tip = (TextView) view.findViewById(R.id.tv_tip);
            viewlines = view.findViewById(R.id.viewlines);
        }
    }
}
