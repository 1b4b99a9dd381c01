/*
 * Lists the checks for one group id taken from the intent, filtered by status tabs, and opens the
 * screen that fits a tapped row. initView reads the extras, builds the adapter over the shared
 * list and calls setType. setType highlights one tab, turns pos into the status filter and asks
 * the presenter to load. On success, the presenter replaces the list, refreshes the adapter, ends
 * the refresh and calls ifEmpty. Row actions come back from the adapter as handler messages that
 * carry the row index. A reload also happens on pull-to-refresh, on a 1001 activity result and on
 * a MESSAGENOTIFY event.
 */
package com.xy.ytt.ui.activity;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.mvp.checkanswerlist.CheckAnswerListActivity;
import com.xy.ytt.mvp.createtest.CreateTestActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.CheckManageAdapter;
import com.xy.ytt.ui.bean.CheckBean;
import com.xy.ytt.ui.bean.CheckListBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckManageListActivity extends BaseActivity<CheckManageListActivity.CheckManageListPresenter> implements
        EmptyView, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_creating)
    TextView tvCreating;
    @BindView(R.id.tv_notstart)
    TextView tvNotstart;
    @BindView(R.id.tv_starting)
    TextView tvStarting;
    @BindView(R.id.tv_ending)
    TextView tvEnding;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Selected tab: -1 is All, and 0 to 3 are the other tabs. setType turns the value into the
     * status string.
     */
    private int pos;
    /**
     * id is sent as MDG_ID and passed to the create screens. msgId is matched against CHECK_ID
     * once, after the first load.
     */
    private String id,msgId;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private String name;
    /**
     * An empty status means no CHECK_STATUS filter is sent.
     */
    private String status = "";
    private CheckManageAdapter adapter;
    /**
     * Shared by the adapter and the handler. The handler reads rows by the index in msg.arg1, so
     * those indexes refer to this list's current contents.
     */
    private List<CheckBean> list = new ArrayList<>();
    private String createUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkmanagelist, "");
        ButterKnife.bind(this);
        // Shows the add image through the base activity's image view.
        getImg_pic().setImageDrawable(getResources().getDrawable(R.drawable.case_add));
        getImg_pic().setVisibility(View.VISIBLE);
        // Registered here and unregistered in onDestroy, so getEventMessag receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doing() {
        // Request code 1001 lets onActivityResult reload the list when the create screen returns
        // result code 1001.
        Intent intent = new Intent(context, CreateCheckActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected CheckManageListPresenter createPresenter() {
        return new CheckManageListPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent event) {
        // Only MESSAGENOTIFY reloads. setType keeps the current pos, so the selected tab stays the
        // same.
        if (MessageEvent.MESSAGENOTIFY.equals(event.getMsg())) {
            setType();
        }
    }

    @Override
    protected void initView() {
        // Only pull-to-refresh is enabled, because each request already fetches every result.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        tvCreating.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        msgId = getIntent().getStringExtra("msgId");
        createUser = getIntent().getStringExtra("createUser");
        name = getIntent().getStringExtra("name");
        // The adapter receives the handler so that row actions can post 1001 or 1002 messages with
        // the row index.
        adapter = new CheckManageAdapter(this, list, handler);
        listview.setAdapter(adapter);
        // Starts on the All tab. setType also sends the first request.
        pos = -1;
        setType();
    }

    @Override
    public void startLoading(String msg) {
    }

    @Override
    public void stopLoading() {
        // Called on both success and failure, so the refresh indicator never stays spinning after
        // a reply.
        refreshLayout.finishRefresh();
    }

    @OnClick({R.id.tv_all, R.id.tv_creating, R.id.tv_notstart, R.id.tv_starting, R.id.tv_ending})
    public void onViewClicked(View view) {
        // For example, tapping tv_starting sets pos to 2, and setType then requests with
        // CHECK_STATUS "2".
        switch (view.getId()) {
            case R.id.tv_all:
                pos = -1;
                setType();
                break;
            case R.id.tv_creating:
                pos = 0;
                setType();
                break;
            case R.id.tv_notstart:
                pos = 1;
                setType();
                break;
            case R.id.tv_starting:
                pos = 2;
                setType();
                break;
            case R.id.tv_ending:
                pos = 3;
                setType();
                break;
        }
    }

    private void setType() {
        // Clearing every tab first ensures that only the tab matching pos ends up highlighted.
        tvAll.setSelected(false);
        tvCreating.setSelected(false);
        tvNotstart.setSelected(false);
        tvStarting.setSelected(false);
        tvEnding.setSelected(false);
        if (pos == -1) {
            tvAll.setSelected(true);
        }
        if (pos == 0) {
            tvCreating.setSelected(true);
        }
        if (pos == 1) {
            tvNotstart.setSelected(true);
        }
        if (pos == 2) {
            tvStarting.setSelected(true);
        }
        if (pos == 3) {
            tvEnding.setSelected(true);
        }
        // pos -1 gives an empty status, so the request has no CHECK_STATUS key. pos 3 gives "3".
        if (pos == -1){
            status = "";
            presenter.checkByMyMdgSearch();
        }
        else {
            status = pos + "";
            presenter.checkByMyMdgSearch();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load more is disabled in initView, so this only closes the footer with no data.
        refreshlayout.finishRefreshWithNoMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reuses the current status, so a refresh reloads the selected tab.
        presenter.checkByMyMdgSearch();
    }

    class CheckManageListPresenter extends BasePresenter<EmptyView> {

        public CheckManageListPresenter(EmptyView view) {
            attachView(view);
        }

        /**
         * Page 1 with showCount 9999 asks for everything in one page, which is why load more is
         * not used.
         */
        public void checkByMyMdgSearch() {
            Map<String, String> map = new HashMap<>();
            map.put("currentPage", "1");
            map.put("showCount", "9999");
            map.put("DOCTOR_ID", userId);
            map.put("MDG_ID", id);
            // The All tab leaves status empty, so the filter key is left out and checks of every
            // status are returned.
            if (!Utils.isEmpty(status)) {
                map.put("CHECK_STATUS", status);
            }
            subscribe(apiService.checkByMyMdgSearch(map), new ApiCallBack<CheckListBean>() {
                @Override
                public void onSuccess(CheckListBean result) {
                    // Replaced rather than appended, because each request returns the whole
                    // filtered set.
                    list.clear();
                    list.addAll(result.getData().getResult_list());
                    adapter.notifyDataSetChanged();
                    view.stopLoading();
                    // Runs after the list is filled, so the empty check and the msgId lookup see
                    // the new rows.
                    ifEmpty();
                }

                @Override
                public void onFail(String msg) {
                    // On failure the list keeps its previous rows.
                    view.stopLoading();
                    LogUtils.e(msg);
                }
            });
        }
    }

    /**
     * Created while the activity is constructed, so messages are handled on that thread's looper,
     * the main one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For a 1001 message, a row with status "0" opens CreateTestActivity to continue
            // building the check. Any other status opens TestOverviewActivity. Both use request
            // code 1001 so that a matching result reloads the list.
            if (msg.what == 1001){
                CheckBean bean = list.get(msg.arg1);
                if (bean.getCHECK_STATUS().equals("0")){
                    Intent intent = new Intent(context, CreateTestActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("cid", bean.getCHECK_ID());
                    intent.putExtra("name", name);
                    intent.putExtra("bean", bean);
                    startActivityForResult(intent,1001);
                }else {
                    Intent intent = new Intent(context, TestOverviewActivity.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("cid", bean.getCHECK_ID());
                    intent.putExtra("name", bean.getCHECK_TITLE());
                    startActivityForResult(intent,1001);
                }

            }
            // Opens the answer list for the row at arg1, marked as coming from "manage". It is not
            // started for a result, so returning from it does not reload the list.
            if (msg.what == 1002){
                Intent intent = new Intent(context, CheckAnswerListActivity.class);
                intent.putExtra("bean", list.get(msg.arg1));
                intent.putExtra("from", "manage");
                intent.putExtra("createUser", createUser);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001. Any other result, such as a cancel, leaves the list as it is.
        if (resultCode == 1001) {
            if (requestCode == 1001) {
                presenter.checkByMyMdgSearch();
            }
        }
    }

    private void ifEmpty() {
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }else {
            llEmpty.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }
        // isFirst makes the msgId lookup run only after the first successful load. Later loads
        // skip it.
        if (isFirst){
            isFirst = false;
            for (int i = 0; i < list.size(); i++) {
                // For example, if row 2's CHECK_ID equals msgId, a 1002 message with arg1 2 is
                // queued and the activity finishes. The queued message still opens the answer list
                // for that row, so this screen closes behind it.
                if (list.get(i).getCHECK_ID().equals(msgId)){
                    Message message = new Message();
                    message.what = 1002;
                    message.arg1 = i;
                    handler.sendMessage(message);
                    finish();
                    break;
                }
            }
        }
    }
    private boolean isFirst = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
