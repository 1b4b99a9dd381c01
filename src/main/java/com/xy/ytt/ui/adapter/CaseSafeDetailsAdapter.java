/*
 * Pages through a list of yes/no questions in a ViewPager, one page per question, with map holding
 * each question's current answer keyed by position. Each page shows its number, the total, the
 * question text, the selected answer and previous/next buttons. Every tap goes to the Handler with
 * the page position in arg1: 1001 for yes, 1002 for no, 1003 for previous, 1004 for next or
 * submit. The public pos marks the page that getItemPosition keeps in place when the data set is
 * reported changed.
 */
package com.xy.ytt.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.xy.ytt.R;

import java.util.List;
import java.util.Map;

public class CaseSafeDetailsAdapter extends PagerAdapter {
    private Context context;
    private List<String> list;
    private Map<Integer, String> map;
    private Handler handler;
    public int pos;

    public CaseSafeDetailsAdapter(Context context, List<String> list, Map<Integer, String> map, Handler handler) {
        this.context = context;
        this.list = list;
        this.map = map;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /***
     * PagerAdapter中有一个刷新UI的方法notifyDataSetChanged()方法，但是这个方法使用的话，
     * 有一个实现的前提，那就是要重写getItemPosition(Object object)方法。
     * 返回POSITION_NONE，才能达到刷新UI的目的，否则这个方法无法生效。
     * 标签等于pos的View保持位置不变，其余的返回POSITION_NONE重新加载
     */
    @Override
    public int getItemPosition(Object object)   {
        // Only the page tagged with pos keeps its place. Every other page reports POSITION_NONE,
        // so notifyDataSetChanged destroys it and builds it again with the answers currently in
        // map.
        int tag = ((Integer) ((View)object).getTag()).intValue();
        if (tag == pos)   {
            return pos;
        }else {
            return POSITION_NONE;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_casesafedetails, container, false);
        // The tag lets getItemPosition match a page view back to its position.
        view.setTag(Integer.valueOf(position));
        TextView tv_current = (TextView) view.findViewById(R.id.tv_current);
        TextView tv_total = (TextView) view.findViewById(R.id.tv_total);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        TextView tv_top = (TextView) view.findViewById(R.id.tv_top);
        TextView tv_next = (TextView) view.findViewById(R.id.tv_next);
        tv_current.setText((position + 1) + "");
        tv_total.setHint(list.size() + "");
        tv_content.setText(list.get(position));
        // map needs an entry for every position, and a missing one makes equals throw. "是" selects
        // yes, "否" selects no, and any other value clears both.
        if (map.get(position).equals("是")) {
            tv_yes.setSelected(true);
            tv_no.setSelected(false);
        } else if (map.get(position).equals("否")) {
            tv_yes.setSelected(false);
            tv_no.setSelected(true);
        } else {
            tv_yes.setSelected(false);
            tv_no.setSelected(false);
        }
        // INVISIBLE, unlike GONE, keeps the previous button's space on the first page.
        if (position == 0) {
            tv_top.setVisibility(View.INVISIBLE);
        } else {
            tv_top.setVisibility(View.VISIBLE);
        }

        // With 5 questions, index 4 shows "5" and the submit label, while indices 0 to 3 show the
        // next-question label.
        if (position == list.size() - 1) {
            tv_next.setText("提交");
        } else {
            tv_next.setText("下一题");
        }
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1001;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1002;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1003;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1004;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        // The page view itself serves as the page key, and both isViewFromObject and destroyItem
        // rely on that identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
