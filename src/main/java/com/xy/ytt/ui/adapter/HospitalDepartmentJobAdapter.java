/*
 * A RecyclerView adapter for one picker list, whose rows each show a single name. The public field
 * from decides which name getter a bind uses, so the host sets it before binding. A tap on a row
 * posts message 1001 to the given Handler, carrying the row index. Reading the bean back from the
 * index is left to the receiver.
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
import com.xy.ytt.ui.bean.HospitalDepartmentJobBean;

import java.util.List;

/**
 * Picker rows; from tells which name to show: "h" hospital, "d" department, "j" professional
 * title, "p" post. A row tap sends 1001 with arg1 = position.
 */
public class HospitalDepartmentJobAdapter extends RecyclerView.Adapter<HospitalDepartmentJobAdapter.ViewHolder> {
    private Context context;
    private List<HospitalDepartmentJobBean> list;
    private Handler handler;
    /**
     * Any value other than "h", "j" or "p" takes the default branch, so "d" and "" both show
     * DEPARTMENT_NAME.
     */
    public String from = "";

    public HospitalDepartmentJobAdapter(Context context, List<HospitalDepartmentJobBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hospitaldepartmentjob, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HospitalDepartmentJobBean bean = list.get(position);
        // Switching on a String requires from to be non-null. For example, from "j" makes every
        // row show PROFESSIONAL_NAME.
        switch (from) {
            case "h":
                holder.tv_name.setText(bean.getHOSPITAL_NAME());
                break;
            case "j":
                holder.tv_name.setText(bean.getPROFESSIONAL_NAME());
                break;
            case "p":
                holder.tv_name.setText(bean.getPOST_NAME());
                break;
            default:
                holder.tv_name.setText(bean.getDEPARTMENT_NAME());
                break;
        }
        // A new listener is set on every bind and replaces the one left by the holder's previous
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1001;
                // arg1 is the position captured when the row was bound. Only the index travels,
                // not the bean, and the receiver must read the same list to resolve it.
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
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
