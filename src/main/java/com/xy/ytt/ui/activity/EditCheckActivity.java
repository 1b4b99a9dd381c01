/*
 * Edits an existing assessment shown from a serialized CheckBean: its title, start time and end
 * time. Tapping the name opens EditActivity as a type "3" text editor with request 1001. Each time
 * row opens a minute-precision picker that writes both the label and the start or end millisecond
 * fields. Confirm runs checkMap, then sends the fields through the inner presenter's checkSave; on
 * success the presenter toasts, sets result 1001 and closes the screen. start and end are shared
 * by the pickers, the parseTime seeding in initView and the order check, so all three must agree
 * on their meaning.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * description ：编辑考核
 */
public class EditCheckActivity extends BaseActivity<EditCheckActivity.EditCheckPresenter> implements EmptyView {

    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_starttime)
    LinearLayout llStarttime;
    @BindView(R.id.ll_endtime)
    LinearLayout llEndtime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Sent unchanged as MDG_ID and CHECK_ID when saving.
     */
    private String id;
    private String cid;
    private String name;
    private TimePickerView starttime;
    private TimePickerView endtime;
    private CheckBean checkBean;
    /**
     * Epoch milliseconds compared by checkMap; initView overwrites both before any click can use
     * them.
     */
    private long start = 0;
    private long end = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        cid = getIntent().getStringExtra("cid");
        name = getIntent().getStringExtra("name");
        setContentView(R.layout.activity_editcheck, name);
        ButterKnife.bind(this);
    }

    @Override
    protected EditCheckPresenter createPresenter() {
        return new EditCheckPresenter(this);
    }

    @Override
    protected void initView() {

        // Both pickers span the current year up to five years ahead.
        starttime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, Utils.getNowYear(), Utils.getNowYear() + 5);
        starttime.setCancelable(true);
        starttime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                start = date.getTime();
                // Label format matches parseTime's pattern, so a picked time and a seeded time are
                // read in the same way.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = format.format(date);
                tvStarttime.setText(time);
            }
        });

        endtime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, Utils.getNowYear(), Utils.getNowYear() + 5);
        endtime.setCancelable(true);
        endtime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                end = date.getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = format.format(date);
                tvEndtime.setText(time);
            }
        });
        // Both pickers share one dismiss listener, which undoes the status-bar dimming applied
        // before show().
        starttime.setOnDismissListener(onDismissListener);
        endtime.setOnDismissListener(onDismissListener);

        checkBean = (CheckBean) getIntent().getSerializableExtra("bean");
        // The bean's dates pass through Utils.noSS before display, and parseTime then reads the
        // displayed text back.
        tvName.setText(checkBean.getCHECK_TITLE());
        tvStarttime.setText(Utils.noSS(checkBean.getBEGIN_DATE()));
        tvEndtime.setText(Utils.noSS(checkBean.getEND_DATE()));
        // Seeded from the prefilled dates so the order check compares real times whether or not
        // the pickers are used.
        start = parseTime(tvStarttime.getText().toString(), 0l);
        // Fallbacks 0 and 1 mean two unparseable texts still pass the order test (0 < 1), and so
        // does an unparseable start with a valid end. An unparseable end with a valid start fails
        // it (start >= 1).
        end = parseTime(tvEndtime.getText().toString(), 1l);
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.ll_name, R.id.ll_starttime, R.id.ll_endtime, R.id.tv_sure})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_name:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "考核名称");
                intent.putExtra("content", tvName.getText().toString());
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_starttime:
                // Dims the status bar with a translucent black while the picker is open;
                // onDismissListener restores white with light-status-bar icons.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.parseColor("#80000000"));
                starttime.show();
                break;
            case R.id.ll_endtime:
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.parseColor("#80000000"));
                endtime.show();
                break;
            case R.id.tv_sure:
                if (checkMap()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("CHECK_TITLE", tvName.getText().toString());
                    map.put("MDG_ID", id);
                    map.put("CHECK_ID", cid);
                    map.put("CHECK_STATUS", "0");
                    // Labels hold only minutes, so ":00" restores the seconds field; for example
                    // "HH:mm" becomes "HH:mm:00".
                    map.put("BEGIN_DATE", tvStarttime.getText().toString() + ":00");
                    map.put("END_DATE", tvEndtime.getText().toString() + ":00");
                    presenter.checkSave(map);
                }
                break;
        }
    }

    OnDismissListener onDismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(Object o) {
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    };

    /**
     * Uses the picker's display pattern; text that does not parse returns the caller's fallback
     * instead of throwing.
     */
    private long parseTime(String text, long fallback) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }

    /**
     * Checks run in order (name, start, end, then ordering) and stop at the first failure with its
     * toast. Equal times are rejected because the test is >=, so a start and end in the same
     * minute fail.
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
        if (start >= end) {
            ToastUtils.toast("结束时间不能早于开始时间");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An EDIT_RESULT from request 1001 carries the new name from EditActivity.
        if (resultCode == AppConfig.EDIT_RESULT) {
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case 1001:
                    tvName.setText(result);
                    break;
            }
        }

        // Independent of the check above: a child started with request 1001 that returns result
        // code 1001 makes this screen return 1001 and close too.
        if (resultCode == 1001) {
            switch (requestCode) {
                case 1001:
                    setResult(1001);
                    finish();
                    break;
            }
        }
    }

    /**
     * Inner (non-static) class, so its callbacks can call the enclosing activity's setResult and
     * finish.
     */
    class EditCheckPresenter extends BasePresenter<EmptyView> {
        public EditCheckPresenter(EmptyView view) {
            attachView(view);
        }

        public void checkSave(Map<String, String> map) {
            // On success the screen closes with result 1001. On failure the message is logged and
            // toasted, and the screen stays open so the user can retry.
            subscribe(apiService.checkSave(map), new ApiCallBack<CheckBean>() {
                @Override
                public void onSuccess(CheckBean data) {
                    ToastUtils.toast("修改成功");
                    setResult(1001);
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    LogUtils.e(msg);
                    ToastUtils.toast(msg);
                }
            });
        }
    }
}
