/*
 * Fills a ListView with check entries, one row per CheckBean. Each row shows the title, the times,
 * a status icon, a red dot and a grid from HEAD_LIST, plus right and wrong counts taken from the
 * first DOCTOR_RECORD and a recheck icon. The dot shows when a stored message of TYPE "9", "11",
 * "22" or "23" exists for the check id. Taps reach the Handler with the row position in arg1: 1001
 * for the row, 1002 for the answerer strip.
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

import com.alibaba.fastjson.JSON;
import com.xy.ytt.R;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.ui.bean.CheckBean;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class CheckUserAdapter extends BaseAdapter {
    private Context context;
    private List<CheckBean> list;
    private Handler handler;

    public CheckUserAdapter(Context context, List<CheckBean> list, Handler handler) {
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
        // Recycled rows keep their holder in the view tag. Each bind below rewrites every field it
        // shows, visibility included, to clear what the previous row left.
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_checkuser, null);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_starttime = (TextView) view.findViewById(R.id.tv_starttime);
            holder.tv_endtime = (TextView) view.findViewById(R.id.tv_endtime);
            holder.img_type = (ImageView) view.findViewById(R.id.img_type);
            holder.img_red = (ImageView) view.findViewById(R.id.img_red);
            holder.ll_details = (LinearLayout) view.findViewById(R.id.ll_details);
            holder.tv_right = (TextView) view.findViewById(R.id.tv_right);
            holder.tv_error = (TextView) view.findViewById(R.id.tv_error);
            holder.tv_noanswer = (TextView) view.findViewById(R.id.tv_noanswer);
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
        // The icon is reset first, because the default status branch hides it and the view may be
        // recycled.
        holder.img_type.setVisibility(View.VISIBLE);
        //查询是否需要显示小红点
        MyMessageBean bean_red = MessageTable.getInstance().queryById(bean.getCHECK_ID());
        //如果bean_red为null则不显示小红点
        if (bean_red == null) {
            // When no message is stored for this check id, no dot is shown.
            holder.img_red.setVisibility(View.INVISIBLE);
        } else {
            // Any of these four types shows the dot, and every other type hides it.
            if (bean_red.getTYPE().equals("9") ||
                    bean_red.getTYPE().equals("11") ||
                    bean_red.getTYPE().equals("22") ||
                    bean_red.getTYPE().equals("23")) {
                holder.img_red.setVisibility(View.VISIBLE);
            } else {
                holder.img_red.setVisibility(View.INVISIBLE);
            }
        }

        //显示正确错误数
        if (bean.getDOCTOR_RECORD() == null) {
            // The counts row is hidden when the record list is null or empty, or when its first
            // record has neither mark. Only get(0) is ever read.
            holder.ll_details.setVisibility(View.GONE);
        } else {
            if (bean.getDOCTOR_RECORD().size() == 0) {
                holder.ll_details.setVisibility(View.GONE);
            } else {
                if (Utils.isEmpty(bean.getDOCTOR_RECORD().get(0).getMANUAL_MARK()) &&
                        Utils.isEmpty(bean.getDOCTOR_RECORD().get(0).getAUTO_MARK())) {
                    holder.ll_details.setVisibility(View.GONE);
                } else {
                    // A manual mark wins over the automatic one. Either is a JSON object read for
                    // "RIGHT_COUNTS" and "ALL_COUNTS", and parseInt throws if a key is missing or
                    // not a number.
                    if (!Utils.isEmpty(bean.getDOCTOR_RECORD().get(0).getMANUAL_MARK())) {
                        HashMap<String, String> map_manual = JSON.parseObject(bean.getDOCTOR_RECORD().get(0).getMANUAL_MARK(), HashMap.class);
                        holder.ll_details.setVisibility(View.VISIBLE);
                        int correct = Integer.parseInt(map_manual.get("RIGHT_COUNTS"));
                        // Wrong answers are derived rather than stored. ALL_COUNTS 10 with
                        // RIGHT_COUNTS 7 gives 7 right and 3 wrong.
                        int errors = Integer.parseInt(map_manual.get("ALL_COUNTS")) - correct;
                        holder.tv_right.setText(correct + "");
                        holder.tv_error.setText(errors + "");

                    } else {
                        HashMap<String, String> map_auto = JSON.parseObject(bean.getDOCTOR_RECORD().get(0).getAUTO_MARK(), HashMap.class);
                        //显示正确错误
                        holder.ll_details.setVisibility(View.VISIBLE);
                        int correct = Integer.parseInt(map_auto.get("RIGHT_COUNTS"));
                        int errors = Integer.parseInt(map_auto.get("ALL_COUNTS")) - correct;
                        holder.tv_right.setText(correct + "");
                        holder.tv_error.setText(errors + "");
                    }
                }
            }
        }
        //1:未开始2：进行中3：已结束
        int i = -1;
        // Status text "1", "2" and "3" becomes 0, 1 and 2. Other text leaves -1 and hides the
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
            // A check in progress whose FINISH_STATUS_0 is "1" shows the ended icon.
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

        // This runs after the status switch, so a first record with RECHECK_STATUS "1" replaces
        // whatever icon was chosen. It also shows the icon where the status branch hid it.
        if (bean.getDOCTOR_RECORD() != null && bean.getDOCTOR_RECORD().size() != 0) {
            if (bean.getDOCTOR_RECORD().get(0).getRECHECK_STATUS().equals("1")) {
                holder.img_type.setVisibility(View.VISIBLE);
                holder.img_type.setImageResource(R.drawable.check_recheck);
            }
        }
        // With 4 entries in HEAD_LIST the hint reads "等4人已做答 >". An empty list gives the zero
        // text.
        if (bean.getHEAD_LIST().size() == 0) {
            holder.tv_all.setHint("0人已做答 >");
        } else {
            holder.tv_all.setHint("等" + bean.getHEAD_LIST().size() + "人已做答" + " >");
        }
        //填充人数列表
        CheckAnsweredAdapter adapter = new CheckAnsweredAdapter(context, bean.getHEAD_LIST());
        // A fresh grid adapter on each bind keeps a recycled row from showing the previous bean's
        // list.
        holder.gridview.setAdapter(adapter);

        // Taps inside ll_users report 1002 through this listener, while taps elsewhere on the row
        // report 1001.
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
        LinearLayout ll_details;
        TextView tv_right;
        TextView tv_error;
        TextView tv_noanswer;
        LinearLayout ll_users;
        GridView gridview;
        TextView tv_all;
    }
}
