/*
 * Draws one row per meeting in a list the activity owns and shares. Each row shows the title,
 * begin time formatted by Utils.noSS, creator name, a status icon and a grid of joined doctors. A
 * red dot appears when MessageTable holds a message for the consultation id. Tapping a row sends
 * message 1001 with the row position to the activity's handler, which opens the detail screen.
 */
package com.xy.ytt.mvp.meetinglist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;
import com.xy.ytt.ui.adapter.CheckAnsweredAdapter;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.Utils;

import java.util.List;

public class MeetingListAdapter extends BaseAdapter {

    /**
     * Same list object the activity refills, so getCount reflects new data once
     * notifyDataSetChanged is called.
     */
    private List<MeetingBean> list;
    private Context context;
    /**
     * Activity handler that receives the row-tap messages.
     */
    private Handler handler;

    public MeetingListAdapter(Context context, List<MeetingBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Holder pattern: only new rows are inflated and searched; recycled rows get their views
        // back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_meetinglist, null);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_creater = (TextView) view.findViewById(R.id.tv_creater);
            viewHolder.gridview = (GridView) view.findViewById(R.id.gridview);
            viewHolder.img_type = (ImageView) view.findViewById(R.id.img_type);
            viewHolder.img_red = (ImageView) view.findViewById(R.id.img_red);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MeetingBean meetingBean = list.get(position);
        viewHolder.tv_title.setText(meetingBean.getTITLE());
        viewHolder.tv_time.setText(Utils.noSS(meetingBean.getBEGIN_TIME()));
        viewHolder.tv_creater.setText(meetingBean.getNAME());
        // Unread marker when a stored message refers to this meeting
        MyMessageBean myMessageBean = MessageTable.getInstance().queryById(meetingBean.getCONSULTATION_ID());
        // A null lookup means no stored message refers to this meeting, so the dot is hidden.
        if (myMessageBean == null) {
            viewHolder.img_red.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.img_red.setVisibility(View.VISIBLE);
        }

        // Maps the text STATUS to a number. Any value other than "0" to "3" leaves -1, and then no
        // icon is set in the next switch.
        int status = -1;
        switch (meetingBean.getSTATUS()) {
            case "0":
                status = 0;
                break;
            case "1":
                status = 1;
                break;
            case "2":
                status = 2;
                break;
            case "3":
                status = 3;
                break;
        }
        switch (status) {
            case 0:
                viewHolder.img_type.setImageResource(R.drawable.check_notstart);
                break;
            case 1:
                viewHolder.img_type.setImageResource(R.drawable.check_ing);
                break;
            case 2:
                viewHolder.img_type.setImageResource(R.drawable.check_over);
                break;
            case 3:
                viewHolder.img_type.setImageResource(R.drawable.meeting_cancel);
                break;
        }
        List<UserBean> users = meetingBean.getJOIN_DOCTORS();
        // A fresh grid adapter is made on every bind, so the doctor grid always shows this row's
        // JOIN_DOCTORS.
        CheckAnsweredAdapter adapter = new CheckAnsweredAdapter(context, users);
        viewHolder.gridview.setAdapter(adapter);
        // The listener is replaced on each bind, so a recycled view reports its current position,
        // not the one it was first made for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 1001;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        return view;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_creater;
        GridView gridview;
        ImageView img_type;
        ImageView img_red;
    }
}
