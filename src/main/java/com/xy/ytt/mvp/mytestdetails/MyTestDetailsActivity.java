/*
 * Shows a finished test's questions one per page, each with the doctor's answer, the correct
 * answer and its marking. initView parses the first doctor record of the passed bean into answers
 * and marks, and fills the right and wrong counters. It then sets the check id on the presenter
 * and asks it for the questions, which arrive through setList. The previous and next buttons on
 * each page post messages to the handler, which moves the pager.
 */
package com.xy.ytt.mvp.mytestdetails;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.mvp.createtest.TestBean;
import com.xy.ytt.ui.bean.CheckBean;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.view.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTestDetailsActivity extends BaseActivity<MyTestDetailsPresenter> implements MyTestDetailsView {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_noanswer)
    TextView tvNoanswer;
    @BindView(R.id.pager)
    MyViewPager pager;
    private CheckBean checkBean;
    private MyTestDetailsAdapter adapter;
    private List<TestBean> list = new ArrayList<>();
    /**
     * The doctor's given answers, keyed by question id and parsed from DETAILS.
     */
    private HashMap<String, String> map;
    /**
     * Summary counts taken from the chosen mark JSON.
     */
    private HashMap<String, String> sum;
    /**
     * Per-question marks keyed by question id; the adapter shows "0" as right.
     */
    private HashMap<String, String> answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytestdetails, "考核");
        ButterKnife.bind(this);
    }

    @Override
    protected MyTestDetailsPresenter createPresenter() {
        return new MyTestDetailsPresenter(this, this);
    }

    @Override
    protected void initView() {
        checkBean = (CheckBean) getIntent().getSerializableExtra("bean");
        // Precondition: the bean's record list has at least one entry, otherwise get(0) throws.
        map = JSON.parseObject(checkBean.getDOCTOR_RECORD().get(0).getDETAILS(), HashMap.class);
        // manual marking takes precedence over automatic marking
        if (!Utils.isEmpty(checkBean.getDOCTOR_RECORD().get(0).getMANUAL_MARK_DETAILS())) {
            answer = JSON.parseObject(checkBean.getDOCTOR_RECORD().get(0).getMANUAL_MARK_DETAILS(), HashMap.class);
            sum = JSON.parseObject(checkBean.getDOCTOR_RECORD().get(0).getMANUAL_MARK(), HashMap.class);
        } else {
            answer = JSON.parseObject(checkBean.getDOCTOR_RECORD().get(0).getAUTO_MARK_DETAILS(), HashMap.class);
            sum = JSON.parseObject(checkBean.getDOCTOR_RECORD().get(0).getAUTO_MARK(), HashMap.class);
        }
        // Both counts must be present integer strings, or parseInt throws NumberFormatException.
        // Example: ALL_COUNTS 10 and RIGHT_COUNTS 7 show 7 right and 3 wrong.
        int right = Integer.parseInt(sum.get("RIGHT_COUNTS"));
        int all = Integer.parseInt(sum.get("ALL_COUNTS"));
        tvRight.setText("" + right);
        tvError.setText("" + (all - right));
        // The no-answer counter is always shown as zero.
        tvNoanswer.setText("0");
        // cid must be set before checkTitleSearch, which sends it as CHECK_ID.
        presenter.cid = checkBean.getCHECK_ID();
        adapter = new MyTestDetailsAdapter(context, list, map, handler);
        // answer and title are set before the pager is attached so that the first pages built can
        // use them.
        adapter.answer = answer;
        adapter.title = checkBean.getCHECK_TITLE();
        pager.setAdapter(adapter);
        presenter.checkTitleSearch();
    }

    @Override
    public void startLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void setList(List<TestBean> list) {
        this.list.clear();
        this.list.addAll(list);
        // The list is shared with the adapter, and notifying it rebuilds the pages.
        adapter.notifyDataSetChanged();
    }

    // 1003: previous page, 1004: next page
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1003) {
                // arg1 is the position of the page whose button was pressed. Example: pressing
                // next on page 2 moves to page 3 and sets pos to 3.
                pager.setCurrentItem(msg.arg1 - 1);
                // pos is updated before notifying so that getItemPosition keeps the page now
                // shown.
                adapter.pos = pager.getCurrentItem();
                adapter.notifyDataSetChanged();
            }
            if (msg.what == 1004) {
                pager.setCurrentItem(msg.arg1 + 1);
                adapter.pos = pager.getCurrentItem();
                adapter.notifyDataSetChanged();
            }
        }
    };

}
