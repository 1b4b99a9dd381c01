/*
 * Fills a ListView with check entries, one row per CheckBean. Each row shows the title, the start
 * and end times, a status icon, a red dot and a grid built from HEAD_LIST. On each bind the
 * adapter asks MessageTable for a stored message under the check's id and picks the icon from
 * CHECK_STATUS and FINISH_STATUS_0. Taps go to the Handler with the row position in arg1: 1001 for
 * the row, 1002 for the answerer strip.
 */
package com.xy.ytt.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.ui.bean.CheckBean;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.utils.Utils;

import java.util.List;

public class CheckManageAdapter extends BaseAdapter {
    private Context context;
    private List<CheckBean> list;
    private Handler handler;

    public CheckManageAdapter(Context context, List<CheckBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Rows are recycled, and the holder made on first inflation stays in the view's tag. Every
        // field below is therefore set again on each bind, overwriting the previous row.
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_checkmanage, null);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_starttime = (TextView) view.findViewById(R.id.tv_starttime);
            holder.tv_endtime = (TextView) view.findViewById(R.id.tv_endtime);
            holder.img_type = (ImageView) view.findViewById(R.id.img_type);
            holder.img_red = (ImageView) view.findViewById(R.id.img_red);
            holder.ll_users = (LinearLayout) view.findViewById(R.id.ll_users);
            holder.gridview = (GridView) view.findViewById(R.id.gridview);
            holder.tv_all = (TextView) view.findViewById(R.id.tv_all);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CheckBean bean = list.get(position);
        holder.tv_title.setText(bean.getCHECK_TITLE());
        holder.tv_starttime.setText(Utils.noSS(bean.getBEGIN_DATE()));
        holder.tv_endtime.setText(Utils.noSS(bean.getEND_DATE()));
        // The icon is reset to visible first, because the default branch below hides it and a
        // recycled row may still be hidden.
        holder.img_type.setVisibility(View.VISIBLE);
        //查询是否需要显示小红点
        MyMessageBean bean_red = MessageTable.getInstance().queryById(bean.getCHECK_ID());
        //如果bean_red为null则不显示小红点
        if (bean_red == null) {
            // When no message is stored for this check id, no dot is shown.
            holder.img_red.setVisibility(View.INVISIBLE);
        } else {
            // Only a stored message of TYPE "19" shows the dot. Any other type hides it.
            if (bean_red.getTYPE().equals("19")) {
                holder.img_red.setVisibility(View.VISIBLE);
            } else {
                holder.img_red.setVisibility(View.INVISIBLE);
            }
        }
        //1:未开始2：进行中3：已结束
        int i = -1;
        // Status text "1", "2" and "3" becomes 0, 1 and 2. Any other text leaves -1 and hides the
        // icon, and a null status makes the string switch throw.
        switch (bean.getCHECK_STATUS()) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
        }
        switch (i) {
            case 0://未开始
                holder.img_type.setImageResource(R.drawable.check_notstart);
                break;
            // A check in progress whose FINISH_STATUS_0 is "1" shows the same icon as an ended
            // check.
            case 1://进行中
                //FINISH_STATUS 是否已完成，0：否 1：是
                if (bean.getFINISH_STATUS_0().equals("1")) {
                    holder.img_type.setImageResource(R.drawable.check_over);
                } else {
                    holder.img_type.setImageResource(R.drawable.check_ing);
                }
                break;
            case 2://已结束
                holder.img_type.setImageResource(R.drawable.check_over);
                break;
            default:
                holder.img_type.setVisibility(View.INVISIBLE);
                break;
        }
        // With 3 entries in HEAD_LIST the hint reads "等3人已做答 >". An empty list gives the fixed
        // zero text.
        if (bean.getHEAD_LIST().size() == 0) {
            holder.tv_all.setHint("0人已做答 >");
        } else {
            holder.tv_all.setHint("等" + bean.getHEAD_LIST().size() + "人已做答" + " >");
        }
        //填充人数列表
        CheckAnsweredAdapter adapter = new CheckAnsweredAdapter(context, bean.getHEAD_LIST());
        // A new grid adapter is made on every bind, so a recycled row's grid does not keep the
        // previous bean's list.
        holder.gridview.setAdapter(adapter);
        // The strip's own listener takes taps inside ll_users and reports 1002. The row listener
        // takes the rest and reports 1001.
        holder.ll_users.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1002;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1001;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_starttime;
        TextView tv_endtime;
        ImageView img_type;
        ImageView img_red;
        LinearLayout ll_users;
        GridView gridview;
        TextView tv_all;
    }
}
