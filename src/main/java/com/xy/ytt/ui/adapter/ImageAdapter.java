/*
 * Shows each URL of a string list as a grid cell through Glide, using logo as the error image. A
 * tap builds an intent for ShowPictureActivity that carries the full list and the tapped index, so
 * the viewer can page through all the images. WarningAdapter creates one of these for each alert's
 * images.
 */
package com.xy.ytt.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.ui.activity.ShowPictureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only grid of image URLs. A tap opens ShowPictureActivity on the tapped image, with the
 * whole list as "list" and the index as "pos".
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private Context context;
    private List<String> list;

    public ImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide falls back to R.drawable.logo when the URL cannot be loaded.
        Glide.with(context).load(list.get(position)).error(R.drawable.logo).into(holder.img_image);
        holder.img_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                // The List field may be of any type, but putStringArrayListExtra needs an
                // ArrayList, so a copy is made at tap time.
                intent.putStringArrayListExtra("list", new ArrayList<>(list));
                // pos is the position bound into this listener. For example, tapping the third
                // image sends pos 2 along with all of the URLs.
                intent.putExtra("pos", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_image;

        public ViewHolder(View itemView) {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
        }
    }
}
