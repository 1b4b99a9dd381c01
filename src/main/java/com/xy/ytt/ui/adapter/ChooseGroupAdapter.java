/*
 * Feeds a list view one text row per GroupBean, showing its NAME. Cells are recycled through a
 * holder kept in the view's tag. The adapter handles no taps itself: the host reads the tapped
 * bean through getItem or its own list at the same index.
 */
package com.xy.ytt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.mvp.groupdetails.GroupBean;

import java.util.List;

/**
 * Group names for the bottom-sheet group picker; the dialog reports the tapped row.
 */
public class ChooseGroupAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is shared with the caller. getCount and getView read it live, so the caller must
     * call notifyDataSetChanged after changing it.
     */
    private List<GroupBean> list;

    public ChooseGroupAdapter(Context context, List<GroupBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflation and the tv_name lookup happen only for a new cell. A recycled cell reuses the
        // holder found in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_choosegroup, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(list.get(position).getNAME());
        return view;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
