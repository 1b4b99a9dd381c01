package com.xy.ytt.mvp.messagelist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xy.ytt.R;
import com.xy.ytt.mvp.message.MessageBean;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.view.swiplayout.SwipeLayout;

import java.util.List;

/**
 * System message rows: title, time and content, with a red dot until IF_READ is "0" (read). A tap
 * on the row sends 1001, a tap on the swiped-in delete button sends 1002; both with arg1 =
 * position.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    private Context context;
    private List<MessageBean> list;
    private Handler handler;

    public MessageListAdapter(Context context, List<MessageBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_messagelist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MessageBean bean = list.get(position);
        holder.tv_title.setText(Utils.isEmpty(bean.getTITLE()) ? "系统消息" : bean.getTITLE());
        holder.tv_time.setText(Utils.noSS(bean.getCREATE_TIME()));
        holder.tv_content.setText(bean.getCONTENT());
        holder.img_red.setVisibility("0".equals(bean.getIF_READ()) ? View.INVISIBLE : View.VISIBLE);
        // A recycled row must not stay swiped open.
        holder.swipelayout.closeDeleteMenu();
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1001;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipelayout.closeDeleteMenu();
                Message msg = new Message();
                msg.what = 1002;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipelayout;
        LinearLayout ll_content;
        ImageView img_red;
        TextView tv_title, tv_time, tv_content, tv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            swipelayout = itemView.findViewById(R.id.swipelayout);
            ll_content = itemView.findViewById(R.id.ll_content);
            img_red = itemView.findViewById(R.id.img_red);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
