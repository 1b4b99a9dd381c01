/*
 * Binds GroupBean logos, names and check marks into recycled list cells. The adapter only reads
 * isChoose. The host flips it on taps and calls notifyDataSetChanged to redraw, and it collects
 * the checked groups from its own list.
 */
package com.xy.ytt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.mvp.groupdetails.GroupBean;

import java.util.List;

/**
 * My groups as alert-range choices: logo, name and a check mark from GroupBean.isChoose ("1"
 * checked). The host toggles isChoose on row taps.
 */
public class SelectRangesAdapter extends BaseAdapter {
    private Context context;
    private List<GroupBean> list;

    public SelectRangesAdapter(Context context, List<GroupBean> list) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_selectranges, null);
            holder.img_choose = (ImageView) view.findViewById(R.id.img_choose);
            holder.img_logo = (ImageView) view.findViewById(R.id.img_logo);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GroupBean bean = list.get(position);
        // Glide falls back to R.drawable.logo when LOGO fails to load.
        Glide.with(context).load(bean.getLOGO()).error(R.drawable.logo).into(holder.img_logo);
        holder.tv_name.setText(bean.getNAME());
        // Equals is called on getIsChoose(), so it must be non-null. "1" draws level_c1 and any
        // other value draws level_nochoose, redrawn on every bind.
        holder.img_choose.setImageResource(bean.getIsChoose().equals("1") ? R.drawable.level_c1 : R.drawable.level_nochoose);
        return view;
    }

    class ViewHolder {
        ImageView img_choose, img_logo;
        TextView tv_name;
    }
}
