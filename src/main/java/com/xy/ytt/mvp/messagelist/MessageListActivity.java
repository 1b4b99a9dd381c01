/*
 * Shows the system-message list with pull-to-refresh and load-more, and sends paging, mark-read
 * and delete requests to MessageListPresenter, which answers through the MessageListView
 * callbacks. Row actions arrive as Handler messages whose arg1 is a list position; the adapter
 * receives this handler. Opening a message parses its EXT JSON into the bean field, marks it read
 * on the server if it is not read yet, and then opens a screen chosen by the message TYPE. The
 * bean must be set before messageRead is called, because setRead opens the screen from it only
 * after the server replies.
 */
package com.xy.ytt.mvp.messagelist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.db.GroupTable;
import com.xy.ytt.mvp.friendmessage.FriendMessageActivity;
import com.xy.ytt.mvp.groupapply.GroupApplyActivity;
import com.xy.ytt.mvp.groupdetails.GroupDetailsActivity;
import com.xy.ytt.mvp.message.MessageBean;
import com.xy.ytt.ui.activity.TranslateActivity;
import com.xy.ytt.ui.activity.WarningListActivity;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity<MessageListPresenter> implements MessageListView, OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private MessageListAdapter adapter;
    /**
     * Rows shown by the adapter, which was given this same list object. Handler messages index
     * into it by arg1, so it is refilled in place and never reassigned.
     */
    private List<MessageBean> list = new ArrayList<>();
    /**
     * Holds the parsed EXT payload of the most recently tapped message, not the row itself.
     * toActivity reads TYPE and the ids from it, so it must still hold the tapped message when an
     * asynchronous setRead arrives.
     */
    private MessageBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagelist, "系统消息");
        ButterKnife.bind(this);
        getDoingView().setText("全部已读");
        getDoingView().setTextSize(10);
        getDoingView().setVisibility(View.VISIBLE);

    }

    @Override
    protected MessageListPresenter createPresenter() {
        // The activity is passed both as the Activity and as the MessageListView the presenter
        // attaches.
        return new MessageListPresenter(this, this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageListAdapter(context, list, handler);
        recyclerView.setAdapter(adapter);
        // The listener is registered before the first fetch, so later pulls go through onRefresh
        // and onLoadMore below.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The first load uses "onRefresh" so the presenter requests page 1 and resets its page
        // counter.
        presenter.messageSearch("onRefresh");
    }

    @Override
    public void doing() {
        // Marks every message read. With an empty id the presenter reloads page 1 instead of
        // calling setRead, so the -1 position is never used as a list index.
        presenter.messageRead("", -1);
    }

    /**
     * Message 1001 opens the row at position arg1 and message 1002 deletes it. Any other value of
     * what is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                MessageBean bean = list.get(msg.arg1);
                // The outer field receives the EXT payload, while the local row still supplies
                // IF_READ and MESSAGE_ID below.
                MessageListActivity.this.bean = JSONObject.parseObject(bean.getEXT(), MessageBean.class);
                // "0" is the value setRead stores after a successful read call. A row already at
                // "0" navigates at once without contacting the server.
                if (bean.getIF_READ().equals("0")) {
                    toActivity();
                } else {
                    // Navigation waits for the server: setRead(arg1) calls toActivity on success.
                    // If the request fails, only a log entry is written and no screen opens.
                    presenter.messageRead(bean.getMESSAGE_ID(), msg.arg1);
                }
            }
            if (msg.what == 1002) {
                MessageBean bean = list.get(msg.arg1);
                // After a successful delete the presenter toasts and reloads from page 1, which
                // replaces the whole list.
                presenter.messageDelete(bean.getMESSAGE_ID());
            }
        }
    };

    private void toActivity() {
        String mdg_ID = bean.getMDG_ID();
        // The TYPE string picks the target, and a value with no case does nothing. For group
        // screens, the "type" extra and the msgId source are: 4 and 7 give "0" with no msgId; 9,
        // 11, 19, 22 and 23 give "1" with CHECK_ID; 16, 17, 18 and 21 give "2" with
        // CONSULTATION_ID; 20 gives "3" with CASES_ID; 25 gives "4" with COLUMN_ID.
        switch (bean.getTYPE()) {
            case "2":
                // The intent variable is declared here but is scoped to the whole switch body, so
                // later cases assign it without declaring it again. Wrapping this case in braces
                // or moving it below another case would break them.
                Intent intent = new Intent(context, FriendMessageActivity.class);
                context.startActivity(intent);

                break;
            case "4": {
                GroupTable table = GroupTable.getInstance();
                // Every group case first looks up the group id in the local GroupTable. If it is
                // missing, only a toast is shown and nothing opens.
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    // This flag pair starts the screen in a new task and keeps it out of the
                    // recents list. Case "2" and case "13" start their screens without these
                    // flags.
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    intent.putExtra("from", "open");
                    // Type "0" is the only group variant that sends no msgId extra.
                    intent.putExtra("type", "0");
                    context.startActivity(intent);
                }
                break;
            }
            case "7": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    intent.putExtra("from", "open");
                    intent.putExtra("type", "0");
                    context.startActivity(intent);
                }
                break;
            }
            case "13":
                intent = new Intent(context, TranslateActivity.class);
                context.startActivity(intent);
                break;
            // The four cases 140 to 143 open the same WarningListActivity with the same flags and
            // no extras.
            case "140":
                intent = new Intent(context, WarningListActivity.class);
                intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
                break;

            case "141":
                intent = new Intent(context, WarningListActivity.class);
                intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
                break;
            case "142":
                intent = new Intent(context, WarningListActivity.class);
                intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
                break;
            case "143":
                intent = new Intent(context, WarningListActivity.class);
                intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
                break;
            case "6":
                intent = new Intent(context, GroupApplyActivity.class);
                intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // Only the group id is passed here, and the GroupTable check that the group cases
                // make is skipped.
                intent.putExtra("id", bean.getMDG_ID());
                context.startActivity(intent);

                break;
            case "9": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    // In this variant msgId comes from CHECK_ID and is paired with type "1".
                    intent.putExtra("msgId", bean.getCHECK_ID());
                    intent.putExtra("from", "open");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
                break;
            }
            case "22": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    intent.putExtra("msgId", bean.getCHECK_ID());
                    intent.putExtra("from", "open");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
                break;
            }
            case "11": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    intent.putExtra("msgId", bean.getCHECK_ID());
                    intent.putExtra("from", "open");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
                break;
            }
            case "16": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    // In this variant msgId comes from CONSULTATION_ID and is paired with type
                    // "2".
                    intent.putExtra("msgId", bean.getCONSULTATION_ID());
                    intent.putExtra("from", "open");
                    intent.putExtra("type", "2");
                    context.startActivity(intent);
                }
                break;
            }
            case "17": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    intent.putExtra("msgId", bean.getCONSULTATION_ID());
                    intent.putExtra("from", "open");
                    intent.putExtra("type", "2");
                    context.startActivity(intent);
                }
                break;
            }
            case "21": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    intent.putExtra("msgId", bean.getCONSULTATION_ID());
                    intent.putExtra("from", "open");
                    intent.putExtra("type", "2");
                    context.startActivity(intent);
                }
                break;
            }
            case "18": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    intent.putExtra("from", "open");
                    intent.putExtra("type", "2");
                    intent.putExtra("msgId", bean.getCONSULTATION_ID());
                    context.startActivity(intent);
                }
                break;
            }
            case "19": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    intent.putExtra("from", "open");
                    intent.putExtra("type", "1");
                    intent.putExtra("msgId", bean.getCHECK_ID());
                    context.startActivity(intent);
                }
                break;
            }
            case "20": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    intent.putExtra("from", "open");
                    // CASES_ID is used only by case "20", together with type "3".
                    intent.putExtra("msgId", bean.getCASES_ID());
                    intent.putExtra("type", "3");
                    context.startActivity(intent);
                }
                break;
            }
            case "23": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    intent.putExtra("from", "open");
                    intent.putExtra("type", "1");
                    intent.putExtra("msgId", bean.getCHECK_ID());
                    context.startActivity(intent);
                }
                break;
            }
            case "25": {
                GroupTable table = GroupTable.getInstance();
                if (table.query(mdg_ID) == null) {
                    ToastUtils.toast("小组不存在");
                } else {
                    intent = new Intent(context, GroupDetailsActivity.class);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("id", mdg_ID);
                    intent.putExtra("from", "open");
                    intent.putExtra("type", "4");
                    // COLUMN_ID is used only by case "25", together with type "4".
                    intent.putExtra("msgId", bean.getCOLUMN_ID());
                    context.startActivity(intent);
                }
                break;
            }
        }
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {
        // The presenter calls this after both refresh and load-more, and also on failure, so both
        // animations are ended whichever one is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void stopWithNoDate() {
        // Ends the load-more state and marks that no more pages exist. The list stays unchanged.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setRead(int pos) {
        // Sets the row to the read value the handler checks, so tapping it again goes straight to
        // toActivity.
        list.get(pos).setIF_READ("0");
        adapter.notifyDataSetChanged();
        // Uses the bean field that the handler set before the read request was sent.
        toActivity();
    }


    @Override
    public void setList(List<MessageBean> data) {
        // The presenter passes its own accumulated list, so the rows are replaced with a full copy
        // rather than having one page appended.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // With zero rows the empty layout replaces the list. This also covers a refresh that
        // returns no messages.
        if (list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page at the presenter's current counter, which a prior refresh sets to 2.
        presenter.messageSearch("onLoadMore");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.messageSearch("onRefresh");
    }

}
