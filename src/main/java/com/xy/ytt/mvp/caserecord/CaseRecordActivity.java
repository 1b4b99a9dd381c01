/*
 * Form screen for creating or editing one course record of a case: visit type, consulting and
 * hospitalization numbers, visit time, description and images. The type comes from
 * ChooseTypeDialog messages on the activity's handler, and the time from a TimePickerView. The
 * three text fields come back from EditActivity, keyed by request code. The intent extra "rid"
 * switches to edit mode, which fills the form from the "bean" extra and shows a delete action.
 * doing() validates the form and passes it to presenter.courseSave. The presenter refreshes the
 * images through setList.
 */
package com.xy.ytt.mvp.caserecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.dialog.ChooseTypeDialog;
import com.xy.ytt.dialog.RecordDeleteDialog;
import com.xy.ytt.mvp.casedetails.CaseRecordBean;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.adapter.AddImageAdapter;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.utils.time.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseRecordActivity extends BaseActivity<CaseRecordPresenter> implements CaseRecordView {
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.ll_hospital)
    LinearLayout llHospital;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_remake)
    TextView tvRemake;
    @BindView(R.id.rl_remake)
    RelativeLayout rlRemake;
    /**
     * id is the case id; rid is the course record id, and when it is empty the screen creates a
     * new record.
     */
    private String id, rid;
    private TimePickerView timer;
    private AddImageAdapter adapter;
    /**
     * Image URLs shown by the adapter, with ids as the matching file ids at the same index. ids is
     * what is sent as FILES.
     */
    private List<String> list = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    /**
     * Numeric code "0" to "8" sent as TYPE; tvType holds the matching label, which is what doing()
     * validates.
     */
    private String type;
    private CaseRecordBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caserecord, "");
        ButterKnife.bind(this);
        getDoingView().setText("保存");
        getDoingView().setVisibility(View.VISIBLE);
    }

    @Override
    public void doing() {
        // Type is checked before time, so only the first missing field is reported.
        if (Utils.isEmpty(tvType.getText().toString())) {
            ToastUtils.toast("请选择病程分类");
            return;
        }
        if (Utils.isEmpty(tvTime.getText().toString())) {
            ToastUtils.toast("请选择就诊时间");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("HOSPITALIZATION_NO", tvHospital.getText().toString());
        map.put("DIAGNOSE_TIME", tvTime.getText().toString());
        map.put("DETAIL", tvRemake.getText().toString());
        map.put("CASES_ID", id);
        map.put("COURSE_ID", rid);
        map.put("CONSULTING_NO", tvNum.getText().toString());
        map.put("TYPE", type);
        // The ids are joined with commas and the trailing comma is cut off: ["a","b"] becomes
        // "a,b,", then "a,b". When there are no images the FILES key is not sent at all.
        if (ids.size() > 0) {
            String s = "";
            for (int i = 0; i < ids.size(); i++) {
                s += ids.get(i) + ",";
            }
            map.put("FILES", s.substring(0, s.length() - 1));
        }
        presenter.courseSave(map);
    }

    @Override
    public void doingTwo() {
        // The dialog gets this activity's handler; the handler's 4001 case is the one that calls
        // courseDelete(rid).
        new RecordDeleteDialog(context, handler).builder().show();
    }

    @Override
    protected CaseRecordPresenter createPresenter() {
        return new CaseRecordPresenter(this, this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        rid = getIntent().getStringExtra("rid");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter shares this list object and reports changes through the presenter's handler
        // rather than this activity's.
        adapter = new AddImageAdapter(context, list, presenter.handler, 9);
        recyclerView.setAdapter(adapter);
        // Selectable years run from ten years before the current year up to the current year.
        timer = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, Utils.getNowYear() - 10, Utils.getNowYear());
        timer.setCancelable(true);
        timer.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A time later than now is rejected with a toast and the field keeps its previous
                // value.
                if (date.getTime() > new Date().getTime()) {
                    ToastUtils.toast("就诊不能晚于当前时间");
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String s = format.format(date);
                    tvTime.setText(s);
                }
            }
        });
        // Defaults for a new record: outpatient type "1" and the current time. setData overwrites
        // them in edit mode.
        type = "1";
        tvType.setText("门诊");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String s = format.format(new Date());
        tvTime.setText(s);
        // 修改
        if (!Utils.isEmpty(rid)) {
            // This must run after the adapter is created because setData calls
            // adapter.notifyDataSetChanged.
            setData();
            getTwoView().setVisibility(View.VISIBLE);
            getTwoView().setTextColor(getResources().getColor(R.color.color_red));
            getTwoView().setText("删除");
        }
    }

    private void setData() {
        // When rid is set, the "bean" extra is required; every field below reads from it.
        bean = (CaseRecordBean) getIntent().getSerializableExtra("bean");
        tvNum.setText(bean.getCONSULTING_NO());
        tvHospital.setText(bean.getHOSPITALIZATION_NO());
        tvTime.setText(bean.getDIAGNOSE_TIME());
        tvRemake.setText(bean.getDETAIL());
        // Both lists are cleared and refilled together so that each URL keeps the same index as
        // its file id.
        list.clear();
        ids.clear();
        for (int i = 0; i < bean.getIMAGES().size(); i++) {
            list.add(bean.getIMAGES().get(i).getFILES_URL());
            ids.add(bean.getIMAGES().get(i).getFILES_ID());
        }
        presenter.setList(list, ids);
        adapter.notifyDataSetChanged();

        // An unknown TYPE leaves type "0" with a blank label. doing() then refuses to save until a
        // type is chosen.
        switch (bean.getTYPE()) {
            case "1":
                type = "1";
                tvType.setText("门诊");
                break;
            case "2":
                type = "2";
                tvType.setText("住院");
                break;
            case "3":
                type = "3";
                tvType.setText("出院");
                break;
            case "4":
                type = "4";
                tvType.setText("检查");
                break;
            case "5":
                type = "5";
                tvType.setText("化验");
                break;
            case "6":
                type = "6";
                tvType.setText("会诊");
                break;
            case "7":
                type = "7";
                tvType.setText("治疗");
                break;
            case "8":
                type = "8";
                tvType.setText("复查");
                break;
            default:
                type = "0";
                tvType.setText("");
                break;
        }
    }

    @Override
    public void startLoading(String msg) {
        loadingDialog.setTitle(msg);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Codes 1001 to 1008 set type to the last digit with its label, and 1000 clears both. 4001
     * deletes the record. Any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    type = "0";
                    tvType.setText("");
                    break;
                case 1001:
                    type = "1";
                    tvType.setText("门诊");
                    break;
                case 1002:
                    type = "2";
                    tvType.setText("住院");
                    break;
                case 1003:
                    type = "3";
                    tvType.setText("出院");
                    break;
                case 1004:
                    type = "4";
                    tvType.setText("检查");
                    break;
                case 1005:
                    type = "5";
                    tvType.setText("化验");
                    break;
                case 1006:
                    type = "6";
                    tvType.setText("会诊");
                    break;
                case 1007:
                    type = "7";
                    tvType.setText("治疗");
                    break;
                case 1008:
                    type = "8";
                    tvType.setText("复查");
                    break;
                case 4001:
                    presenter.courseDelete(rid);
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.ll_type, R.id.ll_num, R.id.ll_hospital, R.id.ll_time, R.id.rl_remake})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_type:
                new ChooseTypeDialog(context, handler).builder().show();
                break;
            case R.id.ll_num:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("title", "门诊号");
                intent.putExtra("content", tvNum.getText().toString());
                // Request codes 1001, 1002 and 1003 are matched in onActivityResult to tvNum,
                // tvHospital and tvRemake.
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_hospital:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("title", "住院号");
                intent.putExtra("content", tvHospital.getText().toString());
                startActivityForResult(intent, 1002);
                break;
            case R.id.ll_time:
                timer.show();
                break;
            case R.id.rl_remake:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "描述");
                intent.putExtra("content", tvRemake.getText().toString());
                startActivityForResult(intent, 1003);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only AppConfig.EDIT_RESULT copies the text back; any other result code, such as leaving
        // the editor, keeps the current field value.
        if (resultCode == AppConfig.EDIT_RESULT) {
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case 1001:
                    tvNum.setText(result);
                    break;
                case 1002:
                    tvHospital.setText(result);
                    break;
                case 1003:
                    tvRemake.setText(result);
                    break;
            }
        }
    }

    @Override
    public void setList(List<String> photoPaths, List<String> ids) {
        list.clear();
        list.addAll(photoPaths);
        this.ids.clear();
        this.ids.addAll(ids);
        adapter.notifyDataSetChanged();
    }
}
