/*
 * Collects the fields of a new consultation (start time, name, remarks and up to nine images) and
 * submits them through CreateMeetingPresenter. Taps arrive in onViewClicked: the time row opens a
 * date-time picker, and the name and remark rows open EditActivity, whose text comes back in
 * onActivityResult. The confirm button validates with setData and then builds the request map.
 * Image choosing and uploading are handled by the presenter, which sends the shown URLs and their
 * file ids back through setList. A successful save opens a result screen, and when that screen
 * returns, this activity closes.
 */
package com.xy.ytt.mvp.createmeating;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.adapter.AddImageAdapter;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.utils.time.OnDismissListener;
import com.xy.ytt.utils.time.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateMeetingActivity extends BaseActivity<CreateMeetingPresenter> implements CreateMeetingView{

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_remake)
    TextView tvRemake;
    @BindView(R.id.ll_remake)
    LinearLayout llRemake;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private AddImageAdapter adapter;
    private List<String> list = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private String id,gid,userIds;//主单id，集团id，用户id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createmeeting, "");
        // Binding must come after setContentView, because the binder looks the views up in the
        // window's decor view and fails on any required one that is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected CreateMeetingPresenter createPresenter() {
        return new CreateMeetingPresenter(this,this);
    }

    @Override
    protected void initView() {
        // These three extras are sent unchanged as CASES_ID, MDG_ID and DOCTORS when the meeting
        // is saved.
        id = getIntent().getStringExtra("id");
        gid = getIntent().getStringExtra("gid");
        userIds = getIntent().getStringExtra("ids");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the presenter's handler, so taps inside the grid arrive as messages
        // that the presenter handles, not as calls into this activity.
        adapter = new AddImageAdapter(context, list, presenter.handler,9);
        recyclerView.setAdapter(adapter);
        //----------选择时间控件---------
        //时间选择器
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, Utils.getNowYear(), Utils.getNowYear()+5);
        // The picker offers years from Utils.getNowYear() through five years after it.
        timePickerView.setCancelable(true);

        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // time is stored before it is checked, so a rejected past pick still replaces it
                // while tvTime keeps the older text. setData checks time again, which blocks that
                // case and also a pick that has become past while the form stayed open.
                time = date.getTime();
                //判断日期是否合法
                if (time < new Date().getTime()) {
                    ToastUtils.toast("开始时间不能早于当前时间");
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String times = format.format(date);
                    tvTime.setText(times);
                }
            }
        });
        timePickerView.setOnDismissListener(onDismissListener);
    }
    @Override
    public void startLoading(String text) {
        loadingDialog.setTitle(text);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }
    /**
     * Millisecond timestamp of the last picked date, 0 until the first pick and read again by
     * setData.
     */
    private long time; //时间
    private TimePickerView timePickerView; //日期选择器
    //选择日期框消失
    OnDismissListener onDismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(Object o) {
            //设置日期后，把状态栏设置回来
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    };
    @OnClick({R.id.ll_time, R.id.ll_name, R.id.ll_remake, R.id.tv_sure})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_time:
                //设置点击日期框后，状态栏颜色变成透明
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // Half-transparent black with the light status bar flag cleared, until
                // onDismissListener restores white and the flag.
                window.setStatusBarColor(Color.parseColor("#80000000"));
                timePickerView.show();
                break;
            case R.id.ll_name:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "会诊名称");
                intent.putExtra("content", tvName.getText().toString());
                // Request code 1001 is also used by the presenter for the success screen, and
                // onActivityResult tells the two apart by result code.
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_remake:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "备注");
                intent.putExtra("content", tvRemake.getText().toString());
                startActivityForResult(intent, 1002);
                break;
            case R.id.tv_sure:
                // setData shows its own toast and returns false on the first failing check, so
                // nothing is sent and no loading dialog appears.
                if (setData()) {
                    startLoading("创建中");
                    Map<String, String> params = new HashMap<>();
                    params.put("CASES_ID", id);
                    params.put("MDG_ID", gid);
                    params.put("DOCTOR_ID", userId);
                    // IMAGES is left out entirely when no image has been uploaded. The loop adds a
                    // comma after every id and the last one is cut off: ids a and b give "a,b,"
                    // and then "a,b".
                    if (ids.size() > 0) {
                        String sb = "";
                        for (int i = 0; i < ids.size(); i++) {
                            sb += ids.get(i) + ",";
                        }
                        params.put("IMAGES", sb.substring(0, sb.length() - 1));
                    }
                    params.put("DETAILS", tvRemake.getText().toString());
                    // tvTime holds yyyy-MM-dd HH:mm text from the picker, so appending :00
                    // supplies the seconds.
                    params.put("BEGIN_TIME", tvTime.getText().toString()+":00");//年月日时分秒
                    params.put("TITLE", tvName.getText().toString());
                    params.put("DOCTORS", userIds);
                    // The loading dialog opened above is closed by the presenter in both its
                    // success and failure callbacks.
                    presenter.consultationSave(params);
                }
                break;
        }
    }

    /**
     * Checks run in this order: time text, name text, then time against now. Remarks and images
     * are optional.
     */
    private boolean setData() {
        if (Utils.isEmpty(tvTime)){
            ToastUtils.toast("请选择会诊时间");
            return false;
        }
        if (Utils.isEmpty(tvName)){
            ToastUtils.toast("请输入会诊名称");
            return false;
        }
        if (time < new Date().getTime()) {
            ToastUtils.toast("开始时间不能早于当前时间");
            return false;
        }
        return true;
    }

    @Override
    public void setList(List<String> list, List<String> ids) {
        // Both lists are refilled in place rather than replaced, which keeps the same list object
        // that was handed to the adapter. list and ids stay index-aligned as the presenter sends
        // them.
        this.list.clear();
        this.list.addAll(list);
        this.ids.clear();
        this.ids.addAll(ids);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode,  int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditActivity results are routed by request code to the name or remark row.
        if (resultCode == AppConfig.EDIT_RESULT) {
            String result = data.getStringExtra("result");
            switch (requestCode){
                case 1001:
                    tvName.setText(result);
                    break;
                case 1002:
                    tvRemake.setText(result);
                    break;
            }
        }

        // The success screen started by the presenter with request 1001 reports 1001, and this
        // activity then passes 1001 to its own caller and closes.
        if (resultCode == 1001 && requestCode == 1001) {
            setResult(1001);
            finish();
        }
    }
}
