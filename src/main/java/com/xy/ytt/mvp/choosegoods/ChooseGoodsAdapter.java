/*
 * RecyclerView adapter that shows one image per FileBean, loading each file's URL with Glide into
 * the item_goods layout. It keeps the given list by reference and reads its size and items
 * directly, so the list must not be null.
 */
package com.xy.ytt.mvp.choosegoods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.ui.bean.FileBean;

import java.util.List;

public class ChooseGoodsAdapter extends RecyclerView.Adapter<ChooseGoodsAdapter.ViewHolder> {

    private Context context;
    private List<FileBean> list;

    public ChooseGoodsAdapter(Context context, List<FileBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing a null parent means the layout_ attributes on the root of item_goods are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FileBean fileBean = list.get(position);
        // If the URL is missing or fails to load, Glide shows the app logo instead.
        Glide.with(context).load(fileBean.getFILES_URL()).error(context.getResources().getDrawable(R.drawable.logo)).into(holder.img_good);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_good;

        public ViewHolder(View itemView) {
            super(itemView);
            img_good = itemView.findViewById(R.id.img_good);
        }
    }
}
