/*
 * initView starts one request through the inner presenter, which shows the loading dialog, calls
 * riskQuality with the doctor and hospital ids, and hides the dialog on either outcome. On success
 * the returned data fills the score label and rebuilds the rate list as ten label-value rows built
 * in code rather than from a layout. The presenter calls setQuality and the view callbacks of this
 * activity directly, so it relies on being an inner class of it.
 */
package com.xy.ytt.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.RiskQualityBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Safety assessment: the doctor's risk-control score and its rates from common/riskQuality.
 */
public class SafeAssessmentActivity extends BaseActivity<SafeAssessmentActivity.SafeAssessmentPresenter> implements EmptyView {
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safeassessment, "安全评估");
        ButterKnife.bind(this);
    }

    @Override
    protected SafeAssessmentPresenter createPresenter() {
        return new SafeAssessmentPresenter(this);
    }

    @Override
    protected void initView() {
        presenter.riskQuality();
    }

    /**
     * The list is emptied first so a repeated load replaces the rows instead of appending a second
     * set.
     */
    private void setQuality(RiskQualityBean b) {
        tvMark.setText(b.getMARK_riskQuality());
        llContent.removeAllViews();
        addRow("风险识别正确率", b.getMARK_riskCorrectRate());
        addRow("人文自评率", b.getMARK_humanitySelfEvaluationRate());
        addRow("小组维护率", b.getMARK_mdgMaintenanceRate());
        addRow("人文风险维护率", b.getMARK_humanityRiskMaintenanceRate());
        addRow("重症维护率", b.getMARK_ICUMaintenanceRate());
        addRow("风险政策学习率", b.getMARK_riskPolicyStudyRate());
        addRow("风险类型学习率", b.getMARK_riskTypeStudyRate());
        addRow("参与率", b.getMARK_participationRate());
        addRow("风险政策答题率", b.getMARK_riskPolicyAnswerRate());
        addRow("风险转移率", b.getMARK_riskTransferRate());
    }

    /**
     * Padding is in pixels, not density-independent units. Weight 1 with zero width lets the label
     * take the free space and pushes the value to the end of the row.
     */
    private void addRow(String label, String value) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(30, 24, 30, 24);
        TextView name = new TextView(context);
        name.setText(label);
        name.setTextColor(getResources().getColor(R.color.color_text));
        TextView rate = new TextView(context);
        rate.setText(value);
        rate.setGravity(Gravity.END);
        rate.setTextColor(getResources().getColor(R.color.color_theme));
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(rate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llContent.addView(row);
    }

    @Override
    public void startLoading(String msg) {
        // The title is set before show so the dialog opens with the message passed by the
        // presenter.
        loadingDialog.setTitle(msg);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    class SafeAssessmentPresenter extends BasePresenter<EmptyView> {
        public SafeAssessmentPresenter(EmptyView view) {
            attachView(view);
        }

        public void riskQuality() {
            Map<String, String> map = new HashMap<>();
            map.put("DOCTOR_ID", userId);
            UserBean user = MyApplication.getInstance().getUserBean();
            // With no stored user the hospital id is sent empty instead of failing on null.
            map.put("HOSPITAL_ID", user == null ? "" : user.getHOSPITAL_ID());
            view.startLoading("加载中");
            subscribe(apiService.riskQuality(map), new ApiCallBack<RiskQualityBean>() {
                @Override
                public void onSuccess(RiskQualityBean bean) {
                    // The dialog is dismissed before the data is checked, so it also closes when
                    // data is null.
                    view.stopLoading();
                    // No data leaves the previous score and rows as they were.
                    if (bean.getData() != null) {
                        setQuality(bean.getData());
                    }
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
