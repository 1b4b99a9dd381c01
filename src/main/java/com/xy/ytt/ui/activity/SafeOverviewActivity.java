/*
 * Shows how many case records fall into each of four risk levels, either for the current doctor or
 * for one group, and opens the matching case list when a level row is tapped. initView builds a
 * row of selectable chips, with a personal entry first and then every stored group. Selecting a
 * chip records its id and mode in id and type and asks the inner presenter for the counts. The
 * presenter's success callback refills list and calls setList to redraw the four counters. The
 * level rows launch a list screen for result, and a return with result code 1001 reloads the
 * counts in personal mode.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.db.GroupTable;
import com.xy.ytt.mvp.groupcaselevel.GroupCaseLevelActivity;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.mvp.mycase.MyCaseActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.SafeOverviewBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.view.ZFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 病历风险概览
 */

public class SafeOverviewActivity extends BaseActivity<SafeOverviewActivity.SafeOverviewPresenter> implements EmptyView {
    @BindView(R.id.tips)
    ZFlowLayout tips;
    @BindView(R.id.nestedScrkllView)
    NestedScrollView nestedScrkllView;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_low)
    TextView tvLow;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_boom)
    TextView tvBoom;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_low)
    LinearLayout llLow;
    @BindView(R.id.ll_high)
    LinearLayout llHigh;
    @BindView(R.id.ll_boom)
    LinearLayout llBoom;
    /**
     * Rows of the last successful risk-level response; the presenter replaces its contents and
     * setList reads it.
     */
    private List<SafeOverviewBean> list = new ArrayList<>();
    /**
     * Chip data, indexed the same as the chips in tips: index 0 is the personal entry, and the
     * rest come from GroupTable.
     */
    private List<GroupBean> department = new ArrayList<>();
    /**
     * Id of the selected chip: the doctor's userId at index 0, otherwise a group's MDG_ID. toList
     * and onActivityResult reuse it.
     */
    private String id;
    private String type = "0";//0医生 1科室

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safeoverview, "病历风控概览");
        ButterKnife.bind(this);
    }

    @Override
    protected SafeOverviewPresenter createPresenter() {
        return new SafeOverviewPresenter(this);
    }

    @Override
    protected void initView() {
        // The personal entry carries userId in its MDG_ID slot, so setTips can read the id the
        // same way for every chip.
        GroupBean bean = new GroupBean();
        bean.setNAME("个人");
        bean.setMDG_ID(userId);
        department.add(bean);
        department.addAll(GroupTable.getInstance().queryAll());
        // Child i of tips must match department.get(i), because the click handler turns a chip
        // back into an index by its child position.
        tips.removeAllViews();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < department.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.item_safedepartment, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(department.get(i).getNAME());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the tapped chip's position, which is also its index in department.
                    for (int i = 0; i < tips.getChildCount(); i++) {
                        if (tips.getChildAt(i) == v) {
                            setTips(i);
                            break;
                        }
                    }
                }
            });
            tips.addView(view, lp);
        }
        // Selects the personal chip and loads its counts at once, so presenter must already exist
        // when initView runs.
        setTips(0);
    }

    /**
     * Marks only the chip at currentIndex as selected and sends one request for it. For example,
     * index 2 sets type "1" and sends MDG_ID taken from department.get(2), while index 0 sends
     * DOCTOR_ID.
     */
    private void setTips(int currentIndex) {
        for (int i = 0; i < tips.getChildCount(); i++) {
            TextView tv_name = tips.getChildAt(i).findViewById(R.id.tv_name);
            if (i == currentIndex) {
                tv_name.setSelected(true);
                id = department.get(currentIndex).getMDG_ID();
                Map<String, String> param = new HashMap<>();
                if (currentIndex == 0) {
                    type = "0";
                    param.put("DOCTOR_ID", id);
                } else {
                    type = "1";
                    param.put("MDG_ID", id);
                }
                presenter.casesRiskLevelTable(param);
            } else {
                tv_name.setSelected(false);
            }
        }
    }

    /**
     * Each row sets the counter for its level, "0" to "3". A level missing from the response shows
     * "0".
     */
    private void setList() {
        tvNormal.setText("0");
        tvLow.setText("0");
        tvHigh.setText("0");
        tvBoom.setText("0");
        // Rows are checked in order, so if a level appears twice the later row's count is the one
        // shown.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getRISK_LEVEL().equals("0")) {
                tvNormal.setText(list.get(i).getCASES_COUNT());
            }
            if (list.get(i).getRISK_LEVEL().equals("1")) {
                tvLow.setText(list.get(i).getCASES_COUNT());
            }
            if (list.get(i).getRISK_LEVEL().equals("2")) {
                tvHigh.setText(list.get(i).getCASES_COUNT());
            }
            if (list.get(i).getRISK_LEVEL().equals("3")) {
                tvBoom.setText(list.get(i).getCASES_COUNT());
            }
        }
    }

    @OnClick({R.id.ll_normal, R.id.ll_low, R.id.ll_high, R.id.ll_boom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_normal:
                toList("0");
                break;
            case R.id.ll_low:
                toList("1");
                break;
            case R.id.ll_high:
                toList("2");
                break;
            case R.id.ll_boom:
                toList("3");
                break;
        }
    }

    /**
     * Personal mode opens the doctor's case list with only the level, while group mode also passes
     * the group id. Both use request code 1001, which onActivityResult checks.
     */
    private void toList(String level) {
        if (type.equals("0")) {
            Intent intent = new Intent(context, MyCaseActivity.class);
            intent.putExtra("level", level);
            startActivityForResult(intent, 1001);
        } else {
            Intent intent = new Intent(context, GroupCaseLevelActivity.class);
            intent.putExtra("level", level);
            intent.putExtra("id", id);
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void startLoading(String showText) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return that carries result code 1001 reloads, and only in personal mode; in group
        // mode the counts stay as they were.
        if (requestCode == 1001 && resultCode == 1001) {
            if (type.equals("0")) {
                Map<String, String> param = new HashMap<>();
                param.put("DOCTOR_ID", id);
                presenter.casesRiskLevelTable(param);
            }
        }
    }

    /**
     * Inner, non-static class, so its callbacks can write the activity's list and call setList.
     */
    class SafeOverviewPresenter extends BasePresenter<EmptyView> {

        public SafeOverviewPresenter(EmptyView view) {
            attachView(view);
        }

        public void casesRiskLevelTable(Map<String, String> param) {
            subscribe(apiService.casesRiskLevelTable(param), new ApiCallBack<SafeOverviewBean>() {
                @Override
                public void onSuccess(SafeOverviewBean bean) {
                    // Clearing first means the counters show only this response; on failure the
                    // previous counts stay on screen.
                    list.clear();
                    list.addAll(bean.getData());
                    setList();
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                    LogUtils.e(message);
                }
            });
        }
    }
}
