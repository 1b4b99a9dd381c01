/*
 * Shows goods as single text labels, styling each one by whether its IsChoose value equals "0".
 * The list is held by reference, so the caller's changes appear once the adapter is notified.
 */
package com.xy.ytt.mvp.gooddetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.mvp.choosegoods.GoodsBean;

import java.util.List;

public class GoodsDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsBean> list;

    public GoodsDetailsAdapter(Context context, List<GoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count comes straight from the held list, which must not be null.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is supplied; the ViewHolder stored as the
        // tag avoids repeating findViewById on reused rows.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_goodsdetails, null);
            viewHolder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }
        viewHolder.tv_name.setText(list.get(position).getNAME());
        // "0" gets the default background and text colour, and any other value gets the orange
        // style; both branches set both properties, so a recycled row never keeps the previous
        // item's look.
        if (list.get(position).getIsChoose().equals("0")) {
            viewHolder.tv_name.setBackground(context.getDrawable(R.drawable.ab_25));
            viewHolder.tv_name.setTextColor(context.getColor(R.color.color_text));
        } else {
            viewHolder.tv_name.setBackground(context.getDrawable(R.drawable.orange_25));
            viewHolder.tv_name.setTextColor(context.getColor(R.color.color_orange));
        }

        return v;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
