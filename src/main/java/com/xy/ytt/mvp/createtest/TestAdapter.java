/*
 * Renders each question of the shared list as a swipeable row and turns taps into Handler messages
 * instead of calling the activity directly. A delete tap sends what 1001 and a title tap sends
 * what 1002. Both carry the row position in arg1, so the receiver looks the row up in its own
 * reference to the same list.
 */
package com.xy.ytt.mvp.createtest;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.view.swiplayout.SwipeLayout;

import java.util.List;

public class TestAdapter extends BaseAdapter {

    private Context context;
    private List<TestBean> list;
    private Handler handler;

    public TestAdapter(Context context, List<TestBean> list, Handler handler) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated once and reused; the holder saves repeated findViewById calls on
        // recycled views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_test, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.swipelayout = (SwipeLayout) convertView.findViewById(R.id.swipelayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TestBean testBean = list.get(position);
        // The marker in TITLE is replaced with the answer in parentheses: TITLE "Dose is
        // |==yitiantian==| mg", ANSWER "5" and position 0 give "1、Dose is (5) mg".
        holder.tv_title.setText((position + 1) + "、" + testBean.getTITLE().replace("|==yitiantian==|", "(" + testBean.getANSWER() + ")"));
        final ViewHolder finalHolder = holder;
        // Listeners are set on every call so a recycled row reports its current position, not the
        // one it was first built for.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the revealed delete menu before posting the request.
                finalHolder.swipelayout.closeDeleteMenu();
                Message message = new Message();
                message.what = 1001;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1002;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        return convertView;
    }

    class ViewHolder {
        SwipeLayout swipelayout;
        TextView tv_title, tv_delete;
    }
}
