/*
 * Fills a BaseAdapter-backed list of case-record rows from a list of CaseRecordBean, inflating one
 * item layout per row and reusing it through a ViewHolder kept in the view's tag. getView splits
 * the diagnose time into a year label and a month-day label, maps the TYPE code to a Chinese visit
 * label, and picks which record number to show. It also fills a three-column image grid from the
 * bean's file URLs. Tapping a row posts message 1001 carrying that row's bean to the handler
 * passed in, so the handler's owner decides what the tap does.
 */
package com.xy.ytt.mvp.casedetails;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xy.ytt.R;
import com.xy.ytt.ui.adapter.ImageAdapter;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CaseRecordAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: getCount and getView read the caller's list, so the caller
     * changes its contents and then calls notifyDataSetChanged.
     */
    private List<CaseRecordBean> list;
    private Context context;
    /**
     * Receives the row-tap messages, so it must be non-null before any row is tapped.
     */
    private Handler handler;


    public CaseRecordAdapter(Context context, List<CaseRecordBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_recorddetails, null);
            viewHolder = new ViewHolder();
            viewHolder.recyclerView = view.findViewById(R.id.recyclerView);
            viewHolder.tv_year = view.findViewById(R.id.tv_year);
            viewHolder.tv_day = view.findViewById(R.id.tv_day);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);
            viewHolder.tv_type = view.findViewById(R.id.tv_type);
            viewHolder.tv_num = view.findViewById(R.id.tv_num);
            viewHolder.tv_numtype = view.findViewById(R.id.tv_numtype);
            viewHolder.tv_details = view.findViewById(R.id.tv_details);
            // The holder is stored in the view's tag so that a recycled view skips the
            // findViewById lookups and takes the else branch.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        CaseRecordBean bean = list.get(i);
        // getDIAGNOSE_TIME turns null into an empty string, so the splits below never receive
        // null.
        String time = bean.getDIAGNOSE_TIME();
        if (!Utils.isEmpty(time)) {
            // Expects a "YYYY-MM-DD" date part, optionally followed by a space and a clock time;
            // the date part must split on '-' into three pieces, giving YYYY for tv_year and MM-DD
            // for tv_day.
            String[] strings = time.split(" ");
            String[] strings2 = strings[0].split("-");
            viewHolder.tv_year.setText(strings2[0]);
            viewHolder.tv_day.setText(strings2[1] + "-" + strings2[2]);
            if (strings.length > 1) {
                viewHolder.tv_time.setText(strings[1]);
            } else {
                viewHolder.tv_time.setText("");
            }
            // The clock time is still written, but the view is hidden on this branch; the
            // empty-time branch leaves its visibility unchanged.
            viewHolder.tv_time.setVisibility(View.GONE);
        } else {
            // Cleared so that a recycled row does not keep the previous record's date.
            viewHolder.tv_year.setText("");
            viewHolder.tv_day.setText("");
            viewHolder.tv_time.setText("");
        }
        // Codes outside '0'–'8' keep this raw value, and the switch overwrites it for known codes;
        // getTYPE returns "" for null, which keeps the string switch from throwing.
        viewHolder.tv_type.setText(bean.getTYPE());
        switch (bean.getTYPE()) {
            // '0' shows no label; '1' to '8' map in order to outpatient, inpatient, discharge,
            // examination, lab test, consultation, treatment and follow-up.
            case "0":
                viewHolder.tv_type.setText("");
                break;
            case "1":
                viewHolder.tv_type.setText("门诊");
                break;
            case "2":
                viewHolder.tv_type.setText("住院");
                break;
            case "3":
                viewHolder.tv_type.setText("出院");
                break;
            case "4":
                viewHolder.tv_type.setText("检查");
                break;
            case "5":
                viewHolder.tv_type.setText("化验");
                break;
            case "6":
                viewHolder.tv_type.setText("会诊");
                break;
            case "7":
                viewHolder.tv_type.setText("治疗");
                break;
            case "8":
                viewHolder.tv_type.setText("复查");
                break;
        }

        // The consulting number wins when both numbers are set, and the hospitalization number
        // shows only when it is empty; with neither, both texts are cleared for recycled rows.
        if (!Utils.isEmpty(bean.getCONSULTING_NO())) {
            viewHolder.tv_numtype.setText("门诊号");
            viewHolder.tv_num.setText(bean.getCONSULTING_NO());
        } else {
            if (!Utils.isEmpty(bean.getHOSPITALIZATION_NO())) {
                viewHolder.tv_numtype.setText("住院号");
                viewHolder.tv_num.setText(bean.getHOSPITALIZATION_NO());
            } else {
                viewHolder.tv_numtype.setText("");
                viewHolder.tv_num.setText("");
            }
        }
        // Visibility is set on both branches so that a recycled row never inherits the previous
        // row's state.
        if (Utils.isEmpty(bean.getDETAIL())) {
            viewHolder.tv_details.setVisibility(View.GONE);
        } else {
            viewHolder.tv_details.setVisibility(View.VISIBLE);
            viewHolder.tv_details.setText(bean.getDETAIL());
        }
        // getIMAGES gives an empty list for null, so a record without files produces an empty
        // grid.
        List<String> flist = new ArrayList<>();
        for (int j = 0; j < bean.getIMAGES().size(); j++) {
            flist.add(bean.getIMAGES().get(j).getFILES_URL());
        }
        // A fresh three-column manager and ImageAdapter are built on every bind, which replaces
        // whatever the recycled row's grid showed.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        viewHolder.recyclerView.setLayoutManager(manager);
        ImageAdapter adapter = new ImageAdapter(context, flist);

        viewHolder.recyclerView.setAdapter(adapter);
        // Re-set on every bind so that a recycled view reports the bean of its current position,
        // not the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 1001;
                message.obj = bean;
                handler.sendMessage(message);
            }
        });
        return view;
    }

    /**
     * Caches one inflated row's child views and is created once per inflated view.
     */
    class ViewHolder {
        TextView tv_day, tv_year, tv_time, tv_num, tv_type, tv_details, tv_numtype;
        RecyclerView recyclerView;

    }
}
