/*
 * Screen that shows a list of questions one page at a time and submits the typed answers. It reads
 * id, name, type and recheck from the intent, and the presenter loads the questions for id into
 * list through setList. The adapter shares list, map and handler with this activity. Its buttons
 * post message 1003 (previous) or 1004 (next or submit), with the page index in arg1. The handler
 * keeps each answer in map under the question's CHECK_TITLE_ID. On the last page it submits only
 * when every question has an answer: as a new record when type is "check", otherwise as a recheck
 * of record recheck.
 */
package com.xy.ytt.mvp.testdetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.mvp.createtest.TestBean;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestDetailsActivity extends BaseActivity<TestDetailsPresenter> implements TestDetailsView {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private TestDetailsAdapter adapter;

    private List<TestBean> list = new ArrayList<>();
    private String id, name, type, recheck;
    /**
     * Answers keyed by CHECK_TITLE_ID. The adapter reads this same instance to fill in earlier
     * answers.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casesafedetails, "考核");
        ButterKnife.bind(this);
    }

    @Override
    protected TestDetailsPresenter createPresenter() {
        return new TestDetailsPresenter(this, this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        recheck = getIntent().getStringExtra("recheck");
        // Must be set before checkTitleSearch, which sends id as CHECK_ID.
        presenter.id = id;
        tvTitle.setText(name);//设置标题的文字
        // The adapter keeps these same list and map objects, so changes made in setList and in the
        // handler reach it without a new adapter.
        adapter = new TestDetailsAdapter(context, list, map, handler);
        pager.setAdapter(adapter);
        presenter.checkTitleSearch();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1003) {//上一题
                // The adapter's 1003 message sets no obj, so nothing is stored when moving back.
                if (message.obj != null) {
                    map.put(list.get(message.arg1).getCHECK_TITLE_ID(), message.obj.toString());
                }
                // Moves back one page, e.g. arg1 2 shows index 1. Setting adapter.pos before
                // notifyDataSetChanged makes the other pages rebuild with the answers saved in
                // map.
                pager.setCurrentItem(message.arg1 - 1);
                adapter.pos = pager.getCurrentItem();
                adapter.notifyDataSetChanged();
            }
            if (message.what == 1004) {//下一题
                // obj is always set here, because the adapter sends 1004 only when the answer
                // field is not empty.
                map.put(list.get(message.arg1).getCHECK_TITLE_ID(), message.obj.toString());
                // With 5 questions, arg1 0 to 3 moves forward and arg1 4 (the last page) leads to
                // submitting.
                if (message.arg1 < list.size() - 1) {//最后一题前面才按顺序跳转下一题
                    pager.setCurrentItem(message.arg1 + 1);
                    adapter.pos = pager.getCurrentItem();
                    adapter.notifyDataSetChanged();
                } else {
                    // map has one key per answered question, so with 5 questions and 4 answers the
                    // sizes differ and nothing is sent.
                    if (map.size() != list.size()) {
                        ToastUtils.toast("请先完成全部问题");
                    } else {
                        startLoading("提交中");
                        // Rewrites each answer through Utils.replaceN. put on a key that already
                        // exists does not change the map's structure, so the loop over entrySet
                        // can continue.
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            String k = entry.getKey();
                            String v = entry.getValue();
                            map.put(k, Utils.replaceN(v));
                        }
                        // "check" sends the answers JSON as a new record. Any other type wraps the
                        // JSON in DETAILS next to CHECK_RECORD_ID so an existing record is
                        // rechecked.
                        if (type.equals("check")) {
                            presenter.checkRecordSave(JSON.toJSONString(map));
                        } else {
                            Map<String, String> mapBean = new HashMap<>();
                            mapBean.put("DETAILS", JSON.toJSONString(map));
                            mapBean.put("CHECK_RECORD_ID", recheck);
                            presenter.recheckSave(mapBean);
                        }

                    }
                }
            }
        }
    };

    @Override
    public void startLoading(String msg) {
        loadingDialog.setTitle(msg);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child started with request 1001 returns result 1001, this screen passes 1001 to
        // its caller and closes.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }

    @Override
    public void setList(List<TestBean> bean) {
        // Changes the contents in place instead of swapping the list, because the adapter holds
        // this same instance.
        list.clear();
        list.addAll(bean);
        adapter.notifyDataSetChanged();
    }
}
