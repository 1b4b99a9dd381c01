/*
 * A RecyclerView adapter for risk items. Each row binds a title and two prefixed lines, each
 * hidden when its content is empty, plus a click listener. A tap posts message 1001 to the host's
 * Handler with the row position in arg1. The list is the host's and is read live through
 * getItemCount and onBindViewHolder.
 */
package com.xy.ytt.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.ytt.R;
import com.xy.ytt.ui.bean.DepartmentBean;
import com.xy.ytt.utils.Utils;

import java.util.List;

/**
 * Risk items of one risk type: the TITLE, then what is not done (AFCONTENT) and what may follow
 * (BECONTENT), each line hidden when empty. A row tap sends 1001 with arg1 = position.
 */
public class RiskItemAdapter extends RecyclerView.Adapter<RiskItemAdapter.ViewHolder> {
    private Context context;
    private List<DepartmentBean> list;
    private Handler handler;

    public RiskItemAdapter(Context context, List<DepartmentBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_riskitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DepartmentBean bean = list.get(position);
        holder.tv_name.setText(bean.getTITLE());
        // Visibility is set on every bind, so a recycled holder does not keep the previous row's
        // hidden or shown state.
        holder.tv_if.setVisibility(Utils.isEmpty(bean.getAFCONTENT()) ? View.GONE : View.VISIBLE);
        // The text is set even when the line is hidden. For example, an AFCONTENT of "A" reads
        // 如果不：A.
        holder.tv_if.setText("如果不：" + bean.getAFCONTENT());
        holder.tv_will.setVisibility(Utils.isEmpty(bean.getBECONTENT()) ? View.GONE : View.VISIBLE);
        // Works the same way for BECONTENT: "B" reads 可能会：B, and the line is hidden when BECONTENT
        // is empty.
        holder.tv_will.setText("可能会：" + bean.getBECONTENT());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1001;
                // The position is the one captured when the row was bound, and the bean is not
                // attached to the message.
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
        TextView tv_name, tv_if, tv_will;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_if = itemView.findViewById(R.id.tv_if);
            tv_will = itemView.findViewById(R.id.tv_will);
        }
    }
}
