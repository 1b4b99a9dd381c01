/*
 * Renders case entries as rows showing name, a sex icon, age, hospitalization number, risk and
 * source icons, description, time and count. Each row tap is reported to a Handler. The adapter
 * reads directly from the list it was given, so the owner updates that list and then notifies.
 * Each tap posts message 1003 carrying the case id for the handler's owner.
 */
package com.xy.ytt.mvp.caserecycle;

import android.annotation.SuppressLint;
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
import com.xy.ytt.utils.Utils;

import java.util.List;

public class CaseRecycleAdapter extends RecyclerView.Adapter<CaseRecycleAdapter.ViewHolder> {

    private Context context;
    private List<CaseRecycleBean> list;
    private Handler handler;

    public CaseRecycleAdapter(Context context, List<CaseRecycleBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the row root's XML layout params are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_caserecycle_details, null);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CaseRecycleBean bean = list.get(position);

        // Empty names show a fixed placeholder; otherwise the name goes through Utils.getCaseName.
        if (Utils.isEmpty(bean.getNAME())) {
            holder.tv_name.setText("未设置姓名");
        } else {
            holder.tv_name.setText(Utils.getCaseName(bean.getNAME()));
        }

        // getSEX turns a missing value into an empty string, which reaches the last branch and
        // hides the icon; only the exact strings 男 and 女 show one.
        if (bean.getSEX().equals("男")) {
            holder.img_sex.setVisibility(View.VISIBLE);
            holder.img_sex.setImageDrawable(context.getResources().getDrawable(R.drawable.sex_man));
        } else if (bean.getSEX().equals("女")) {
            holder.img_sex.setVisibility(View.VISIBLE);
            holder.img_sex.setImageDrawable(context.getResources().getDrawable(R.drawable.sex_woman));
        } else {
            holder.img_sex.setVisibility(View.GONE);
        }

        // Each optional field sets visibility in both branches because a recycled holder keeps
        // whatever its previous row set.
        if (Utils.isEmpty(bean.getAGE())) {
            holder.tv_age.setVisibility(View.GONE);
        } else {
            holder.tv_age.setVisibility(View.VISIBLE);
            holder.tv_age.setText(bean.getAGE());
        }

        if (Utils.isEmpty(bean.getHOSPITALIZATION_NO())) {
            holder.tv_num.setVisibility(View.GONE);
        } else {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText("住院号 " + bean.getHOSPITALIZATION_NO());
        }

        // Visibility is reset first because a recycled row may have hidden it. Levels 0 to 3 pick
        // one of four drawables; any other value, including a missing one, hides the icon.
        holder.img_safe.setVisibility(View.VISIBLE);
        switch (bean.getRISK_LEVEL()) {
            case "0":
                holder.img_safe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_normal));
                break;
            case "1":
                holder.img_safe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_low));
                break;
            case "2":
                holder.img_safe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_high));
                break;
            case "3":
                holder.img_safe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_open));
                break;
            default:
                holder.img_safe.setVisibility(View.GONE);
        }

        holder.img_type.setVisibility(View.VISIBLE);
        // SOURCE values 1 to 4 pick a source drawable after the same reset; anything else hides
        // it.
        switch (bean.getSOURCE()) {
            case "1":
                holder.img_type.setImageDrawable(context.getResources().getDrawable(R.drawable.input_share));
                break;
            case "2":
                holder.img_type.setImageDrawable(context.getResources().getDrawable(R.drawable.input_group));
                break;
            case "3":
                holder.img_type.setImageDrawable(context.getResources().getDrawable(R.drawable.input_hospital));
                break;
            case "4":
                holder.img_type.setImageDrawable(context.getResources().getDrawable(R.drawable.input_service));
                break;
            default:
                holder.img_type.setVisibility(View.GONE);
        }

        holder.tv_description.setText(bean.getCASES_CONTEND());

        holder.tv_time.setText(bean.getFIRST_DIAGNOSE_TIME());

        holder.tv_count.setText(bean.getZDCS());

        // A fresh listener is set on every bind and captures this position's bean, so taps report
        // the row's current case.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1003;
                msg.obj = bean.getCASES_ID();
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the nine child views once per inflated row so each bind skips the lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_age, tv_num, tv_description, tv_count, tv_time;
        ImageView img_sex, img_type, img_safe;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            img_sex = itemView.findViewById(R.id.img_sex);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_num = itemView.findViewById(R.id.tv_num);
            img_type = itemView.findViewById(R.id.img_type);
            img_safe = itemView.findViewById(R.id.img_safe);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
