/*
 * Shows online recording records (VoiceBean) in a ListView with name, creation time and a
 * downloaded badge, and forwards row taps to a Handler. It posts the row position in arg1, code
 * 1001 for details and 1002 for delete, rather than an object, so the receiver must index into the
 * same list it passed in. A record counts as downloaded when VoiceTable returns a non-empty file
 * for its REMARK.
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

import java.util.List;

public class OnLineVoiceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; positions posted to the handler index into this same list.
     */
    private List<VoiceBean> list;
    private Handler handler;
    public String type="";
    public String from;

    public OnLineVoiceAdapter(Context context, List<VoiceBean> list, Handler handler) {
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated once and its child views cached in the tag; both badge branches below
        // set text, colour and background so a reused row keeps nothing from its previous record.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_onlinevoice, null);
            viewHolder.ll_details = (LinearLayout) convertView.findViewById(R.id.ll_details);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_create = (TextView) convertView.findViewById(R.id.tv_create);
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        VoiceBean voiceBean = list.get(position);
        // REMARK is both the shown name and the VoiceTable key. LocalVoiceFragment saves the file
        // name as REMARK, so a record matches a local file by that name.
        viewHolder.tv_name.setText(voiceBean.getREMARK());
        viewHolder.tv_create.setText(voiceBean.getCREATE_TIME());
        // An empty result from queryFile, as judged by Utils.isEmpty, gives the not-downloaded
        // badge; any other result gives the downloaded one.
        if (Utils.isEmpty(VoiceTable.getInstance().queryFile(voiceBean.getREMARK()))) {
            viewHolder.tv_status.setText("未下载");
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_ABADB1));
            viewHolder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.voice_no));
        } else {
            viewHolder.tv_status.setText("已下载");
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_theme));
            viewHolder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.voice_yes));
        }

        viewHolder.ll_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1001;
                // position is captured when the row is bound; because listeners are replaced on
                // every call, a recycled row posts its current index.
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });

        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1002;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        LinearLayout ll_details;
        TextView tv_status;
        TextView tv_name;
        TextView tv_create;
        TextView tv_delete;
    }
}
