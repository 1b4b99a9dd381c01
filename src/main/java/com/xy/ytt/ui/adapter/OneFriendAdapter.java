/*
 * Binds UserBean avatars and names into recycled list cells. The row layout is a field, so
 * subclasses can reuse this binding by passing their own layout through the protected constructor.
 * The public constructor uses item_onefriend. Taps are left to the host's item click handling.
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
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.ui.bean.UserBean;

import java.util.List;

/**
 * Friend rows (avatar and name) to share a case with; the host handles row taps.
 */
public class OneFriendAdapter extends BaseAdapter {
    private Context context;
    private List<UserBean> list;
    /**
     * The layout id inflated for each new cell. getView looks up img_head and tv_name in it, so
     * any layout passed in must contain both ids.
     */
    private int layout;

    public OneFriendAdapter(Context context, List<UserBean> list) {
        // Delegates to the protected constructor with the default row layout.
        this(context, list, R.layout.item_onefriend);
    }

    /**
     * For SelectFriendsAdapter: the same binding in another row layout with img_head and tv_name.
     */
    protected OneFriendAdapter(Context context, List<UserBean> list, int layout) {
        this.context = context;
        this.list = list;
        // Stored once here; every cell this adapter inflates uses the same layout.
        this.layout = layout;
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
            // Inflating with a null parent means the root's layout_* attributes are not applied to
            // the cell.
            view = LayoutInflater.from(context).inflate(layout, null);
            holder.img_head = (ImageView) view.findViewById(R.id.img_head);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        UserBean bean = list.get(position);
        // The load falls back to AppConfig.HEAD when HEAD fails. A recycled cell's new request
        // replaces the old one.
        Glide.with(context).load(bean.getHEAD()).error(AppConfig.HEAD).into(holder.img_head);
        holder.tv_name.setText(bean.getNAME());
        return view;
    }

    class ViewHolder {
        ImageView img_head;
        TextView tv_name;
    }
}
