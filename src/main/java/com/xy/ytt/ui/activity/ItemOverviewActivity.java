/*
 * Shows one question from the TestBean passed in as "bean", read-only, under a fixed details
 * title. The TITLE's ending marker decides which of the two text areas gets the cleaned title and
 * which gets the ANSWER. setView() then marks the matching item and answer indicators as selected.
 */
package com.xy.ytt.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.mvp.createtest.TestBean;

public class ItemOverviewActivity extends BaseActivity<EmptyPresenter> implements EmptyView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_if)
    LinearLayout llIf;

    @BindView(R.id.img_will_item)
    ImageView imgWillItem;
    @BindView(R.id.img_will_answer)
    ImageView imgWillAnswer;
    @BindView(R.id.tv_will)
    TextView tvWill;
    @BindView(R.id.ll_will)
    LinearLayout llWill;

    @BindView(R.id.img_if_item)
    ImageView imgIfItem;
    @BindView(R.id.tv_if_item)
    TextView tvIfItem;
    @BindView(R.id.img_if_answer)
    ImageView imgIfAnswer;
    @BindView(R.id.tv_if_answer)
    TextView tvIfAnswer;
    @BindView(R.id.tv_if)
    TextView tvIf;
    @BindView(R.id.tv_will_item)
    TextView tvWillItem;
    @BindView(R.id.tv_will_answer)
    TextView tvWillAnswer;
    /**
     * "0" when TITLE ends with the marker, otherwise "1"; setView() reads it to pick the selected
     * indicators.
     */
    private String type;
    private String cid;
    private TestBean bean;

    //总览页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createitem, "");
        ButterKnife.bind(this);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        cid = getIntent().getStringExtra("cid");
        type = "0";
        bean = (TestBean) getIntent().getSerializableExtra("bean");

        // The "bean" extra must be present, because TITLE is read without a null check.
        String s = bean.getTITLE();

        tvTitle.setText("题目详情");
        // Both branches strip 如果不, 可能会 and the marker from the title. Ending with the marker puts
        // the cleaned title in tvIf and ANSWER in tvWill; otherwise the two trade places.
        if (s.endsWith("|==yitiantian==|")) {
            type = "0";
            tvIf.setText(s.replace("如果不", "").replace("可能会", "").replace("|==yitiantian==|", ""));
            tvWill.setText(bean.getANSWER());
        } else {
            type = "1";
            tvWill.setText(s.replace("如果不", "").replace("可能会", "").replace("|==yitiantian==|", ""));
            tvIf.setText(bean.getANSWER());
        }

        setView();

    }


    /**
     * Type "0" selects the if-item and will-answer views, and type "1" selects the if-answer and
     * will-item views, so each side always shows exactly one selected role.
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

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
