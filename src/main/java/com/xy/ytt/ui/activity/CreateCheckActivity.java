/*
 * Form screen that creates a check from a name, a start time and an end time, then submits it
 * through the inner presenter. The name is edited on EditActivity and returned through
 * onActivityResult. Both times come from year-to-minute pickers, and while a picker is open the
 * status bar is dimmed, with the shared dismiss listener restoring it. checkMap validates the form
 * before submission, and a successful save opens CreateCheckSuccessActivity for a result. When
 * that screen returns result 1001, this screen passes the same code back to its caller and
 * finishes.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.CheckBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.utils.time.OnDismissListener;
import com.xy.ytt.utils.time.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CreateCheckActivity extends BaseActivity<CreateCheckActivity.CreateCheckPresenter> implements EmptyView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.ll_starttime)
    LinearLayout llStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.ll_endtime)
    LinearLayout llEndtime;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Picker for the start time, built in initView; clicks on its row show it.
     */
    private TimePickerView starttime;

    private TimePickerView endtime;

    /**
     * Epoch milliseconds of the last picked start and end. Both stay 0 until picked, and they are
     * stored even when a pick is rejected.
     */
    private long start = 0l;
    private long end = 0l;

    private String id;

    private String name;

    private CheckBean checkBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView because the name is passed to BaseActivity's two-argument
        // setContentView.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        setContentView(R.layout.activity_createcheck, name);
        ButterKnife.bind(this);
    }

    @Override
    protected CreateCheckPresenter createPresenter() {
        return new CreateCheckPresenter(this);
    }

    @Override
    protected void initView() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.get(Calendar.YEAR);

        // Both pickers allow years from the current year through five years later, at minute
        // precision.
        starttime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, Utils.getNowYear(), Utils.getNowYear() + 5);
        starttime.setCancelable(true);
        starttime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Stored before validation, so a rejected pick still replaces start while the
                // label keeps the previous text; checkMap checks start again at submit.
                start = date.getTime();
                // Compared with the clock at the moment of picking; a time one minute in the past
                // is rejected.
                if (start<new Date().getTime()){
                    ToastUtils.toast("开始时间不能早于当前时间");
                }else{
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String time = format.format(date);
                    tvStarttime.setText(time);
                }
            }
        });
        endtime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, Utils.getNowYear(), Utils.getNowYear() + 5);
        endtime.setCancelable(true);
        endtime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                end = date.getTime();
                // Compares against whatever start holds at this moment. Picking the same minute as
                // the start counts as invalid because of >=, and while start is still 0 any end
                // passes here.
                if (start>=end){
                    ToastUtils.toast("结束时间不能早于开始时间");
                }else{
                    // The label shows minute precision; the submit code later appends ":00"
                    // seconds.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String time = format.format(date);
                    tvEndtime.setText(time);
                }
            }
        });
        // Both pickers share one dismiss listener so the status bar is restored however a picker
        // closes.
        starttime.setOnDismissListener(onDismissListener);
        endtime.setOnDismissListener(onDismissListener);
    }

    OnDismissListener onDismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(Object o) {
            // Undoes the dimmed bar set when a picker opens: a white background with dark icons.
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏白底黑字
        }
    };

    @Override
    public void startLoading(String loadingText) {
        // loadingDialog and window are provided by BaseActivity.
        loadingDialog.setTitle(loadingText);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @OnClick({R.id.ll_endtime, R.id.ll_name, R.id.ll_starttime, R.id.tv_sure})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_endtime:
                // Before showing a picker, the status bar turns half-transparent black so it
                // matches the picker's overlay.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.parseColor("#80000000"));
                endtime.show();
                break;
            case R.id.ll_name:
                intent = new Intent(context, EditActivity.class);
                // The name is edited on EditActivity, which is seeded with the current text; its
                // reply comes back as request 1001.
                intent.putExtra("type", "3");
                intent.putExtra("title", "考核名称");
                intent.putExtra("content", tvName.getText().toString());
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_starttime:
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.parseColor("#80000000"));
                starttime.show();
                break;
            case R.id.tv_sure:
                // Nothing is sent, and no loading dialog appears, unless every check in checkMap
                // passes.
                if (checkMap()) {
                    startLoading("创建中");
                    Map<String, String> map = new HashMap<>();
                    map.put("CHECK_TITLE", tvName.getText().toString());
                    map.put("MDG_ID", id);
                    map.put("DOCTOR_ID", userId);
                    // An empty CHECK_ID and CHECK_STATUS "0" are sent as fixed values on every
                    // creation from this screen.
                    map.put("CHECK_ID", "");
                    map.put("CHECK_STATUS", "0");
                    // Turns the minute-precision label into a value with seconds, for example
                    // "HH:mm" followed by ":00".
                    map.put("BEGIN_DATE", tvStarttime.getText().toString() + ":00");
                    map.put("END_DATE", tvEndtime.getText().toString() + ":00");
                    presenter.checkSave(map);
                }
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first failure, each with its own toast. The time
     * rules are repeated because the clock moves on while the form is open and start may have
     * changed after end was picked.
     */
    private boolean checkMap() {
        if (Utils.isEmpty(tvName)) {
            ToastUtils.toast("请填写考核名称");
            return false;
        }
        if (Utils.isEmpty(tvStarttime)) {
            ToastUtils.toast("请选择开始时间");
            return false;
        }
        if (Utils.isEmpty(tvEndtime)) {
            ToastUtils.toast("请选择结束时间");
            return false;
        }
        if (start<new Date().getTime()){
            ToastUtils.toast("开始时间不能早于当前时间");
            return false;
        }
        if (start>=end){
            ToastUtils.toast("结束时间不能早于开始时间");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An EditActivity reply is recognised by its result code; request 1001 means it carries
        // the name.
        if (resultCode == AppConfig.EDIT_RESULT.intValue()) {
            // Assumes a reply with EDIT_RESULT always carries a "result" extra.
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case 1001:
                    tvName.setText(result);
                    break;
            }
        }
        // The success screen is also started with request 1001; its result 1001 closes this form
        // and is passed back up to the caller.
        if (resultCode==1001&&requestCode==1001){
            setResult(1001);
            finish();
        }
    }

    /**
     * Inner class, so its callbacks can start activities and read id directly from the form.
     */
    class CreateCheckPresenter extends BasePresenter<EmptyView>{

        public CreateCheckPresenter(EmptyView view) {
            attachView(view);
        }

        public void checkSave(Map<String,String> map){
            subscribe(apiService.checkSave(map),new ApiCallBack<CheckBean>() {
                @Override
                public void onSuccess(CheckBean bean) {
                    // The success screen gets the group id from this form and the check's id and
                    // title from the server reply, plus the whole reply bean.
                    Intent intent = new Intent(context,CreateCheckSuccessActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("cid",bean.getData().getCHECK_ID());
                    intent.putExtra("name",bean.getData().getCHECK_TITLE());
                    intent.putExtra("bean",bean);
                    startActivityForResult(intent,1001);
                    // The loading dialog is closed on both paths, so a failed save leaves the form
                    // usable for another attempt.
                    view.stopLoading();
                }

                @Override
                public void onFail(String msg) {
                    view.stopLoading();
                    LogUtils.e(msg);
                    ToastUtils.toast(msg);
                }
            });
        }
    }
}
