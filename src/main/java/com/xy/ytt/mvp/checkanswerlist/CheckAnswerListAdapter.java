/*
 * Fills each row of a RecyclerView from a CheckAnswerListBean. A row shows the avatar, the name,
 * an answered or not-answered icon, and up to three buttons whose visibility depends on whether
 * answers and marks exist. The public fields type and from also shape each row. The adapter
 * handles no clicks itself. Each tap is forwarded to the supplied Handler as a Message: arg1 is
 * the bound position and what is a code naming the view that was tapped.
 */
package com.xy.ytt.mvp.checkanswerlist;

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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.utils.Utils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckAnswerListAdapter extends RecyclerView.Adapter<CheckAnswerListAdapter.ViewHolder> {

    private Context context;
    private List<CheckAnswerListBean>list;
    /**
     * The owner must set these before the first bind: onBindViewHolder calls type.equals and
     * from.equals, and a null value throws NullPointerException there.
     */
    public String type;
    public String from;
    private Handler handler;

    public CheckAnswerListAdapter(Context context,List<CheckAnswerListBean>list,Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //获取布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_checkanswerlist, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Reads the bean at the bound position; the list passed to the constructor is read
        // directly, so the owner must call a notify method after changing it.
        final CheckAnswerListBean bean = list.get(position);
        Glide.with(context).load(bean.getHEAD()).error(AppConfig.HEAD).into(holder.img_head);
        holder.tv_name.setText(bean.getNAME());
        // IF_RECHECK "0" appends the retake marker to the name; the getter never returns null, so
        // this equals call cannot throw.
        if(bean.getIF_RECHECK().equals("0")){
            holder.tv_name.setText(bean.getNAME()+"（重考）");
        }
        // Holders are recycled, so every visibility is reset to a default first; otherwise a row
        // could keep a button state left over from an earlier row.
        holder.tv_recheck.setVisibility(View.GONE);
        holder.tv_action.setVisibility(View.VISIBLE);
        holder.tv_auto.setVisibility(View.VISIBLE);
        // Empty DETAILS means nothing was submitted: the row gets the not-answered icon, and both
        // branches below end with the action and auto buttons invisible.
        if(Utils.isEmpty(bean.getDETAILS())){
            holder.img_type.setImageResource(R.drawable.answer_no);
            if(type.equals("0")&&from.equals("manage")){
                holder.tv_action.setText("提醒");
                holder.tv_action.setBackgroundResource(R.drawable.theme_14);
                holder.tv_action.setTextColor(context.getResources().getColor(R.color.white));

                holder.tv_action.setVisibility(View.INVISIBLE);
                holder.tv_auto.setVisibility(View.INVISIBLE);
            }else {
                holder.tv_auto.setVisibility(View.INVISIBLE);
                holder.tv_action.setVisibility(View.INVISIBLE);
            }

        }else{
            holder.img_type.setImageResource(R.drawable.answer_over);
            // Answered but with neither mark set: when from is "manage" the row gets the grade
            // label and the auto button stays visible; otherwise both buttons are hidden.
            if(Utils.isEmpty(bean.getMANUAL_MARK())&&Utils.isEmpty(bean.getAUTO_MARK())){

                if(from.equals("manage")){
                    holder.tv_action.setText("阅卷");
                    holder.tv_action.setBackgroundResource(R.drawable.ab_14);
                    holder.tv_action.setTextColor(context.getResources().getColor(R.color.color_ABADB1));
                }else {
                    holder.tv_auto.setVisibility(View.INVISIBLE);
                    holder.tv_action.setVisibility(View.INVISIBLE);
                }
            }else{

                // A manual mark takes precedence over an auto mark; each is a JSON object whose
                // MARK value is multiplied by 100 to show a percentage.
                if(!Utils.isEmpty(bean.getMANUAL_MARK())){
                    holder.tv_auto.setVisibility(View.INVISIBLE);
                    Map<String,String>map =JSON.parseObject(bean.getMANUAL_MARK(), HashMap.class);
                    // toString() lets the parse accept whatever value type the JSON parser stored
                    // under MARK; a missing MARK key throws NullPointerException here.
                    double d= Double.parseDouble(map.get("MARK").toString());

                    // Example: MARK 0.856 gives 85.6, which is formatted as "85.60" and shown as
                    // 正确率85.60%. The "#.00" pattern prints no leading zero, so MARK 0.005 becomes
                    // ".50".
                    DecimalFormat df=new DecimalFormat("#.00");

                    holder.tv_action.setText("正确率"+df.format(d*100)+"%");
                    holder.tv_action.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.tv_action.setTextColor(context.getResources().getColor(R.color.color_ABADB1));
                }else {
                    holder.tv_auto.setVisibility(View.INVISIBLE);
                    Map<String,String>map =JSON.parseObject(bean.getAUTO_MARK(), HashMap.class);
                    double d= Double.parseDouble(map.get("MARK").toString());
                    DecimalFormat df=new DecimalFormat("#.00");
                    holder.tv_action.setText("正确率"+df.format(d*100)+"%");
                    holder.tv_action.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.tv_action.setTextColor(context.getResources().getColor(R.color.color_ABADB1));
                }
                // The recheck button appears only on marked rows where IF_RECHECK is "1" and
                // RECHECK_STATUS is "0".
                if(bean.getIF_RECHECK().equals("1")&&bean.getRECHECK_STATUS().equals("0")){
                    holder.tv_recheck.setVisibility(View.VISIBLE);
                }
            }

        }
        // Dispatch depends on the current label, so only the remind label (提醒) sends 1001 and the
        // grade label (阅卷) sends 1002; a percentage label sends nothing.
        holder.tv_action.setOnClickListener(v -> {
            if(holder.tv_action.getText().equals("提醒")) {
                Message message = new Message();
                message.arg1 = position;
                message.what = 1001;
                handler.sendMessage(message);
            }
           if(holder.tv_action.getText().equals("阅卷")) {
               Message message = new Message();
               message.arg1 = position;
               message.what = 1002;
               handler.sendMessage(message);
           }
        });
        // Taps on the avatar, the auto button and the recheck button always send 1003, 1004 and
        // 1005 with the bound position, leaving the decision to the handler.
        holder.img_head.setOnClickListener(v -> {
            Message message = new Message();
            message.arg1 = position;
            message.what = 1003;
            handler.sendMessage(message);
        });
        holder.tv_auto.setOnClickListener(v -> {
            Message message = new Message();
            message.arg1 = position;
            message.what = 1004;
            handler.sendMessage(message);
        });
        holder.tv_recheck.setOnClickListener(v -> {
            Message message = new Message();
            message.arg1 = position;
            message.what = 1005;
            handler.sendMessage(message);
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the six child views of item_checkanswerlist once per holder, so binding does not
     * repeat the findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_type,img_head;
        TextView tv_name,tv_auto,tv_action,tv_recheck;
        public ViewHolder(@NonNull View view) {
            super(view);
            img_type = view.findViewById(R.id.img_type);
            img_head = view.findViewById(R.id.img_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_auto = view.findViewById(R.id.tv_auto);
            tv_action = view.findViewById(R.id.tv_action);
            tv_recheck = view.findViewById(R.id.tv_recheck);
        }
    }
}
