/*
 * Lets the user create a patient case or edit an existing one, then hands the collected fields to
 * the presenter for saving. initView reads the "from" and "id" extras. When "from" is "details",
 * it fills the form from a serialized CaseDetailsBean; otherwise it starts a new bean with risk
 * level "4". Text fields are edited in EditActivity under request codes 1001 to 1008, and
 * onActivityResult writes the results back. Sex and marriage are chosen through dialogs given the
 * presenter's handler, and the dates through two time pickers. doing() gathers everything,
 * including the image ids that are kept in step with the presenter, into a map for casesSave.
 */
package com.xy.ytt.mvp.addeditcase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.xy.ytt.dialog.ChooseMarriageDialog;
import com.xy.ytt.dialog.ChooseSexDialog;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.adapter.AddImageAdapter;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.utils.time.OnDismissListener;
import com.xy.ytt.utils.time.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddEditCaseActivity extends BaseActivity<AddEditCasePresenter> implements AddEditCaseView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in initView over the same list instance held below, so it reflects in-place changes
     * once notifyDataSetChanged is called.
     */
    private AddImageAdapter adapter;
    /**
     * Image URLs shown in the grid. It is only ever cleared and refilled, never reassigned,
     * because the adapter keeps this exact reference.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Uploaded file ids kept alongside the images. doing() joins them with commas into the FILES
     * entry of the save request.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Two pickers: birthdayTime fills the birthday and age fields, and firstTime fills the
     * first-diagnosis time.
     */
    private TimePickerView birthdayTime, firstTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.ll_marriage)
    LinearLayout llMarriage;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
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
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.rl_first)
    RelativeLayout rlFirst;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;

    /**
     * Case being edited, or a fresh one for a new case. doing() copies SHAREMAN_ID, ATTENTION,
     * TOTALITY and RISK_LEVEL from it unchanged, since this screen has no input for them.
     */
    private CaseDetailsBean bean;
    /**
     * Entry mode from the intent. Only the value "details" loads an existing case.
     */
    private String from;
    /**
     * Case id from the intent. It is null or empty for a new case and is sent as CASES_ID.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addeditcase, "");
        ButterKnife.bind(this);
        // Turns the base activity's action view into the save button whose action is doing().
        getDoingView().setVisibility(View.VISIBLE);
        getDoingView().setText("保存");
    }

    @Override
    public void doing() {
        if (Utils.isEmpty(tvName)) {
            ToastUtils.toast("请输入患者姓名");
            return;
        }
        // The loading dialog opens before the request, so the presenter is expected to call
        // stopLoading when the save finishes.
        startLoading("保存中");
        Map<String, String> map = new HashMap<>();
        map.put("NAME", tvName.getText().toString());
        map.put("SEX", tvSex.getText().toString());
        map.put("ID_CARD", tvCard.getText().toString());
        map.put("MARRIAGE_STATUS", tvMarriage.getText().toString());
        map.put("HOSPITALIZATION_NO", tvHospital.getText().toString());
        map.put("CONSULTING_NO", tvNum.getText().toString());
        map.put("PHONE", tvPhone.getText().toString());
        map.put("FIRST_DIAGNOSE_TIME", tvTime.getText().toString());
        map.put("CASES_CONTEND", tvRemake.getText().toString());
        map.put("INITIAL_DIAGNOSIS", tvFirst.getText().toString());
        // For a new case this puts the possibly null id straight into the map.
        map.put("CASES_ID", id);
        map.put("SHAREMAN_ID", bean.getSHAREMAN_ID());
        map.put("ATTENTION", bean.getATTENTION());
        map.put("TOTALITY", bean.getTOTALITY());
        map.put("AGE", tvAge.getText().toString());
        map.put("RISK_LEVEL", bean.getRISK_LEVEL());
        map.put("BIRTHDAY", tvBirthday.getText().toString());
        // RECYCLE is sent only when an id exists, which means only when an existing case is saved.
        if (!Utils.isEmpty(id))
            map.put("RECYCLE", "0");
        // The size check matters because trimming an empty string with substring(0, -1) would
        // throw. Example: ids [7, 9] build "7,9," and trimming the last character gives "7,9".
        if (ids.size() > 0) {
            String s = "";
            for (int i = 0; i < ids.size(); i++) {
                s += ids.get(i) + ",";
            }
            map.put("FILES", s.substring(0, s.length() - 1));
        }
        presenter.casesSave(map);
    }

    @Override
    protected AddEditCasePresenter createPresenter() {
        return new AddEditCasePresenter(this, this);
    }

    @Override
    protected void initView() {
        from = getIntent().getStringExtra("from");
        id = getIntent().getStringExtra("id");
        // Images are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new AddImageAdapter(context, list, presenter.handler, 9);
        recyclerView.setAdapter(adapter);

        // Allowed birthday years run from 100 years before the current year up to the current
        // year.
        birthdayTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, Utils.getNowYear() - 100, Utils.getNowYear());
        birthdayTime.setCancelable(true);
        birthdayTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picker allows any day in the current year, so a future date is rejected here
                // with a toast and the fields are left as they were.
                if (date.getTime() > new Date().getTime()) {
                    ToastUtils.toast("生日不能晚于当前时间");
                    return;
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String time = dateFormat.format(date);
                tvBirthday.setText(time);
                // Picking a birthday overwrites any age typed earlier with one computed from the
                // date.
                tvAge.setText(Utils.getAgeByBirth(date));
            }
        });

        // First-diagnosis years span the last ten years and include hour and minute. The stored
        // text has the form yyyy-MM-dd HH:mm.
        firstTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, Utils.getNowYear() - 10, Utils.getNowYear());
        firstTime.setCancelable(true);
        firstTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (date.getTime() > new Date().getTime()) {
                    ToastUtils.toast("首诊时间不能晚于当前时间");
                    return;
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = dateFormat.format(date);
                tvTime.setText(time);
            }
        });
        // Both pickers share one listener, because each show() first changes the status bar and
        // either dismissal must undo that.
        firstTime.setOnDismissListener(onDismissListener);
        birthdayTime.setOnDismissListener(onDismissListener);
        // An existing case is shown by restoring the bean passed from the details screen. A new
        // case gets a bean with RISK_LEVEL "4", which doing() sends as is.
        if (from.equals("details")) {
            bean = (CaseDetailsBean) getIntent().getSerializableExtra("bean");
            setDetails(bean);
        } else {
            bean = new CaseDetailsBean();
            bean.setRISK_LEVEL("4");
        }

    }

    // Restores the white status bar with dark icons once a time picker closes
    OnDismissListener onDismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(Object o) {
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    };

    /**
     * Fills the form from a case. The comma-separated FILES string becomes ids, for example "a,b"
     * gives [a, b], and the image URLs become list. Both are then passed to the presenter so its
     * copies match what the grid shows.
     */
    public void setDetails(CaseDetailsBean bean) {
        // When FILES is empty, the image lists are left untouched and only the text fields are
        // set.
        if (!Utils.isEmpty(bean.getFILES())) {
            String[] split = bean.getFILES().split(",");
            ids.clear();
            ids.addAll(Arrays.asList(split));
            list.clear();
            // The URLs are read from the field this.bean, not from the parameter. This works
            // because initView assigns the field before calling this method.
            for (int i = 0; i < this.bean.getIMAGES().size(); i++) {
                list.add(this.bean.getIMAGES().get(i).getFILES_URL());
            }
            adapter.notifyDataSetChanged();
            presenter.setList(list, ids);
        }
        tvName.setText(bean.getNAME());
        tvSex.setText(bean.getSEX());
        tvAge.setText(bean.getAGE());
        tvBirthday.setText(bean.getBIRTHDAY());
        tvMarriage.setText(bean.getMARRIAGE_STATUS());
        tvCard.setText(bean.getID_CARD());
        tvPhone.setText(bean.getPHONE());
        tvNum.setText(bean.getCONSULTING_NO());
        tvHospital.setText(bean.getHOSPITALIZATION_NO());
        tvTime.setText(bean.getFIRST_DIAGNOSE_TIME());
        tvRemake.setText(bean.getCASES_CONTEND());
        tvFirst.setText(bean.getINITIAL_DIAGNOSIS());
    }

    @Override
    public void startLoading(String title) {
        // loadingDialog comes from BaseActivity, and the same dialog is reused for every save.
        loadingDialog.setTitle(title);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Sex and marriage use in-place dialogs, the two dates use pickers, and every other row opens
     * EditActivity with the current text and its own request code.
     */
    @OnClick({R.id.ll_age, R.id.ll_marriage, R.id.ll_card, R.id.ll_phone, R.id.ll_num, R.id.ll_hospital, R.id.ll_time,
            R.id.rl_remake, R.id.rl_first, R.id.ll_name, R.id.ll_sex, R.id.ll_birthday})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_sex:
                // The dialog is given the presenter's handler, so the choice presumably comes back
                // through setSex.
                new ChooseSexDialog(context, presenter.handler).builder().show();
                break;
            case R.id.ll_name:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "姓名");
                intent.putExtra("content", tvName.getText().toString());
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_age:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "年龄");
                intent.putExtra("content", tvAge.getText().toString());
                startActivityForResult(intent, 1002);
                break;
            case R.id.ll_marriage:
                new ChooseMarriageDialog(context, presenter.handler).builder().show();
                break;
            case R.id.ll_card:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("title", "身份证");
                intent.putExtra("content", tvCard.getText().toString());
                startActivityForResult(intent, 1003);
                break;
            case R.id.ll_phone:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("title", "手机号");
                intent.putExtra("content", tvPhone.getText().toString());
                startActivityForResult(intent, 1004);
                break;
            case R.id.ll_num:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("title", "门诊号");
                intent.putExtra("content", tvNum.getText().toString());
                startActivityForResult(intent, 1005);
                break;
            case R.id.ll_hospital:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("title", "住院号");
                intent.putExtra("content", tvHospital.getText().toString());
                startActivityForResult(intent, 1006);
                break;
            case R.id.ll_time:
                // Clears the light-status-bar flag and dims the status bar while the picker is on
                // screen. onDismissListener restores both.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.parseColor("#80000000"));
                firstTime.show();
                break;
            case R.id.ll_birthday:
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.parseColor("#80000000"));
                birthdayTime.show();
                break;
            case R.id.rl_remake:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "病情描述");
                intent.putExtra("content", tvRemake.getText().toString());
                startActivityForResult(intent, 1007);
                break;
            case R.id.rl_first:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "初步诊断");
                intent.putExtra("content", tvFirst.getText().toString());
                startActivityForResult(intent, 1008);
                break;
        }
    }

    @Override
    public void setSex(String text) {
        tvSex.setText(text);
    }

    @Override
    public void setMarriage(String text) {
        tvMarriage.setText(text);
    }

    /**
     * Called with the presenter's current image and id lists. It copies them into the existing
     * instances rather than replacing the references, so the adapter keeps working on the list it
     * was built with.
     */
    @Override
    public void setList(List<String> list, List<String> ids) {
        this.list.clear();
        this.list.addAll(list);
        this.ids.clear();
        this.ids.addAll(ids);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only when EditActivity returns AppConfig.EDIT_RESULT. Any other
        // result code, such as a cancelled edit, leaves the fields unchanged.
        if (resultCode == AppConfig.EDIT_RESULT) {
            String result = data.getStringExtra("result");
            // Each request code maps back to the field whose row started the edit. For example,
            // 1004 comes from the phone row and sets tvPhone.
            switch (requestCode) {
                case 1001:
                    tvName.setText(result);
                    break;
                case 1002:
                    tvAge.setText(result);
                    break;
                case 1003:
                    tvCard.setText(result);
                    break;
                case 1004:
                    tvPhone.setText(result);
                    break;
                case 1005:
                    tvNum.setText(result);
                    break;
                case 1006:
                    tvHospital.setText(result);
                    break;
                case 1007:
                    tvRemake.setText(result);
                    break;
                case 1008:
                    tvFirst.setText(result);
                    break;
            }
        }
    }
}
