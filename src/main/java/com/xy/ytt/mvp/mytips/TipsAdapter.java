/*
 * Fills list rows with tag names and highlights the tag whose id equals tipsId in white on a theme
 * background, drawing the others in grey on a plain background. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.xy.ytt.mvp.mytips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.ytt.R;

import java.util.List;

//标签
public class TipsAdapter extends BaseAdapter {
    private Context context;
    private List<TipsBean> list;
    /**
     * Must be set before the first getView call, since equals is called on it.
     */
    public String tipsId;

    public TipsAdapter(Context context, List<TipsBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and given its holder only when no recycled view is passed in;
        // otherwise the holder is read back from the tag.
        if (v == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_tips, null);
            holder.tv_tip = v.findViewById(R.id.tv_tip);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        //处理适配器
        TipsBean bean = list.get(position);
        holder.tv_tip.setText(bean.getFLAGS_NAME());
        // Each branch sets both the color and the background, so a recycled row never keeps an old
        // highlight.
        if (tipsId.equals(bean.getFLAGS_ID())) {
            //选中情况
            holder.tv_tip.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_tip.setBackgroundResource(R.drawable.theme_14);
        } else {
            holder.tv_tip.setTextColor(context.getResources().getColor(R.color.color_ABADB1));
            holder.tv_tip.setBackgroundResource(R.drawable.ab_14);
        }
        return v;
    }

    class ViewHolder {
        TextView tv_tip;
    }
}
