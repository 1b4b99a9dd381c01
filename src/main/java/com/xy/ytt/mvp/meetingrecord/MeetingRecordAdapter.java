/*
 * Renders each record as a row that shows its time, author name and details text. It reads the
 * caller's list directly, so the caller changes that list and then calls notifyDataSetChanged.
 * Long-pressing the details copies them to the clipboard.
 */
package com.xy.ytt.mvp.meetingrecord;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.List;

public class MeetingRecordAdapter extends BaseAdapter {
    private Context              context;
    /**
     * The constructor stores this reference as given, so the activity's later clear and addAll
     * calls are what the adapter shows.
     */
    private List<MeetingRecordBean> list;

    public MeetingRecordAdapter(Context context, List<MeetingRecordBean> list) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Inflates a row and caches its three text views in a holder only when there is no
        // recycled view to reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_meetingrecord,null);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_details = view.findViewById(R.id.tv_details);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        final MeetingRecordBean bean = list.get(i);
        // The getters return "" instead of null, so setText always receives a string.
        holder.tv_time.setText(Utils.gethhmm(bean.getCREATE_TIME()));
        holder.tv_name.setText(bean.getNAME());
        holder.tv_details.setText(bean.getDETAILS());
        // Long press copies the record text to the clipboard
        holder.tv_details.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(holder.tv_details.getText());
                ToastUtils.toast("复制成功");
                return false;
            }
        });
        return view;
    }

    /**
     * Caches the row's views in the tag to avoid repeated findViewById lookups.
     */
    class ViewHolder {
        TextView tv_time;
        TextView tv_name;
        TextView tv_details;
    }
}
