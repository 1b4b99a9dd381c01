/*
 * Shows the cases shared to one group as a searchable list with pull-to-refresh, load-more and a
 * skeleton placeholder while loading. Refresh, load-more, the search key and event-bus
 * notifications all call the presenter's mdgCasesList with the current search text. The presenter
 * answers through setList, stopLoading and stopWithNoDate. A tapped item reaches the Handler as
 * message 1001 and opens either the group case details or meeting member selection, depending on
 * the "from" extra. Results from those screens under request 1001 either close this screen or
 * reload the first page.
 */
package com.xy.ytt.mvp.groupcase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.caselist.CaseListAdapter;
import com.xy.ytt.ui.activity.GroupCaseDetailsActivity;
import com.xy.ytt.ui.activity.SelectMeetingUserActivity;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupCaseActivity extends BaseActivity<GroupCasePresenter> implements GroupCaseView, OnRefreshLoadMoreListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    private SkeletonScreen skeletonScreen;
    /**
     * Backing list shared with the adapter; setList refills this same instance so the adapter sees
     * new data without being rebuilt.
     */
    private List<CaseDetailsBean> list = new ArrayList<>();
    /**
     * Group members received through the "list" extra and passed unchanged to whichever child
     * activity is opened.
     */
    private List<UserBean> users = new ArrayList<>();
    private CaseListAdapter adapter;
    private String id, from;
    private String createUser;
    private String msgId, cid;
    /**
     * Limits the jump to the case named by msgId to the first setList, so later refreshes or pages
     * do not trigger it.
     */
    private boolean isFirst = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupcase, "小组共享病历");
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the subscriber below only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected GroupCasePresenter createPresenter() {
        return new GroupCasePresenter(this, this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent messageEvent) {
        // Only the MESSAGENOTIFY event reloads; paging resets to page 1 and the search box text is
        // kept as the filter.
        if(MessageEvent.MESSAGENOTIFY.equals(messageEvent.getMsg())){
            presenter.mdgCasesList("onRefresh",etSearch.getText().toString());
        }
    }
    @Override
    protected void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The intent must carry a "list" extra, because ArrayList.addAll throws
        // NullPointerException when given null.
        users.addAll((Collection<? extends UserBean>) getIntent().getSerializableExtra("list"));
        id = getIntent().getStringExtra("id");
        msgId = getIntent().getStringExtra("msgId");
        from = getIntent().getStringExtra("from");
        createUser = getIntent().getStringExtra("createUser");
        // The presenter sends this id as SHAREMAN_ID, so it has to be set before any list request
        // is made.
        presenter.id = id;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new CaseListAdapter(context, list, handler);
        recyclerView.setAdapter(adapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other editor action falls through
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.closeKeybord(etSearch, context);
                    presenter.mdgCasesList("onRefresh", etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Creates the skeleton that stopLoading later hides, so stopLoading depends on this call
        // having run first.
        startLoading("");
        EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child activities are started with request code 1001. Result 1001 is passed on to
        // this activity's own caller before closing, and result 1002 reloads page 1 with the
        // current search text.
        if (requestCode == 1001) {
            if (resultCode == 1001) {
                setResult(1001);
                finish();
            }
            if (resultCode == 1002) {
                presenter.mdgCasesList("onRefresh", etSearch.getText().toString());
            }
        }
    }
    private void ifEmpty() {
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // from is dereferenced without a null check, so the launching intent must supply it;
            // the meeting flow gets a different hint from every other value.
            if (from.equals("meeting"))
                tvNodate.setHint("请先分享病历到小组后再发起会诊");
            else
                tvNodate.setHint("暂无数据，请从病历模块分享到小组");
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }
    // Item clicks from the adapter arrive as message 1001 carrying the case id
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // "group" opens the case details with the creator; any other from value opens
                // meeting member selection, which is not given createUser.
                if(from.equals("group")){
                    Intent i = new Intent(context, GroupCaseDetailsActivity.class);
                    i.putExtra("id", msg.obj.toString());
                    i.putExtra("gid", id);
                    i.putExtra("createUser", createUser);
                    i.putExtra("list", (Serializable) users);
                    startActivityForResult(i, 1001);
                }else {
                    Intent i = new Intent(context, SelectMeetingUserActivity.class);
                    i.putExtra("id", msg.obj.toString());
                    i.putExtra("gid", id);
                    i.putExtra("list", (Serializable) users);
                    startActivityForResult(i, 1001);
                }

            }
        }
    };
    @Override
    public void startLoading(String message) {
        // Overlays ten shimmering placeholder rows from item_caselist_load on the list, frozen so
        // they cannot be scrolled, until hide is called.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.color_f5)
                .frozen(true)
                .duration(500)
                .count(10)
                .load(R.layout.item_caselist_load)
                .show();
    }

    @Override
    public void stopLoading() {
        skeletonScreen.hide();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void stopWithNoDate() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setList(List<CaseDetailsBean> list) {
        // The presenter passes its whole accumulated list, so this copy replaces everything rather
        // than appending; the empty view is then toggled from the new size.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        ifEmpty();
        // On the first load, open the case referenced by the incoming message directly
        if(isFirst) {
            isFirst = false;
            // If a case id equals msgId, its details open with this screen's group data and this
            // activity finishes; when nothing matches, the list simply stays shown.
            for(int j = 0;j<this.list.size();j++){
                if(this.list.get(j).getCASES_ID().equals(msgId)){
                    Intent i = new Intent(context, GroupCaseDetailsActivity.class);
                    i.putExtra("id", msgId);
                    i.putExtra("gid", id);
                    i.putExtra("createUser", createUser);
                    i.putExtra("list", (Serializable) users);
                    startActivityForResult(i, 1001);
                    finish();
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.mdgCasesList("onLoadMore", etSearch.getText().toString());

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.mdgCasesList("onRefresh", etSearch.getText().toString());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 必须调用注销方法
    }
}
