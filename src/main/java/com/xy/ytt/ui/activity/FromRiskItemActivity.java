/*
 * Screen for building a two-part question, with an "if not" part and a "may" part, for one check,
 * and saving it to the server. Both texts are prefilled from a DepartmentBean passed in the
 * intent. Each can be changed in EditActivity, and onActivityResult writes the returned text back,
 * choosing the view by request code. The field type records which part is the question and which
 * is the answer; icon clicks change it and setView repaints the selection. doing() builds the
 * request map from type and the two texts, and the inner presenter sends it, closing the screen
 * with result 1001 on success.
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
import com.xy.ytt.ui.bean.DepartmentBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FromRiskItemActivity extends BaseActivity<FromRiskItemActivity.FromRiskItemPresenter> implements EmptyView {
    /**
     * ButterKnife.bind in onCreate fills these fields. The "if not" row has tvIf plus item and
     * answer icon/label pairs, and the "may" row mirrors it.
     */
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
    private String cid;   //检查id
    /**
     * Intent payload whose two detail values seed the two text views in initView.
     */
    private DepartmentBean bean;
    private String type;   //0表示如果不为题目、可能会为答案    1表示可能会为题目、如果不为答案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createitem, "");
        ButterKnife.bind(this);
        // Labels the action view "确定" (confirm) and makes it visible.
        getDoingView().setText("确定");
        getDoingView().setVisibility(View.VISIBLE);
    }

    @Override
    protected FromRiskItemPresenter createPresenter() {
        return new FromRiskItemPresenter(this);
    }

    @Override
    public void startLoading(String tip) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void doing() {
        // Both texts must be non-empty. Otherwise a toast asks the user to finish the question
        // first, and nothing is sent.
        if (Utils.isEmpty(tvIf) || Utils.isEmpty(tvWill)) {
            ToastUtils.toast("请先填写完成题目信息");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("CHECK_ID", cid);
        // The part chosen as the question goes into TITLE, with the marker string placed in the
        // slot of the other part, which is sent as ANSWER. Example with tvIf "X" and tvWill "Y":
        // type 0 gives a TITLE of 如果不X可能会 followed by the marker and an ANSWER of "Y". Type 1
        // gives a TITLE of 如果不, then the marker, then 可能会Y, and an ANSWER of "X".
        if (type.equals("0")) {
            map.put("TITLE", "如果不" + tvIf.getText().toString() + "可能会|==yitiantian==|");
            map.put("ANSWER", tvWill.getText().toString());
        } else {
            map.put("TITLE", "如果不|==yitiantian==|可能会" + tvWill.getText().toString());
            map.put("ANSWER", tvIf.getText().toString());
        }
        // TYPE is always "1" here whatever the type field holds. DOCTOR_ID is added later by the
        // presenter.
        map.put("TYPE", "1");
        presenter.checkTitleSave(map);
    }

    @Override
    protected void initView() {
        cid = getIntent().getStringExtra("cid");
        // type starts at "0", so the "if not" part is the question until the user picks otherwise,
        // and setView below paints that default.
        type = "0";
        bean = (DepartmentBean) getIntent().getSerializableExtra("bean");
        // The "bean" extra is dereferenced at once, so callers must supply it along with "cid".
        tvIf.setText(bean.getAFDETAIL());
        tvWill.setText(bean.getBEDETAIL());
        setView();
    }

    @OnClick({R.id.ll_if, R.id.img_if_item, R.id.img_if_answer, R.id.ll_will, R.id.img_will_item, R.id.img_will_answer})
    public void onViewClicked(View view) {
        // Row clicks open the editor, and icon clicks set type. The rows always take opposite
        // roles: marking "if not" as item or "may" as answer sets "0", and the other two icons set
        // "1".
        switch (view.getId()) {
            case R.id.ll_if:
                Intent editIntent = new Intent(context, EditActivity.class);
                // Request codes 1001 and 1002 tell onActivityResult which text view receives the
                // edited text.
                editIntent.putExtra("type", "3");
                editIntent.putExtra("title", "如果不");
                editIntent.putExtra("content", tvIf.getText().toString());
                startActivityForResult(editIntent, 1001);
                break;
            case R.id.img_if_item:
                type = "0";
                setView();
                break;
            case R.id.img_if_answer:
                type = "1";
                setView();
                break;
            case R.id.ll_will:
                Intent editIntent2 = new Intent(context, EditActivity.class);
                editIntent2.putExtra("type", "3");
                editIntent2.putExtra("title", "可能会");
                editIntent2.putExtra("content", tvWill.getText().toString());
                startActivityForResult(editIntent2, 1002);
                break;
            case R.id.img_will_item:
                type = "1";
                setView();
                break;
            case R.id.img_will_answer:
                type = "0";
                setView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only EDIT_RESULT is handled. Any other result code leaves both texts as they were.
        if (resultCode == AppConfig.EDIT_RESULT) {
            String result = data.getStringExtra("result");
            switch (requestCode) {
                case 1001:
                    tvIf.setText(result);
                    break;
                case 1002:
                    tvWill.setText(result);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the selected state of all eight icon and label views from type. "0" selects the "if
     * not" item and "may" answer pairs, and any other value selects the opposite pairs, so each
     * row shows exactly one role.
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
     * Presenter attached to this activity as its EmptyView. As an inner class it reaches the
     * activity to set the result and finish.
     */
    class FromRiskItemPresenter extends BasePresenter<EmptyView> {
        public FromRiskItemPresenter(EmptyView view) {
            attachView(view);
        }

        public void checkTitleSave(Map<String, String> map) {
            // userId comes from BasePresenter. It is added here so the save carries the doctor id
            // next to the fields doing() put in.
            map.put("DOCTOR_ID", userId);
            subscribe(apiService.checkTitleSave(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    ToastUtils.toast("创建成功");
                    // Result code 1001 tells the caller that a question was created, and then the
                    // screen closes.
                    FromRiskItemActivity.this.setResult(1001);
                    FromRiskItemActivity.this.finish();
                }

                @Override
                public void onFail(String tip) {
                    // On failure the screen stays open with the user's input kept, and the message
                    // is both toasted and logged.
                    ToastUtils.toast(tip);
                    LogUtils.e(tip);
                }
            });
        }
    }
}
