package com.xy.ytt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.ytt.R;

import java.util.List;

/**
 * One column of the province/city/area picker. The row at pos (set by the dialog) is drawn in the
 * theme colour on a white background, the others in the text colour on grey.
 */
public class AreaAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Index of the selected row.
     */
    public int pos = 0;

    public AreaAdapter(Context context, List<String> list) {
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
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_area, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(list.get(position));
        if (position == pos) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_theme));
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.color_text));
            view.setBackgroundColor(context.getResources().getColor(R.color.color_f5));
        }
        return view;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
