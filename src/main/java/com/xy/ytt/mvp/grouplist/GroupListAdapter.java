/*
 * Binds GroupBean rows for a RecyclerView that shares its list and Handler with GroupListFragment.
 * The adapter only reads the list; the fragment replaces the contents and calls
 * notifyDataSetChanged. Each bind loads the logo with Glide, picks the member count, and looks up
 * unread messages in MessageTable for the red dot. A tap is passed back to the fragment as a
 * Handler message rather than handled here.
 */
package com.xy.ytt.mvp.grouplist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.utils.Utils;

import java.util.List;

/**
 * Group rows: logo, name, certified badge (IS_CERTIFY not "0"), member count and brief, with a red
 * dot while MessageTable holds unread messages for the group. A row tap sends 1001 with arg1 =
 * position.
 */
public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ViewHolder> {
    private Context context;
    private List<GroupBean> list;
    private Handler handler;

    /**
     * The list reference is stored, not copied, so later clear/addAll calls on the fragment's list
     * show up here after a notify.
     */
    public GroupListAdapter(Context context, List<GroupBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grouplist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GroupBean bean = list.get(position);
        // If the load fails, the app logo drawable is shown instead.
        Glide.with(context).load(bean.getLOGO()).error(R.drawable.logo).into(holder.img_logo);
        holder.tv_name.setText(bean.getNAME());
        // "0".equals tolerates a null IS_CERTIFY: null or any value other than "0" shows the
        // badge.
        holder.img_official.setVisibility("0".equals(bean.getIS_CERTIFY()) ? View.GONE : View.VISIBLE);
        // count_doctor wins when non-empty: count_doctor "" and MEMBER_COUNT "12" gives "12人", and
        // both empty gives an empty text.
        String count = Utils.isEmpty(bean.getCount_doctor()) ? bean.getMEMBER_COUNT() : bean.getCount_doctor();
        holder.tv_count.setText(Utils.isEmpty(count) ? "" : count + "人");
        holder.tv_brief.setText(bean.getBRIEF());
        // Every bind queries MessageTable for this group, so a notifyDataSetChanged is enough to
        // refresh the dots. INVISIBLE keeps the dot's space in the layout.
        boolean unread = MessageTable.getInstance().queryGroup(bean.getMDG_ID()).size() > 0;
        holder.img_red.setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1001;
                // arg1 carries the adapter position passed to this bind; the fragment's handler
                // uses it to index the same list.
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per holder so binds only set their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_logo, img_official, img_red;
        TextView tv_name, tv_count, tv_brief;

        public ViewHolder(View itemView) {
            super(itemView);
            img_logo = itemView.findViewById(R.id.img_logo);
            img_official = itemView.findViewById(R.id.img_official);
            img_red = itemView.findViewById(R.id.img_red);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_brief = itemView.findViewById(R.id.tv_brief);
        }
    }
}
