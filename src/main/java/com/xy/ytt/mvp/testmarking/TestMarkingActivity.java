/*
 * Shows a marking screen with one ViewPager page per question, fetched by the presenter using the
 * check id from the intent. Each page posts its button clicks to the handler as a message carrying
 * the page position. The handler records a "1" or "0" mark per question id in the answer map,
 * which it shares with the adapter, and then moves the pager. When the next button is pressed on
 * the last page and every question has a mark, it submits all marks through the presenter.
 */
package com.xy.ytt.mvp.testmarking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.mvp.createtest.TestBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试批改
 */
public class TestMarkingActivity extends BaseActivity<TestMarkingPresenter> implements TestMarkingView {
    @BindView(R.id.pager)
    ViewPager pager;
    private String id;
    private String cid;
    private String title;
    private HashMap<String, String> map;
    private List<TestBean> list = new ArrayList<>();
    private Map<String, String> answer = new HashMap<>();
    private TestMarkingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testmarking, "考核");
    }

    @Override
    protected TestMarkingPresenter createPresenter() {
        return new TestMarkingPresenter(this, this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        cid = getIntent().getStringExtra("cid");
        // The presenter sends cid as CHECK_ID, so it must be set before checkTitleSearch is called
        // below.
        presenter.cid = cid;
        title = getIntent().getStringExtra("title");
        // Parses the intent's details JSON into a map keyed by question id; the adapter reads each
        // question's given answer from it.
        map = JSON.parseObject(getIntent().getStringExtra("details"), HashMap.class);
        // The adapter keeps this same list object, so setList refills it in place and a notify is
        // enough to show new data.
        adapter = new TestMarkingAdapter(context, list, map, handler);
        adapter.answer = answer;
        adapter.title = title;
        pager.setAdapter(adapter);
        presenter.checkTitleSearch();
    }

    @Override
    public void startLoading(String text) {
        loadingDialog.setTitle(text);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void setList(List<TestBean> data) {
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Message codes come from the adapter's buttons, and arg1 is always the page position that
     * sent the click.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // A press on the error button stores "1" for that question's id; marking again
                // overwrites the earlier mark.
                answer.put(list.get(msg.arg1).getCHECK_TITLE_ID(), "1");
                // Moves on only if this is not the last page, so marking the last question leaves
                // the pager where it is.
                if (msg.arg1 < list.size() - 1)
                    pager.setCurrentItem(msg.arg1 + 1);
                adapter.answer = answer;
                adapter.notifyDataSetChanged();
            }
            if (msg.what == 1002) {
                answer.put(list.get(msg.arg1).getCHECK_TITLE_ID(), "0");
                if (msg.arg1 < list.size() - 1)
                    pager.setCurrentItem(msg.arg1 + 1);
                adapter.answer = answer;
                adapter.notifyDataSetChanged();
            }
            if (msg.what == 1003) {
                // The previous button is invisible on page 0, so arg1 here is at least 1 and the
                // target page is never negative.
                pager.setCurrentItem(msg.arg1 - 1);
                adapter.notifyDataSetChanged();
            }
            if (msg.what == 1004) {
                if (msg.arg1 < list.size() - 1) {
                    pager.setCurrentItem(msg.arg1 + 1);
                    adapter.notifyDataSetChanged();
                } else {
                    // Marks are keyed by question id, so a count equal to the list size means
                    // every question has a mark; with 5 questions and 4 marks, a toast is shown
                    // and nothing is sent.
                    if (answer.size() != list.size()) {
                        ToastUtils.toast("请先完成全部问题");
                    } else {
                        startLoading("提交中");
                        Map<String, String> map = new HashMap<>();
                        map.put("CHECK_RECORD_ID", id);
                        // The marks are sent as one JSON object string, for example
                        // {"a":"1","b":"0"}.
                        map.put("MANUAL_MARK_DETAILS", JSON.toJSONString(answer));
                        LogUtils.e(JSON.toJSONString(answer));
                        presenter.checkRecordChecker(map);
                    }
                }
            }
        }
    };
}
