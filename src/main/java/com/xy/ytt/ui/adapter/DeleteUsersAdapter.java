/*
 * Binds group members into recycled list cells: avatar, name, an optional check mark and an
 * optional leader label. type and createUser are public fields that the host sets and then
 * refreshes the view. Every bind recomputes both the check mark's and the label's visibility, so a
 * recycled cell never keeps the look of its previous row. The host owns both the list and each
 * bean's choose value.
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
 * Group members. While type is "1" (delete mode) each row shows its check mark from
 * UserBean.choose; the member whose id is createUser is marked 组长.
 */
public class DeleteUsersAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is held by reference; the host's changes to it show after notifyDataSetChanged.
     */
    private List<UserBean> list;
    /**
     * "1" shows the check marks (delete mode), anything else hides them.
     */
    public String type = "0";
    /**
     * DOCTOR_ID of the group creator, labelled 组长.
     */
    public String createUser = "";

    public DeleteUsersAdapter(Context context, List<UserBean> list) {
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
        // A new cell is inflated, and its four views are looked up, only when no recycled cell is
        // offered.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_deleteusers, null);
            holder.img_head = (ImageView) view.findViewById(R.id.img_head);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.img_choose = (ImageView) view.findViewById(R.id.img_choose);
            holder.tv_leader = (TextView) view.findViewById(R.id.tv_leader);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        UserBean bean = list.get(position);
        Glide.with(context).load(bean.getHEAD()).error(AppConfig.HEAD).into(holder.img_head);
        holder.tv_name.setText(bean.getNAME());
        // type is compared with "1".equals, so any other value hides the marks.
        if ("1".equals(type)) {
            holder.img_choose.setVisibility(View.VISIBLE);
            // equals is called on getChoose(), so each bean must carry a non-null choose. "1"
            // draws level_c1 and any other value draws level_nochoose.
            holder.img_choose.setImageResource(bean.getChoose().equals("1") ? R.drawable.level_c1 : R.drawable.level_nochoose);
        } else {
            holder.img_choose.setVisibility(View.GONE);
        }
        // equals is called on DOCTOR_ID, so it must be non-null. The label is shown only on the
        // row whose DOCTOR_ID matches createUser.
        holder.tv_leader.setVisibility(bean.getDOCTOR_ID().equals(createUser) ? View.VISIBLE : View.GONE);
        return view;
    }

    class ViewHolder {
        ImageView img_head;
        TextView tv_name;
        ImageView img_choose;
        TextView tv_leader;
    }
}
