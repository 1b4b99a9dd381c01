/*
 * Edits one check question built from two halves, an "if not" part and a "may" part, where one
 * half is the question text and the other is the answer. The question arrives as a serialized
 * TestBean. initView splits its TITLE back into the two halves and chooses the mode, the image
 * toggles switch the mode, and doing() rebuilds TITLE and ANSWER and saves them. The mode lives in
 * type, and setView keeps the selected states of the four toggles in line with it.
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
import com.xy.ytt.mvp.createtest.TestBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class EditItemActivity extends BaseActivity<EditItemActivity.EditItemPresenter> implements EmptyView {

    private String cid;//检查ID
    /**
     * Only "0" and "1" are ever set. doing() and setView treat any value other than "0" like "1".
     */
    private String type;//0：“如果不”为题目，“可能会”为答案；1：反之

    @BindView(R.id.tv_if_answer)
    TextView tvIfAnswer;
    @BindView(R.id.tv_if_item)
    TextView tvIfItem;
    @BindView(R.id.img_if_answer)
    ImageView imgIfAnswer;
    @BindView(R.id.img_if_item)
    ImageView imgIfItem;


    @BindView(R.id.tv_will_answer)
    TextView tvWillAnswer;
    @BindView(R.id.tv_will_item)
    TextView tvWillItem;
    @BindView(R.id.img_will_answer)
    ImageView imgWillAnswer;
    @BindView(R.id.img_will_item)
    ImageView imgWillItem;


    @BindView(R.id.tv_if)
    TextView tvIf;
    @BindView(R.id.ll_if)
    LinearLayout llIf;
    @BindView(R.id.tv_will)
    TextView tvWill;
    @BindView(R.id.ll_will)
    LinearLayout llWill;
    /**
     * Loaded in initView; its TYPE and CHECK_TITLE_ID pass through unchanged when saving.
     */
    private TestBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_createitem, "");
        ButterKnife.bind(this);
        // Shows the base activity's action view with a confirm label; the saving itself happens in
        // doing().
        getDoingView().setText("确定");
        getDoingView().setVisibility(View.VISIBLE);
    }

    @Override
    public void doing() {
        // Both halves must be filled, whichever one is the answer.
        if (Utils.isEmpty(tvIf) || Utils.isEmpty(tvWill)) {
            ToastUtils.toast("请先填写完成题目信息");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("CHECK_ID", cid);
            // The marker fills the slot where the answer belongs. In mode "0", halves A and B give
            // TITLE 如果不A可能会 followed by the marker, and ANSWER B. In mode "1", the marker sits
            // right after 如果不 and A is the answer.
            if (type.equals("0")) {
                map.put("TITLE", "如果不" + tvIf.getText().toString() + "可能会|==yitiantian==|");
                map.put("ANSWER", tvWill.getText().toString());
            } else {
                map.put("TITLE", "如果不|==yitiantian==|可能会" + tvWill.getText().toString());
                map.put("ANSWER", tvIf.getText().toString());
            }
            map.put("TYPE", bean.getTYPE());//答案类型
            map.put("CHECK_TITLE_ID", bean.getCHECK_TITLE_ID());//题目ID
            // This DOCTOR_ID is replaced with userId inside checkTitleSave before the request is
            // sent.
            map.put("DOCTOR_ID", bean.getDOCTOR_ID());//医生ID

            presenter.checkTitleSave(map);
        }
    }


    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    class EditItemPresenter extends BasePresenter<EmptyView> {
        public EditItemPresenter(EmptyView view) {
            attachView(view);
        }


        public void checkTitleSave(Map<String, String> map) {
            // Overwrites the caller's DOCTOR_ID, so the saved question carries userId rather than
            // the bean's value.
            map.put("DOCTOR_ID", userId);
            subscribe(apiService.checkTitleSave(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean model) {
                    ToastUtils.toast("修改成功");
                    // On success the activity returns result 1001 and closes. On failure the
                    // screen stays open, and the message is toasted and logged.
                    EditItemActivity.this.setResult(1001);
                    EditItemActivity.this.finish();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                }
            });
        }

    }

    @Override
    protected EditItemPresenter createPresenter() {
        return new EditItemPresenter(this);
    }

    @Override
    protected void initView() {

        cid = getIntent().getStringExtra("cid");
        // Default mode, replaced below based on the title.
        type = "0";

        bean = (TestBean) getIntent().getSerializableExtra("bean");
        String s = bean.getTITLE();
        // A title ending with the marker has its answer in the "may" slot, so it is mode "0"; any
        // other title is mode "1". Stripping both prefixes and the marker leaves the question
        // half, so 如果不A可能会 followed by the marker leaves A.
        if (s.endsWith("|==yitiantian==|")) {
            type = "0";
            tvIf.setText(s.replace("如果不", "").replace("可能会", "").replace("|==yitiantian==|", ""));
            tvWill.setText(bean.getANSWER());
        } else {
            type = "1";
            tvWill.setText(s.replace("如果不", "").replace("可能会", "").replace("|==yitiantian==|", ""));
            tvIf.setText(bean.getANSWER());
        }
        // Needed so the toggles reflect the mode read from the title.
        setView();
    }

    @OnClick({R.id.img_if_answer, R.id.img_if_item, R.id.ll_will, R.id.ll_if, R.id.img_will_item, R.id.img_will_answer})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_if:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "如果不");
                intent.putExtra("content", tvIf.getText().toString());
                startActivityForResult(intent, 1001);
                break;

            case R.id.ll_will:
                intent = new Intent(context, EditActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("title", "可能会");
                intent.putExtra("content", tvWill.getText().toString());
                startActivityForResult(intent, 1002);
                break;
            // Each of the four image toggles picks a mode: marking the "if not" half as answer, or
            // the "may" half as item, gives "1"; the reverse gives "0".
            case R.id.img_if_answer:
                this.type = "1";
                setView();
                break;
            case R.id.img_if_item:
                this.type = "0";
                setView();
                break;

            case R.id.img_will_answer:
                this.type = "0";
                setView();
                break;
            case R.id.img_will_item:
                this.type = "1";
                setView();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an EDIT_RESULT reply updates a half; requests 1001 and 1002 map to the "if not" and
        // "may" halves.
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
     * Selects either item or answer on each half, and always the opposite choice on the other
     * half. For example, mode "0" marks "if not" as item and "may" as answer.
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

}
