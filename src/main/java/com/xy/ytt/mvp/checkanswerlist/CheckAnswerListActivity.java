/*
 * Shows the answer records of one check, passed in as a CheckBean extra, under three tabs. Tab 1
 * shows the list from checkRecordByCheckIdAndDoctorSearch, tab 2 shows the list from
 * noCheckRecordDoctorSearch, and tab 0 shows both. Selecting a tab sets pos in both the activity
 * and the presenter and then starts a load. Results arrive through setOverList and setNoList,
 * which refill all_list (the single list the adapter shows) only when they match the current tab.
 * Adapter rows send messages to the handler, which opens the marking or user screen or shows a
 * dialog whose confirmation comes back as 2001 or 2002.
 */
package com.xy.ytt.mvp.checkanswerlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.dialog.CheckAutoDialog;
import com.xy.ytt.dialog.RecheckDialog;
import com.xy.ytt.mvp.testmarking.TestMarkingActivity;
import com.xy.ytt.mvp.userdetails.UserDetailsActivity;
import com.xy.ytt.ui.bean.CheckBean;

import java.util.ArrayList;
import java.util.List;

public class CheckAnswerListActivity extends BaseActivity<CheckAnswerListPresenter> implements CheckAnswerListView {

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * all_list is the adapter's backing list and is refilled in place, while over_list and no_list
     * hold the latest result of each query.
     */
    private List<CheckAnswerListBean> all_list = new ArrayList<>();
    private List<CheckAnswerListBean> over_list = new ArrayList<>();
    private List<CheckAnswerListBean> no_list = new ArrayList<>();
    private int pos = 0;
    private String from;
    private String createUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "bean" extra is required, because both the screen title and the check id given to
        // the presenter come from it.
        bean = (CheckBean) getIntent().getSerializableExtra("bean");
        setContentView(R.layout.activity_checkanswerlist, bean.getCHECK_TITLE());
        ButterKnife.bind(this);
    }

    @Override
    protected CheckAnswerListPresenter createPresenter() {
        return new CheckAnswerListPresenter(this, CheckAnswerListActivity.this);
    }

    private CheckAnswerListAdapter adapter;

    @Override
    protected void initView() {

        from = getIntent().getStringExtra("from");
        createUser = getIntent().getStringExtra("createUser");

        adapter = new CheckAnswerListAdapter(this, all_list, handler);
        adapter.from = from;
        // A check status of "2" gives the adapter type "0", and any other status gives "1".
        if (bean.getCHECK_STATUS().equals("2")) {
            adapter.type = "0";
        } else {
            adapter.type = "1";
        }

        // The presenter holds pos, id and createUser for its requests, so they are set before the
        // first load.
        presenter.pos = pos;
        presenter.id = bean.getCHECK_ID();
        presenter.createUser = createUser;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        setType(0);


        presenter.noReadEdit();

    }

    @OnClick({R.id.tv_all, R.id.tv_over, R.id.tv_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                setType(0);
                break;
            case R.id.tv_over:
                setType(1);
                break;
            case R.id.tv_no:
                setType(2);
                break;
        }
    }

    private void setType(int type) {

        tvAll.setSelected(false);
        tvOver.setSelected(false);
        tvNo.setSelected(false);

        pos = type;
        presenter.pos = type;

        // Tabs 0 and 2 start the same query, and the presenter holds pos when it runs.
        if (type == 0) {

            tvAll.setSelected(true);
            presenter.noCheckRecordDoctorSearch();

        }

        if (type == 1) {
            tvOver.setSelected(true);
            presenter.checkRecordByCheckIdAndDoctorSearch();

        }

        if (type == 2) {
            tvNo.setSelected(true);

            presenter.noCheckRecordDoctorSearch();

        }


    }

    @Override
    public void setOverList(List<CheckAnswerListBean> list) {
        over_list.clear();
        over_list.addAll(list);

        // On tab 0 the list is rebuilt with no_list rows first and over_list rows after. For
        // example, 3 no_list rows and 2 over_list rows give 5 rows, where indices 0 to 2 come from
        // no_list.
        if (pos == 0) {
            all_list.clear();
            all_list.addAll(no_list);
            all_list.addAll(over_list);
            adapter.notifyDataSetChanged();
        }
        if (pos == 1) {
            all_list.clear();
            all_list.addAll(over_list);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setNoList(List<CheckAnswerListBean> list) {
        no_list.clear();
        no_list.addAll(list);
        // New no_list data refreshes the display only on tab 2. On tab 0 it appears at the next
        // setOverList call.
        if (pos == 2) {
            all_list.clear();
            all_list.addAll(no_list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 serves as both the request code used to open TestMarkingActivity and the result
        // code that triggers a reload of the current tab's query.
        if (requestCode == 1001 && resultCode == 1001) {

            if (pos == 0 || pos == 2) {
                presenter.noCheckRecordDoctorSearch();
            } else {
                presenter.checkRecordByCheckIdAndDoctorSearch();
            }

        }

    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.arg1 is a row index into all_list, the list the adapter shows, so it points at
            // the intended row only while that list is unchanged.
            if (msg.what == 1002) {
                Intent intent = new Intent(context, TestMarkingActivity.class);
                intent.putExtra("id", all_list.get(msg.arg1).getCHECK_RECORD_ID());
                intent.putExtra("cid", bean.getCHECK_ID());
                intent.putExtra("details", all_list.get(msg.arg1).getDETAILS());
                intent.putExtra("title", bean.getCHECK_TITLE());
                startActivityForResult(intent, 1001);
            }
            if (msg.what == 1003) {
                Intent intent = new Intent(context, UserDetailsActivity.class);
                intent.putExtra("id", all_list.get(msg.arg1).getDOCTOR_ID());
                startActivity(intent);
            }
            if (msg.what == 1004) {
                // The tapped row is saved here because the dialog's confirmation arrives later as
                // a separate message with no index.
                checkAnswerListBean = all_list.get(msg.arg1);
                new CheckAutoDialog(context, handler).builder().show();
            }

            if (msg.what == 1005) {

                checkAnswerListBean = all_list.get(msg.arg1);
                new RecheckDialog(context, handler).builder().show();

            }

            // 2001 and 2002 act on the row saved by the most recent 1004 or 1005 message.
            if (msg.what == 2001) {
                presenter.checkRecordCheckAuto(checkAnswerListBean.getCHECK_RECORD_ID());
            }

            if (msg.what == 2002) {
                presenter.setRecheckStatus(checkAnswerListBean.getCHECK_RECORD_ID());
            }
        }
    };
    private CheckBean bean;
    private CheckAnswerListBean checkAnswerListBean;


    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

}
