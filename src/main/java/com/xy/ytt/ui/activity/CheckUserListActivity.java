/*
 * Shows the check entries for one group id passed in by intent, filtered by status tabs, and opens
 * the right follow-up screen for a tapped entry. The presenter fetches the whole list in one
 * request and refills the shared `list`, which the adapter displays. The adapter and each
 * `AllDialog` get `handler`, so the screen's actions arrive as handler messages that read entries
 * by index. On the first load, the entry whose CHECK_ID equals the intent's `msgId` is opened
 * automatically. A `MESSAGENOTIFY` event, or result code 1001 from a started screen, triggers a
 * reload.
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
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.mvp.checkanswerlist.CheckAnswerListActivity;
import com.xy.ytt.mvp.mytestdetails.MyTestDetailsActivity;
import com.xy.ytt.mvp.testdetails.TestDetailsActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.CheckUserAdapter;
import com.xy.ytt.ui.bean.CheckBean;
import com.xy.ytt.ui.bean.CheckListBean;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckUserListActivity extends BaseActivity<CheckUserListActivity.CheckUserListPresenter> implements EmptyView, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_all)
    TextView tvAll;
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
     * Group id from the intent; sent as MDG_ID in every list query.
     */
    private String id;
    private String name;
    /**
     * An empty value means no CHECK_STATUS filter is sent; otherwise it holds the selected tab
     * number as text.
     */
    private String status = "";
    /**
     * Selected tab: -1 for all, or 1, 2 or 3, which `setType` sends as CHECK_STATUS.
     */
    private int pos;
    private CheckUserAdapter adapter;
    /**
     * Shared by the adapter and the fetch callback, and indexed by handler messages through arg1.
     * An index is only meaningful for the list contents it was taken from.
     */
    private List<CheckBean> list = new ArrayList<>();
    /**
     * Set by the 1001 message branch and read later by the 9999 branch, together with `type` and
     * `recheck`.
     */
    private CheckBean checkBean;
    private String type;
    private String recheck;
    private String createUser;
    private String msgId;
    /**
     * Limits the automatic opening of the `msgId` entry to the first successful load of this
     * activity.
     */
    private boolean isFirst = true;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Both the adapter and every `AllDialog` built here get this handler. Each message code
     * selects one of the three branches below.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1001) {
                // arg1 is a position in `list`. For example, `ifEmpty` sends 1001 with arg1 = 2
                // when the third entry matches `msgId`.
                checkBean = list.get(msg.arg1);
                // Both status fields must equal "2" to offer starting the check. The dialog
                // remembers `type` for the later 9999 branch.
                if (checkBean.getCHECK_STATUS().equals("2") && checkBean.getFINISH_STATUS_0().equals("2")) {
                    type = "check";
                    new AllDialog(context, handler).builder("确定开始考核？").show();
                } else if (checkBean.getDOCTOR_RECORD().size() != 0 && checkBean.getDOCTOR_RECORD().get(0).getRECHECK_STATUS().equals("1")) {
                    type = "recheck";
                    recheck = checkBean.getDOCTOR_RECORD().get(0).getCHECK_RECORD_ID();
                    new AllDialog(context, handler).builder("确定重新考核？").show();
                } else {
                    if (checkBean.getDOCTOR_RECORD().size() != 0) {
                        // The details screen opens only when the first record has a manual or an
                        // automatic mark. With neither, nothing happens.
                        if (!Utils.isEmpty(checkBean.getDOCTOR_RECORD().get(0).getMANUAL_MARK()) || !Utils.isEmpty(checkBean.getDOCTOR_RECORD().get(0).getAUTO_MARK())) {
                            Intent intent = new Intent(context, MyTestDetailsActivity.class);
                            intent.putExtra("bean", checkBean);
                            startActivityForResult(intent, 1001);
                        }
                    } else {
                        //阅读 编辑
                        presenter.noReadEdit(checkBean.getCHECK_ID());
                    }
                }
            }
            // Opens the answer list for the entry at arg1, passing "user" as the origin and the
            // creator from the intent.
            if (msg.what == 1002) {
                Intent intent = new Intent(context, CheckAnswerListActivity.class);
                intent.putExtra("bean", list.get(msg.arg1));
                intent.putExtra("from", "user");
                intent.putExtra("createUser", createUser);
                startActivityForResult(intent, 1001);
            }
            // Uses `checkBean`, `type` and `recheck` exactly as the most recent 1001 branch left
            // them. Before any 1001 message, `checkBean` is null.
            if (msg.what == 9999) {
                Intent intent = new Intent(context, TestDetailsActivity.class);
                intent.putExtra("id", checkBean.getCHECK_ID());
                intent.putExtra("name", checkBean.getCHECK_TITLE());
                intent.putExtra("recheck", recheck);
                intent.putExtra("type", type);
                startActivityForResult(intent, 1001);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkuserlist, "考核");
        ButterKnife.bind(this);
        // Registration is paired with the unregister in `onDestroy`.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent event) {
        // Reloads through `setType`, which keeps the current tab and its filter.
        if (MessageEvent.MESSAGENOTIFY.equals(event.getMsg())) {
            setType();
        }
    }

    @Override
    protected CheckUserListPresenter createPresenter() {
        return new CheckUserListPresenter(this);
    }

    @Override
    protected void initView() {
        tvCancel.setVisibility(View.INVISIBLE);
        // Load-more is off because every fetch asks for all rows at once.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        id = getIntent().getStringExtra("id");
        msgId = getIntent().getStringExtra("msgId");
        createUser = getIntent().getStringExtra("createUser");
        name = getIntent().getStringExtra("name");
        adapter = new CheckUserAdapter(this, list, handler);
        listview.setAdapter(adapter);
        // No fetch starts here. The list loads when `setType` or a pull-to-refresh runs, for
        // example after a `MESSAGENOTIFY` event.
        pos = -1;
        EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));

    }

    @Override
    public void stopLoading() {
        // Ends the pull-to-refresh spinner. The fetch callback calls it on both success and
        // failure.
        refreshLayout.finishRefresh();
    }

    @Override
    public void startLoading(String message) {

    }

    @OnClick({R.id.tv_all, R.id.tv_notstart, R.id.tv_starting, R.id.tv_ending})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                pos = -1;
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

    /**
     * Clears every tab highlight, marks the one matching `pos`, then sets `status` and refetches.
     * For example, `pos` = 2 highlights `tvStarting` and sends CHECK_STATUS "2".
     */
    private void setType() {
        tvAll.setSelected(false);
        tvNotstart.setSelected(false);
        tvStarting.setSelected(false);
        tvEnding.setSelected(false);

        if (pos == -1) {
            tvAll.setSelected(true);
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
        if (pos == -1) {
            status = "";
            presenter.checkByMyMdgSearch();
        } else {
            status = pos + "";
            presenter.checkByMyMdgSearch();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Never loads anything, because the whole list is fetched at once.
        refreshlayout.finishRefreshWithNoMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refetches with the current `status`, so a pull-to-refresh keeps the chosen tab.
        presenter.checkByMyMdgSearch();
    }

    class CheckUserListPresenter extends BasePresenter<EmptyView> {
        public CheckUserListPresenter(EmptyView view) {
            attachView(view);
        }

        /**
         * Requests page 1 with a page size of 9999, so one call returns the whole list. `userId`
         * comes from the base class.
         */
        public void checkByMyMdgSearch() {
            Map<String, String> params = new HashMap<>();
            params.put("currentPage", "1");
            params.put("showCount", 9999 + "");
            params.put("DOCTOR_ID", userId);
            params.put("MDG_ID", CheckUserListActivity.this.id);
            // No CHECK_STATUS parameter is sent for the "all" tab, so the result is unfiltered.
            if (!Utils.isEmpty(status)) {
                params.put("CHECK_STATUS", status);
            }
            subscribe(apiService.checkByMyMdgSearch(params), new ApiCallBack<CheckListBean>() {
                @Override
                public void onSuccess(CheckListBean result) {
                    // The contents are replaced rather than appended. `ifEmpty` runs last, so its
                    // automatic opening sees the fresh list.
                    list.clear();
                    list.addAll(result.getData().getResult_list());
                    adapter.notifyDataSetChanged();
                    view.stopLoading();
                    ifEmpty();
                }

                @Override
                public void onFail(String message) {
                    view.stopLoading();
                    LogUtils.e(message);
                }
            });
        }

        /**
         * Looks up the locally stored message by check id and does nothing when none exists. On
         * success it posts GETMESSAGE so the message state is fetched again.
         */
        public void noReadEdit(String id) {
            MyMessageBean messageBean = MessageTable.getInstance().queryById(id);
            if (messageBean == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("DOCTOR_ID", userId);
            params.put("TYPE", messageBean.getTYPE());
            params.put("RELATE_ID", messageBean.getRELATE_ID());
            params.put("MDG_ID", messageBean.getMDG_ID());
            subscribe(apiService.noReadEdit(params), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                }

            });

        }
    }

    /**
     * Switches between the empty view and the list, then handles the one-time automatic opening.
     */
    private void ifEmpty() {
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }

        // On the first load, open the entry the activity was started for
        if (isFirst) {
            isFirst = false;
            for (int i = 0; i < list.size(); i++) {
                // `msgId` may be null when the intent lacks it. `equals` then returns false and
                // nothing opens.
                if (list.get(i).getCHECK_ID().equals(msgId)) {
                    Message message = new Message();
                    message.what = 1001;
                    message.arg1 = i;
                    // Goes through the same 1001 branch as a tap, so the same dialogs or
                    // navigation apply.
                    handler.sendMessage(message);
                    break;
                }
            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 on request 1001 reloads. Other results leave the list as it is.
        if (resultCode == 1001 && requestCode == 1001) {
            presenter.checkByMyMdgSearch();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
