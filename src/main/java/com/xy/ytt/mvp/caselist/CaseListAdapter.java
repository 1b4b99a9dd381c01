/*
 * Binds a list of CaseDetailsBean rows to the item_caselist layout and reports taps back to its
 * owner through a Handler. For each row, onBindViewHolder sets the name, the sex icon, the age and
 * the hospitalization number, hiding any field that has no value. It also shows a red dot when
 * MessageTable holds a record for the case, and colours a left strip and a level icon by
 * RISK_LEVEL. A source icon is chosen by SOURCE. A tap on the row and a tap on tv_safe each become
 * a Message sent to the handler passed in the constructor. The public type field only affects
 * whether tv_safe can appear.
 */
package com.xy.ytt.mvp.caselist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.ytt.R;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.utils.Utils;

import java.util.List;

public class CaseListAdapter extends RecyclerView.Adapter<CaseListAdapter.ViewHolder> {
    private Context context;
    private List<CaseDetailsBean> list;
    /**
     * Receives every click Message built in onBindViewHolder, so it must be set before any row can
     * be tapped.
     */
    private Handler handler;
    /**
     * Empty by default. The only place it is read is the default risk-level branch: a non-empty
     * value makes tv_safe visible on rows whose RISK_LEVEL is not "0" to "3".
     */
    public String type = "";

    public CaseListAdapter(Context context, List<CaseDetailsBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public CaseListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_caselist, null);
        CaseListAdapter.ViewHolder vh = new CaseListAdapter.ViewHolder(view);
        return vh;
    }


    @Override
    public void onBindViewHolder(final CaseListAdapter.ViewHolder holder, final int position) {
        // Each field is set on both branches (VISIBLE and GONE) because holders are recycled. A
        // holder reused from a row with no age would otherwise keep its age hidden for a row that
        // has one.
        final CaseDetailsBean bean = list.get(position);
        holder.tv_name.setText(Utils.getCaseName(bean.getNAME()));
        // Only the exact values 男 and 女 pick an icon; any other value hides img_sex.
        if (bean.getSEX().equals("男")) {
            holder.img_sex.setVisibility(View.VISIBLE);
            holder.img_sex.setImageDrawable(context.getResources().getDrawable(R.drawable.sex_man));
        } else if (bean.getSEX().equals("女")) {
            holder.img_sex.setVisibility(View.VISIBLE);
            holder.img_sex.setImageDrawable(context.getResources().getDrawable(R.drawable.sex_woman));
        } else {
            holder.img_sex.setVisibility(View.GONE);
        }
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
        // The red dot depends on a local MessageTable lookup by case id: any stored record shows
        // it. INVISIBLE rather than GONE keeps its space in the layout.
        if (MessageTable.getInstance().queryById(bean.getCASES_ID()) == null) {
            holder.img_red.setVisibility(View.INVISIBLE);
        } else {
            holder.img_red.setVisibility(View.VISIBLE);
        }
        // Reset on every bind so that only the default branch below can show tv_safe again.
        holder.tv_safe.setVisibility(View.GONE);
        // "0" gives level_normal with the theme colour, "1" level_low with yellow, "2" level_high
        // with orange and "3" level_open with red. Every other value falls to the grey strip and
        // level_no.
        switch (bean.getRISK_LEVEL()) {
            case "0":
                holder.img_safe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_normal));
                holder.view_left.setBackgroundColor(context.getResources().getColor(R.color.color_theme));
                break;
            case "1":
                holder.img_safe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_low));
                holder.view_left.setBackgroundColor(context.getResources().getColor(R.color.color_yellow));
                break;
            case "2":
                holder.img_safe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_high));
                holder.view_left.setBackgroundColor(context.getResources().getColor(R.color.color_orange));
                break;
            case "3":
                holder.img_safe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_open));
                holder.view_left.setBackgroundColor(context.getResources().getColor(R.color.color_red));
                break;
            default:
                holder.view_left.setBackgroundColor(context.getResources().getColor(R.color.color_ABADB1));
                holder.img_safe.setImageDrawable(context.getResources().getDrawable(R.drawable.level_no));
                if (!Utils.isEmpty(type)) {
                    holder.tv_safe.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Made visible again before the switch because the default branch hides it, and a recycled
        // holder may carry that hidden state.
        holder.img_type.setVisibility(View.VISIBLE);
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
                break;
        }
        holder.tv_description.setText(bean.getINITIAL_DIAGNOSIS());
        holder.tv_time.setText(bean.getFIRST_DIAGNOSE_TIME());
        holder.tv_count.setText(bean.getZDCS());
        // The Message has what 1002, arg1 set to the position captured at bind time, and obj set
        // to the name as displayed, that is, after Utils.getCaseName.
        holder.tv_safe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.arg1 = position;
                msg.what = 1002;
                msg.obj = holder.tv_name.getText().toString();
                handler.sendMessage(msg);
            }
        });
        // A tap on the row sends what 1001 with the case id as obj, so the receiver identifies the
        // case without needing the position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.obj = bean.getCASES_ID();
                msg.what = 1001;
                handler.sendMessage(msg);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, so changes made to that list appear only after
        // the adapter is notified.
        return list.size();
    }

    /**
     * Looks up every child view once per inflated item, so binds reuse the references instead of
     * searching the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view_left;
        TextView tv_name, tv_age, tv_num, tv_time, tv_count, tv_description, tv_safe;
        ImageView img_safe, img_sex, img_type, img_red;

        public ViewHolder(View view) {
            super(view);
            view_left = view.findViewById(R.id.view_left);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            img_sex = (ImageView) view.findViewById(R.id.img_sex);
            img_red = (ImageView) view.findViewById(R.id.img_red);
            tv_age = (TextView) view.findViewById(R.id.tv_age);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            img_type = (ImageView) view.findViewById(R.id.img_type);
            img_safe = (ImageView) view.findViewById(R.id.img_safe);
            tv_safe = (TextView) view.findViewById(R.id.tv_safe);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
