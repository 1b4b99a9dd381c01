/*
 * A RecyclerView adapter for doctor rows: avatar, name and, in search mode, a second line built
 * from hospital and department. Each bind sets a click listener bound to that row's bean. A tap
 * posts message 1001 with the doctor id as obj, so the receiver needs no index into the list. The
 * public type field is read on each bind, so it must be set before the list is shown or refreshed.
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
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.Utils;

import java.util.List;

/**
 * Doctor rows (avatar and name). With type "1" (search results) a second line shows hospital and
 * department. A row tap sends 1001 with obj = DOCTOR_ID.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    private Context context;
    private List<UserBean> list;
    private Handler handler;
    /**
     * Only "1" shows the hospital line; "" or any other value hides it.
     */
    public String type = "";

    public UserAdapter(Context context, List<UserBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is final so that the listener below captures this row's DOCTOR_ID, not a
        // position that could shift.
        final UserBean bean = list.get(position);
        Glide.with(context).load(bean.getHEAD()).error(AppConfig.HEAD).into(holder.img_head);
        holder.tv_name.setText(bean.getNAME());
        // The space joins the two names, and trim removes it when one is empty. For example, "H"
        // and an empty department give "H", and two empty names give an empty string, which hides
        // the line.
        String hospital = (bean.getHOSPITAL_NAME() + " " + bean.getDEPARTMENT_NAME()).trim();
        // The line is shown only in search mode and only when there is text, and it is hidden
        // otherwise so recycled holders reset.
        if ("1".equals(type) && !Utils.isEmpty(hospital)) {
            holder.tv_hospital.setVisibility(View.VISIBLE);
            holder.tv_hospital.setText(hospital);
        } else {
            holder.tv_hospital.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1001;
                // obj carries the id string itself. The receiver casts msg.obj back to a String.
                msg.obj = bean.getDOCTOR_ID();
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView tv_name, tv_hospital;

        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_hospital = itemView.findViewById(R.id.tv_hospital);
        }
    }
}
