/*
 * Lets the user build a two-part fill-in question, an "如果不" (if not) half and a "可能会" (may) half,
 * choose which half is the hidden answer, and save it under the check id passed in. Tapping a
 * half's row opens EditActivity for result, and onActivityResult copies the returned text into
 * tvIf or tvWill. The type field, "0" or "1", records which half is the answer. onViewClicked
 * changes it and setView redraws the selection state from it. doing checks both halves, builds the
 * request map and hands it to CreateItemPresenter, which posts it and closes the screen on
 * success.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class CreateItemActivity extends BaseActivity<CreateItemActivity.CreateItemPresenter> implements EmptyView {
    @BindView(R.id.tv_if)
    TextView tvIf;
    @BindView(R.id.ll_if)
    LinearLayout llIf;
    @BindView(R.id.img_if_item)
    ImageView imgIfItem;
    @BindView(R.id.tv_if_item)
    TextView tvIfItem;
    @BindView(R.id.img_if_answer)
    ImageView imgIfAnswer;
    @BindView(R.id.tv_if_answer)
    TextView tvIfAnswer;
    @BindView(R.id.tv_will)
    TextView tvWill;
    @BindView(R.id.ll_will)
    LinearLayout llWill;
    @BindView(R.id.img_will_item)
    ImageView imgWillItem;
    @BindView(R.id.tv_will_item)
    TextView tvWillItem;
    @BindView(R.id.img_will_answer)
    ImageView imgWillAnswer;
    @BindView(R.id.tv_will_answer)
    TextView tvWillAnswer;

    /**
     * Check id read from the launching intent's "cid" extra and sent as CHECK_ID.
     */
    private String cid;
    /**
     * Which half is the answer: "0" means the "may" half is the answer and the "if not" half is
     * shown, "1" means the reverse. initView sets it to "0" before setView first reads it.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createitem, "");
        ButterKnife.bind(this);
        // Shows the base activity's action view with the label "确定" (Confirm).
        getDoingView().setText("确定");
        getDoingView().setVisibility(View.VISIBLE);
    }

    @Override
    public void doing() {
        // Both halves must hold text before anything is sent; otherwise only a toast asks the user
        // to finish the question.
        if (Utils.isEmpty(tvIf) || Utils.isEmpty(tvWill)) {
            ToastUtils.toast("请先填写完成题目信息");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("CHECK_ID", cid);
            // The marker string takes the place of the half whose text goes out as ANSWER. For
            // example, with type "0", if-text A and will-text B, TITLE becomes 如果不A可能会 followed by
            // the marker, and ANSWER is B.
            if (type.equals("0")) {
                map.put("TITLE", "如果不" + tvIf.getText().toString() + "可能会|==yitiantian==|");
                map.put("ANSWER", tvWill.getText().toString());
            } else {
                map.put("TITLE", "如果不|==yitiantian==|可能会" + tvWill.getText().toString());
                map.put("ANSWER", tvIf.getText().toString());
            }
            // TYPE is always "1" here, whatever the type field holds.
            map.put("TYPE", "1");
            presenter.checkTitleSave(map);
        }
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected CreateItemPresenter createPresenter() {
        return new CreateItemPresenter(this);
    }

    @Override
    protected void initView() {
        cid = getIntent().getStringExtra("cid");
        // Starts with the "may" half as the answer so setView has a defined state to draw.
        type = "0";
        setView();
    }

    @OnClick({R.id.img_will_answer, R.id.img_if_item, R.id.img_if_answer, R.id.ll_if, R.id.ll_will, R.id.img_will_item})
    public void onViewClicked(View view) {
        // The four toggle images pair up so the two halves always hold opposite roles. Marking the
        // if half as item or the will half as answer both give "0"; the other two give "1".
        switch (view.getId()) {
            case R.id.img_will_answer:
                type = "0";
                setView();
                break;
            case R.id.img_if_item:
                type = "0";
                setView();
                break;
            case R.id.img_if_answer:
                type = "1";
                setView();
                break;
            case R.id.img_will_item:
                type = "1";
                setView();
                break;
            // Request code 1001 sends the edited text back into tvIf and 1002 into tvWill. The
            // current text goes out as content so editing starts from it.
            case R.id.ll_if:
                Intent intentIf = new Intent(context, EditActivity.class);
                intentIf.putExtra("type", "3");
                intentIf.putExtra("title", "如果不");
                intentIf.putExtra("content", tvIf.getText().toString());
                startActivityForResult(intentIf, 1001);
                break;
            case R.id.ll_will:
                Intent intentWill = new Intent(context, EditActivity.class);
                intentWill.putExtra("type", "3");
                intentWill.putExtra("title", "可能会");
                intentWill.putExtra("content", tvWill.getText().toString());
                startActivityForResult(intentWill, 1002);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than AppConfig.EDIT_RESULT leave both fields unchanged, and unknown
        // request codes are ignored.
        if (resultCode == AppConfig.EDIT_RESULT) {
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case 1001:
                    tvIf.setText(result);
                    break;
                case 1002:
                    tvWill.setText(result);
                    break;
            }
        }
    }

    /**
     * Sets the selected state of all eight role indicators from type. Each half has exactly one of
     * its item and answer indicators selected, and the two halves mirror each other.
     */
    private void setView() {
        if (type.equals("0")) {
            imgIfItem.setSelected(true);
            tvIfItem.setSelected(true);
            imgIfAnswer.setSelected(false);
            tvIfAnswer.setSelected(false);
            imgWillItem.setSelected(false);
            tvWillItem.setSelected(false);
            imgWillAnswer.setSelected(true);
            tvWillAnswer.setSelected(true);
        } else {
            imgIfItem.setSelected(false);
            tvIfItem.setSelected(false);
            imgIfAnswer.setSelected(true);
            tvIfAnswer.setSelected(true);
            imgWillItem.setSelected(true);
            tvWillItem.setSelected(true);
            imgWillAnswer.setSelected(false);
            tvWillAnswer.setSelected(false);
        }
    }

    /**
     * Sends the question through apiService and reports the outcome on this activity.
     */
    class CreateItemPresenter extends BasePresenter<EmptyView> {

        public CreateItemPresenter(EmptyView view) {
            attachView(view);
        }

        public void checkTitleSave(Map<String, String> map) {
            // Adds DOCTOR_ID from userId, so the map passed in is changed in place.
            map.put("DOCTOR_ID", userId);
            subscribe(apiService.checkTitleSave(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    ToastUtils.toast("创建成功");
                    // Result code 1001 tells the caller a question was created. A failure keeps
                    // the screen open with the entered text intact.
                    CreateItemActivity.this.setResult(1001);
                    CreateItemActivity.this.finish();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                }
            });
        }
    }
}
