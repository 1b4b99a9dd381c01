/*
 * Shows local recording files in a ListView: each row has the file name, its size, a creation time
 * from VoiceTable and an upload-state badge. It does no work on the files itself. Play, upload,
 * re-upload and delete taps are posted to the Handler with the File in message.obj and code 1001,
 * 1002, 1004 or 1003, and the owner of the handler acts on them. The list is held by reference, so
 * changes the owner makes appear after notifyDataSetChanged.
 */
package com.xy.ytt.mvp.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.db.VoiceTable;
import com.xy.ytt.utils.Utils;

import java.io.File;
import java.util.List;

public class LocalVoiceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given rather than copied; getCount and getView read it on every call.
     */
    private List<File> list;
    private Handler handler;

    public LocalVoiceAdapter(Context context, List<File> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return placeholders; rows reach their data through list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when convertView is null, and its child views are cached in the
        // tag. Reused rows keep the previous row's texts and colours, which is why both branches
        // of the upload check below set every styled field.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_devicevoice, null);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.ll_play = (LinearLayout) convertView.findViewById(R.id.ll_play);
            viewHolder.tv_long = (TextView) convertView.findViewById(R.id.tv_long);
            viewHolder.tv_create = (TextView) convertView.findViewById(R.id.tv_create);
            viewHolder.tv_update = (TextView) convertView.findViewById(R.id.tv_update);
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        File file = list.get(position);
        String fileName = file.getName();
        viewHolder.tv_name.setText(fileName);
        // The row shows file.length(), a byte count, turned into display text.
        viewHolder.tv_long.setText(Utils.formetFileSize(file.length()));
        viewHolder.tv_create.setText(VoiceTable.getInstance().queryTime(fileName));
        // The upload flag is read from VoiceTable by file name. Only the exact value "0" counts as
        // not uploaded; anything else, including null, takes the uploaded branch.
        if ("0".equals(VoiceTable.getInstance().queryUpload(fileName))) {
            viewHolder.tv_status.setText("未上传");
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_ABADB1));
            viewHolder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.voice_no));

            viewHolder.tv_update.setText("上传");
            viewHolder.tv_update.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tv_update.setBackground(context.getResources().getDrawable(R.drawable.login_yes));
        } else {
            viewHolder.tv_status.setText("已上传");
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_theme));
            viewHolder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.voice_yes));

            viewHolder.tv_update.setText("上传");
            viewHolder.tv_update.setTextColor(context.getResources().getColor(R.color.color_ABADB1));
            viewHolder.tv_update.setBackground(context.getResources().getDrawable(R.drawable.f5_14));
        }

        // Listeners are replaced on every getView call, so a recycled row posts the File for its
        // current position, not an earlier one.
        viewHolder.ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1001;
                message.obj = file;
                handler.sendMessage(message);
            }
        });

        // The upload button chooses at click time between 1002 (first upload) and 1004 (re-upload)
        // by reading the badge text set above, not by asking VoiceTable again.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalViewHolder.tv_status.getText().equals("未上传")) {
                    Message message = new Message();
                    message.what = 1002;
                    message.obj = file;
                    handler.sendMessage(message);
                }
                if (finalViewHolder.tv_status.getText().equals("已上传")) {
                    Message message = new Message();
                    message.what = 1004;
                    message.obj = file;
                    handler.sendMessage(message);
                }
            }
        });

        // Delete always posts 1003; the receiver decides whether to ask for confirmation first.
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1003;
                message.obj = file;
                handler.sendMessage(message);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView tv_status;
        TextView tv_name;
        LinearLayout ll_play;
        TextView tv_long;
        TextView tv_create;
        TextView tv_update;
        TextView tv_delete;
    }
}
