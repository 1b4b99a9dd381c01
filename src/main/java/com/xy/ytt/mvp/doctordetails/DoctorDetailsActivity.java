/*
 * Shows the signed-in doctor's profile, lets each row be edited, and sends the whole profile back
 * when the save action runs. initView fills the views and the ID fields from the cached UserBean.
 * Row taps open dialogs, a date picker, or editor and picker screens. onActivityResult and the
 * setHead and setSex callbacks write results back into the views and IDs. doing() then reads those
 * views and IDs, plus every untouched value from the cached bean, into one map for
 * presenter.doctorEdit. initView must run before doing() or any row tap, since both use bean and
 * birthdayTime.
 */
package com.xy.ytt.mvp.doctordetails;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.dialog.ChooseImageDialog;
import com.xy.ytt.dialog.ChooseSexDialog;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.activity.HospitalDepartmentJobActivity;
import com.xy.ytt.ui.bean.HospitalDepartmentJobBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.utils.time.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DoctorDetailsActivity extends BaseActivity<DoctorDetailsPresenter> implements DoctorDetailsView {
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_remake)
    TextView tvRemake;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.rl_remake)
    RelativeLayout rlRemake;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.ll_hospital)
    LinearLayout llHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    /**
     * Built in initView and shown by the birthday row, so it is null until initView has run.
     */
    private TimePickerView birthdayTime;
    /**
     * Head image URL: starts as the bean's HEAD, is replaced by setHead, and is sent as HEAD on
     * save.
     */
    private String head = "";
    private UserBean bean;
    /**
     * An empty hospital ID marks a free-text hospital: tvHospital then shows WORK_UNIT, and the
     * hospital row opens the text editor.
     */
    private String HOSPITAL_ID = "";
    /**
     * Department and title IDs paired with the names shown in tvDepartment and tvJob; they change
     * only through picker results.
     */
    private String FIRST_DEPARTMENT_ID = "";
    private String PROFESSIONAL_ID = "";
    /**
     * Free-text hospital name, replaced when the editor returns for request 1003.
     */
    private String WORK_UNIT = "";
    /**
     * Unlike the other IDs it has no initializer, so it holds whatever initView copies from the
     * bean.
     */
    private String POST_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctordetails,"");
        // Binding must follow setContentView so the views exist; until then every @BindView field
        // is null.
        ButterKnife.bind(this);
        // Labels the base class's action view with "Save" and shows it; doing() is the hook it
        // triggers.
        getDoingView().setText("保存");
        getDoingView().setVisibility(View.VISIBLE);
    }

    @Override
    public void doing() {
        // A name containing the reserved phrase gets a toast and nothing is sent; otherwise the
        // loading dialog opens and the request goes out.
        if (tvName.getText().toString().contains("医天天"))
            ToastUtils.toast("姓名不可包含医天天");
        else {
            startLoading("保存中");
            // Only the name, sex, brief, birthday, head, hospital/department/title/post names and
            // IDs, and WORK_UNIT come from this screen. The remaining keys are copied from the
            // cached bean so the request still carries the full profile.
            Map<String, String> map = new HashMap<>();
            map.put("NAME", tvName.getText().toString());
            map.put("SEX", tvSex.getText().toString());
            map.put("BRIEFLY", tvRemake.getText().toString());
            map.put("BIRTH", tvBirthday.getText().toString());
            map.put("HEAD", head);
            map.put("PHONE", bean.getPHONE());
            map.put("HOSPITAL_ID", HOSPITAL_ID);
            map.put("FIRST_DEPARTMENT_ID", FIRST_DEPARTMENT_ID);
            map.put("PROFESSIONAL_ID", PROFESSIONAL_ID);
            map.put("HOSPITAL_NAME", tvHospital.getText().toString());
            map.put("DEPARTMENT_NAME", tvDepartment.getText().toString());
            map.put("PROFESSIONAL_NAME", tvJob.getText().toString());
            map.put("IF_HAVE_HARDWARE", bean.getIF_HAVE_HARDWARE());
            map.put("SPECIALITY_ID", bean.getSPECIALITY_ID());
            // POST is the displayed post name, and POST_ID is its matching ID.
            map.put("POST", tvPost.getText().toString());
            map.put("POST_ID", POST_ID);
            map.put("EMAIL", bean.getEMAIL());
            map.put("SECOND_DEPARTMENT_ID", bean.getSECOND_DEPARTMENT_ID());
            map.put("HUANXIN_ID", bean.getHUANXIN_ID());
            map.put("DEVICE_TOKEN", bean.getDEVICE_TOKEN());
            map.put("CREATE_TIME", bean.getCREATE_TIME());
            map.put("REMARK", bean.getREMARK());
            map.put("WORK_UNIT", WORK_UNIT);
            map.put("IF_IS_SERVICE", bean.getIF_IS_SERVICE());
            map.put("DOCTOR_STATUS_ID", bean.getDOCTOR_STATUS_ID());
            map.put("NICKNAME", bean.getNICKNAME());
            map.put("WEIXIN_ID", bean.getWEIXIN_ID());
            map.put("IF_TEST_ACCOUNT", bean.getIF_TEST_ACCOUNT());
            map.put("IF_AUTHENTICATION", bean.getIF_AUTHENTICATION());
            map.put("ACCOUNT_STATUS", bean.getACCOUNT_STATUS());
            map.put("REGISTER_TYPE", bean.getREGISTER_TYPE());
            map.put("APPLE_ID", bean.getAPPLE_ID());
            presenter.doctorEdit(map);
        }
    }

    @Override
    protected DoctorDetailsPresenter createPresenter() {
        return new DoctorDetailsPresenter(this, this);
    }

    @Override
    protected void initView() {
        // The cached user from the application object is the source for both the screen and the
        // unedited fields in doing().
        bean = MyApplication.getInstance().getUserBean();
        head = bean.getHEAD();
        // Falls back to the bundled head drawable when the URL fails to load.
        Glide.with(this).load(head).error(R.drawable.head).into(imgHead);
        tvName.setText(bean.getNAME());
        tvSex.setText(bean.getSEX());
        tvPost.setText(bean.getPOST());
        tvBirthday.setText(bean.getBIRTH());
        tvRemake.setText(bean.getBRIEFLY());
        HOSPITAL_ID = bean.getHOSPITAL_ID();
        WORK_UNIT = bean.getWORK_UNIT();
        POST_ID = bean.getPOST_ID();
        // When Utils.isEmpty reports no hospital ID, the typed WORK_UNIT is shown; with an ID, the
        // hospital name is shown instead.
        if (Utils.isEmpty(HOSPITAL_ID)) tvHospital.setText(WORK_UNIT);
        else tvHospital.setText(bean.getHOSPITAL_NAME());
        FIRST_DEPARTMENT_ID = bean.getFIRST_DEPARTMENT_ID();
        tvDepartment.setText(bean.getDEPARTMENT_NAME());
        PROFESSIONAL_ID = bean.getPROFESSIONAL_ID();
        tvJob.setText(bean.getPROFESSIONAL_NAME());

        // The year range runs from 100 years back to the current year: if getNowYear gives N,
        // years N-100 through N can be picked.
        birthdayTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, Utils.getNowYear() - 100, Utils.getNowYear());
        birthdayTime.setCancelable(true);
        birthdayTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats as a four-digit year, then two-digit month and day joined by dashes;
                // this text is what doing() sends as BIRTH.
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                tvBirthday.setText(time);
            }
        });
    }

    @Override
    public void startLoading(String msg) {
        // Reuses the base class's single loading dialog, so each call replaces its title.
        loadingDialog.setTitle(msg);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void setHead(String url) {
        // Storing the URL is what makes the new head part of the next save; the loading dialog is
        // also dismissed here.
        head = url;
        Glide.with(this).load(head).into(imgHead);
        stopLoading();
    }

    @Override
    public void setSex(String sex) {
        // Updates only the text; the value reaches the server as SEX on the next save.
        tvSex.setText(sex);
    }


    @OnClick({R.id.ll_head, R.id.ll_name, R.id.ll_sex, R.id.ll_birthday, R.id.rl_remake, R.id.ll_hospital, R.id.ll_department, R.id.ll_job, R.id.ll_post})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_head://头像
                new ChooseImageDialog(context, presenter.handler).builder().show();
                break;
            case R.id.ll_name://姓名
                intent = new Intent(context, EditActivity.class);
                // Every EditActivity launch uses type "3" and pre-fills the current text as
                // content.
                intent.putExtra("type", "3");
                intent.putExtra("title", "姓名");
                intent.putExtra("content", tvName.getText().toString());
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_sex://性别
                new ChooseSexDialog(context, presenter.handler).builder().show();
                break;
            case R.id.rl_remake://简介
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "简介");
                intent.putExtra("content", tvRemake.getText().toString());
                startActivityForResult(intent, 1002);
                break;
            case R.id.ll_birthday://生日
                // Before the picker shows, the status bar is set to black with alpha 0x80 (128 of
                // 255, about half transparent).
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.parseColor("#80000000"));
                birthdayTime.show();
                break;
            case R.id.ll_hospital:
                // The hospital is editable only as free text; once a hospital ID is set, this tap
                // does nothing.
                if (Utils.isEmpty(HOSPITAL_ID)) {
                    intent = new Intent(context, EditActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("title", "医院");
                    intent.putExtra("content", tvHospital.getText().toString());
                    startActivityForResult(intent, 1003);
                }
                break;
            case R.id.ll_department:
                // The department, title and post pickers share one screen and differ only in type
                // letter, title and request code.
                intent = new Intent(context, HospitalDepartmentJobActivity.class);
                intent.putExtra("type", "d");
                intent.putExtra("title", "科室");
                startActivityForResult(intent, 1004);
                break;
            case R.id.ll_job:
                intent = new Intent(context, HospitalDepartmentJobActivity.class);
                intent.putExtra("type", "j");
                intent.putExtra("title", "职称");
                startActivityForResult(intent, 1005);
                break;
            case R.id.ll_post:
                intent = new Intent(context, HospitalDepartmentJobActivity.class);
                intent.putExtra("type", "p");
                intent.putExtra("title", "职务");
                startActivityForResult(intent, 1006);
                break;
        }
    }

    /**
     * These bindings sit after the methods but are bound in the same way as the fields above.
     */
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.ll_job)
    LinearLayout llJob;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.ll_post)
    LinearLayout llPost;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //编辑信息
        if (resultCode == AppConfig.EDIT_RESULT) {
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case 1001://姓名
                    tvName.setText(result);
                    break;
                case 1002://简介
                    tvRemake.setText(result);
                    break;
                case 1003://医院
                    // A typed hospital goes into WORK_UNIT while HOSPITAL_ID stays empty, so the
                    // row remains free-text.
                    WORK_UNIT = result;
                    tvHospital.setText(result);
                    break;
            }
        }
        //返回结果码（医院 科室 职务选择）
        if (resultCode == 1001) {
            // This local bean hides the field of the same name; the cached UserBean is not
            // modified here.
            HospitalDepartmentJobBean bean = (HospitalDepartmentJobBean) data.getSerializableExtra("bean");
            switch (requestCode) {
                case 1003://医院
                    HOSPITAL_ID = bean.getHOSPITAL_ID();
                    tvHospital.setText(bean.getHOSPITAL_NAME());
                    break;
                case 1004://科室
                    // The picked department becomes the first department; SECOND_DEPARTMENT_ID is
                    // still sent from the cached bean.
                    FIRST_DEPARTMENT_ID = bean.getDEPARTMENT_ID();
                    tvDepartment.setText(bean.getDEPARTMENT_NAME());
                    break;
                case 1005://职称
                    PROFESSIONAL_ID = bean.getPROFESSIONAL_ID();
                    tvJob.setText(bean.getPROFESSIONAL_NAME());
                    break;
                case 1006://职务
                    POST_ID = bean.getPOST_ID();
                    tvPost.setText(bean.getPOST_NAME());
                    break;
            }
        }
    }
}
