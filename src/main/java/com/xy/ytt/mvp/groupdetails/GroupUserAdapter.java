/*
 * Shows at most the first six members of a group in a RecyclerView. Each row shows a head image
 * loaded by Glide, falling back to AppConfig.HEAD on error, and the member's name. The name is
 * drawn in the theme colour when the member's DOCTOR_ID equals createUser. The constructor keeps
 * the caller's list reference.
 */
package com.xy.ytt.mvp.groupdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.ui.bean.UserBean;

import java.util.List;

public class GroupUserAdapter extends RecyclerView.Adapter<GroupUserAdapter.ViewHolder> {

    private Context context;
    private List<UserBean> list;
    /**
     * Set by the caller before binding; if it is null, no member matches and every name uses the
     * text colour.
     */
    public String createUser;

    public GroupUserAdapter(Context context, List<UserBean> list) {
        this.context=context;
        this.list=list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_groupuser, null);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getHEAD()).error(AppConfig.HEAD).into(holder.img_head);
        // The name is set as a hint, not as text, so its colour has to be changed through
        // setHintTextColor.
        holder.tv_name.setHint(list.get(position).getNAME());
        // Both branches set a colour because holders are recycled, and without the else branch a
        // reused row would keep the theme colour.
        if (list.get(position).getDOCTOR_ID().equals(createUser)){
            holder.tv_name.setHintTextColor(context.getResources().getColor(R.color.color_theme));
        }else {
            holder.tv_name.setHintTextColor(context.getResources().getColor(R.color.color_text));
        }
    }
    @Override
    public int getItemCount() {
        // show at most six members
        if (list.size()<6){
            return list.size();
        }else {
            return 6;
        }
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_head;
        TextView tv_name;
        public ViewHolder(View itemView) {
            super(itemView);
            img_head=itemView.findViewById(R.id.img_head);
            tv_name=itemView.findViewById(R.id.tv_name);
        }
    }
}
