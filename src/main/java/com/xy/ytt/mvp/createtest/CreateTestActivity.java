/*
 * Shows the questions of one assessment and lets the user add, edit, delete and publish them. The
 * activity reads cid and hands it to the presenter. The presenter's search runs on every resume
 * and returns rows through setList. setList refills the one list that TestAdapter also reads. Row
 * taps and dialog choices arrive as Handler messages keyed by what, and each one either calls the
 * presenter or opens another screen with cid. The top-right action opens the details editor with
 * the CheckBean from the intent.
 */
package com.xy.ytt.mvp.createtest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.dialog.ChooseItemDialog;
import com.xy.ytt.ui.activity.CreateItemActivity;
import com.xy.ytt.ui.activity.EditCheckActivity;
import com.xy.ytt.ui.activity.EditItemActivity;
import com.xy.ytt.ui.activity.RiskBaseActivity;
import com.xy.ytt.ui.bean.CheckBean;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateTestActivity extends BaseActivity<CreateTestPresenter> implements CreateTestView {

    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.listview)
    ListView listview;

    private TestAdapter adapter;
    private List<TestBean> list = new ArrayList<>();
    private String name, id, cid;
    private CheckBean checkBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        cid = getIntent().getStringExtra("cid");
        // name is read from the extras and passed with the layout in the same call, so it is set
        // before doing() can forward it.
        setContentView(R.layout.activity_createtest, name = getIntent().getStringExtra("name"));
        ButterKnife.bind(this);
        getDoingView().setText("详情");
        getDoingView().setVisibility(View.VISIBLE);
    }

    @Override
    public void doing() {
        Intent intent = new Intent(context, EditCheckActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("cid", cid);
        intent.putExtra("name", name);
        intent.putExtra("bean", checkBean);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected CreateTestPresenter createPresenter() {
        return new CreateTestPresenter(this, this);
    }

    @Override
    protected void initView() {
        checkBean = (CheckBean) getIntent().getSerializableExtra("bean");
        // checkTitleSearch and checkFinish both send presenter.cid, so it must be set here before
        // onResume issues the first search.
        presenter.cid = cid;
        // Presets result code 1001, so the caller receives it whenever this screen finishes,
        // unless it is set again later.
        setResult(1001);
        // The adapter keeps this same list instance, which is why setList changes it in place
        // instead of replacing it.
        adapter = new TestAdapter(this, list, handler);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rows after returning from the add, edit or
        // delete flows.
        presenter.checkTitleSearch();
    }

    @Override
    public void startLoading(String msg) {
        loadingDialog.setTitle(msg);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @OnClick({R.id.ll_add, R.id.ll_empty, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // Caps the assessment at 20 questions: with 20 rows the dialog is not shown and a
                // toast explains the limit.
                if (list.size() < 20) {
                    new ChooseItemDialog(context, handler).builder().show();
                } else {
                    ToastUtils.toast("一次考核最多20道题目");
                }
                break;
            case R.id.ll_empty:
                new ChooseItemDialog(context, handler).builder().show();
                break;
            case R.id.tv_sure:
                // Publishing needs at least one question and goes through a confirmation dialog
                // first.
                if (list.size() == 0) {
                    ToastUtils.toast("请先添加题目");
                } else {
                    new AllDialog(context, handler).builder("考核发布之后考核信息将不可修改，确认发布考核？").show();
                }
                break;
        }
    }

    @Override
    public void setList(List<TestBean> list) {
        // Cleared and refilled in place because the adapter reads this exact list; with 3 rows the
        // button shows its label followed by (3).
        this.list.clear();
        this.list.addAll(list);
        if (this.list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            tvSure.setText("发布");
        } else {
            llEmpty.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            tvSure.setText("发布 （" + this.list.size() + "）");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches by what: 1001 deletes and 1002 edits the row at index arg1, 2001 and 2002 open
     * item screens with cid, and 9999 publishes via checkFinish.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                presenter.checkTitleDel(list.get(msg.arg1).getCHECK_TITLE_ID());
            }
            if (msg.what == 1002) {
                Intent intent = new Intent(context, EditItemActivity.class);
                intent.putExtra("bean", list.get(msg.arg1));
                intent.putExtra("cid", cid);
                startActivity(intent);
            }
            if (msg.what == 2001) {
                Intent intent = new Intent(context, CreateItemActivity.class);
                intent.putExtra("cid", cid);
                startActivity(intent);
            }
            if (msg.what == 2002) {
                Intent intent = new Intent(context, RiskBaseActivity.class);
                intent.putExtra("cid", cid);
                startActivity(intent);
            }
            if (msg.what == 9999) {
                presenter.checkFinish();
            }
        }
    };
}
