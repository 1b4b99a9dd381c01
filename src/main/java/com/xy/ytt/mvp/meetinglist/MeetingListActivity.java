/*
 * Shows one group's consultation meetings as a paged list that can be filtered by status, and
 * routes taps to the detail or create screens. initView reads the group id, creator, message id
 * and member list from the launching intent and hands the id and creator to the presenter. Tab
 * clicks, MESSAGENOTIFY events, pull-to-refresh, load-more and a 1001/1001 activity result all ask
 * the presenter for a page with the current status string. The presenter answers through setList,
 * stopLoading and stopWithNoDate. The handler is shared with the adapter and the create dialog,
 * and it turns message codes into screen launches.
 */
package com.xy.ytt.mvp.meetinglist;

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
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.dialog.CreateMeetingDialog;
import com.xy.ytt.mvp.groupcase.GroupCaseActivity;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;
import com.xy.ytt.mvp.meetingdetails.MeetingDetailsActivity;
import com.xy.ytt.ui.bean.UserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingListActivity extends BaseActivity<MeetingListPresenter> implements MeetingListView, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_notstart)
    TextView tvNotstart;
    @BindView(R.id.tv_starting)
    TextView tvStarting;
    @BindView(R.id.tv_ending)
    TextView tvEnding;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private MeetingListAdapter adapter;
    /**
     * Group id from the intent; the presenter sends it as MDG_ID and the create flow passes it to
     * GroupCaseActivity.
     */
    private String id;
    /**
     * Consultation id carried by an incoming message; ifEmpty opens that meeting's detail once, on
     * the first list result.
     */
    private String msgId;
    private String createUser;
    private String gid;
    /**
     * Backing list shared by reference with the adapter, so it must be refilled in place and never
     * reassigned.
     */
    private List<MeetingBean> list = new ArrayList<>();
    /**
     * Selected filter tab: -1 for all, 0 to 3 for the four status tabs; setType turns it into
     * status.
     */
    private int type = -1;
    private List<UserBean> users = new ArrayList<>();
    /**
     * Makes sure the msgId jump in ifEmpty is tried only on the first result.
     */
    private boolean isFirst = true;
    /**
     * STATUS query value: empty for all or the tab number as text. It is null until setType first
     * runs.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetinglist, "会诊");
        getImg_pic().setVisibility(View.VISIBLE);
        getImg_pic().setImageResource(R.drawable.case_add);
        ButterKnife.bind(this);
        // Lets getEventMessag receive events; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doing() {
        // The dialog receives the same handler whose code 3001 opens GroupCaseActivity.
        new CreateMeetingDialog(context, handler).builder().show();
    }

    @Override
    protected MeetingListPresenter createPresenter() {
        // The activity serves both as the view callbacks and as the Activity the presenter keeps.
        return new MeetingListPresenter(this, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent msg) {
        // Only MESSAGENOTIFY events reload; setType keeps the current tab and fetches page 1.
        if (MessageEvent.MESSAGENOTIFY.equals(msg.getMsg())) {
            setType();
        }
    }

    @Override
    protected void initView() {
        // The launching intent must carry a Serializable collection of UserBean under "list". A
        // missing extra makes addAll throw.
        users.addAll((Collection<UserBean>) getIntent().getSerializableExtra("list"));
        id = getIntent().getStringExtra("id");
        msgId = getIntent().getStringExtra("msgId");
        createUser = getIntent().getStringExtra("createUser");
        gid = getIntent().getStringExtra("gid");
        // These must be set before any search, because consultationSearch reads both when building
        // the query.
        presenter.id = id;
        presenter.createUser = createUser;
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MeetingListAdapter(this, list, handler);
        listview.setAdapter(adapter);
        // initView requests no page itself. Loading starts in setType, which runs on a tab click
        // or a MESSAGENOTIFY event.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
    }

    @Override
    public void startLoading(String msg) {

    }

    @OnClick({R.id.tv_all, R.id.tv_notstart, R.id.tv_starting, R.id.tv_ending, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Each tab stores its type and then reloads. For example, tv_ending gives type 2 and then
        // STATUS "2".
        switch (view.getId()) {
            case R.id.tv_all:
                type = -1;
                setType();
                break;
            case R.id.tv_notstart:
                type = 0;
                setType();
                break;
            case R.id.tv_starting:
                type = 1;
                setType();
                break;
            case R.id.tv_ending:
                type = 2;
                setType();
                break;
            case R.id.tv_cancel:
                type = 3;
                setType();
                break;
        }
    }

    /**
     * Clears all five tabs, then selects the one matching type, so for -1 to 3 exactly one tab is
     * highlighted. It then derives status and reloads from page 1; for example, type 3 gives
     * status "3", and type -1 gives "".
     */
    private void setType() {
        tvAll.setSelected(false);
        tvNotstart.setSelected(false);
        tvStarting.setSelected(false);
        tvEnding.setSelected(false);
        tvCancel.setSelected(false);
        if (type == -1) {
            tvAll.setSelected(true);
        }
        if (type == 0) {
            tvNotstart.setSelected(true);
        }
        if (type == 1) {
            tvStarting.setSelected(true);
        }
        if (type == 2) {
            tvEnding.setSelected(true);
        }
        if (type == 3) {
            tvCancel.setSelected(true);
        }
        if (type == -1) {
            status = "";
        } else {
            status = type + "";
        }
        // "onRefresh" makes the presenter request page 1 and replace its list instead of
        // appending.
        presenter.consultationSearch("onRefresh", status);
    }


    @Override
    public void stopLoading() {
        // Both are finished because either a refresh or a load-more may be the gesture in
        // progress.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Passes the same status so the appended page matches the active filter.
        presenter.consultationSearch("onLoadMore", status);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.consultationSearch("onRefresh", status);
    }

    @Override
    public void stopWithNoDate() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setList(List<MeetingBean> list) {
        // Copies into the adapter's list rather than keeping the presenter's list object, then
        // notifies the adapter so rows redraw.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        ifEmpty();
    }

    private void ifEmpty() {
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }
        // On the first load, jump straight to the meeting referenced by the incoming message
        if (isFirst) {
            isFirst = false;
            // Looks for the consultation whose id equals msgId. On a match it opens that detail
            // and finishes this activity, so the user lands on the meeting from the message.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCONSULTATION_ID().equals(msgId)) {
                    Intent intent = new Intent(context, MeetingDetailsActivity.class);
                    intent.putExtra("id", msgId);
                    intent.putExtra("from", "details");
                    intent.putExtra("gid", gid);
                    intent.putExtra("createUser", createUser);
                    startActivityForResult(intent, 1001);
                    finish();
                }
            }
        }
    }

    // 1001: open the clicked meeting, 3001: create a meeting from a group case
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // arg1 is the row position the adapter posted. It indexes list, so the list must still
            // match what was on screen when the row was tapped.
            if (msg.what == 1001) {
                Intent intent = new Intent(context, MeetingDetailsActivity.class);
                intent.putExtra("id", list.get(msg.arg1).getCONSULTATION_ID());
                intent.putExtra("from", "details");
                intent.putExtra("gid", gid);
                intent.putExtra("createUser", createUser);
                // Request code 1001 lets onActivityResult reload when the detail screen returns
                // result 1001.
                startActivityForResult(intent, 1001);
            }
            if (msg.what == 3001) {
                Intent intent = new Intent(context, GroupCaseActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("createUser", createUser);
                intent.putExtra("from", "meeting");
                // The member list received in initView is passed on; the cast works because users
                // is an ArrayList.
                intent.putExtra("list", (Serializable) users);
                startActivityForResult(intent, 1001);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the detail and group-case screens use request code 1001, and only result 1001
        // triggers a reload of page 1 with the current filter.
        if (requestCode == 1001 && resultCode == 1001) {
            presenter.consultationSearch("onRefresh", status);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
