/*
 * Shows the case list for one group and one level, both read from the launching intent's "id" and
 * "level" extras. initView passes those values to the presenter, shows a skeleton placeholder and
 * asks for the group detail. The presenter then calls setUsers with the group's doctors, followed
 * by setList and stopLoading for the first page. Pull-to-refresh and load-more both go back to the
 * presenter's mdgCasesList. A message with what 1001 posted to the handler, which is given to the
 * adapter, opens the details screen for a result; a 1001 result closes this screen as well.
 */
package com.xy.ytt.mvp.groupcaselevel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.caselist.CaseListAdapter;
import com.xy.ytt.ui.activity.GroupCaseDetailsActivity;
import com.xy.ytt.ui.bean.UserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupCaseLevelActivity extends BaseActivity<GroupCaseLevelPresenter> implements GroupCaseLevelView, OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    /**
     * id is sent as MDG_ID and SHAREMAN_ID and forwarded to the details screen as "gid"; level is
     * sent as RISK_LEVEL.
     */
    private String id, level;
    private CaseListAdapter adapter;
    /**
     * setList refills this same object rather than reassigning it, so the reference handed to the
     * adapter at construction stays current.
     */
    private List<CaseDetailsBean> list = new ArrayList<>();
    /**
     * Stays empty until the group detail request succeeds, so a details screen opened before then
     * receives an empty list.
     */
    private List<UserBean> users = new ArrayList<>();
    private SkeletonScreen skeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycase, "病历");
        ButterKnife.bind(this);
    }

    @Override
    protected GroupCaseLevelPresenter createPresenter() {
        return new GroupCaseLevelPresenter(this, this);
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        id = getIntent().getStringExtra("id");
        level = getIntent().getStringExtra("level");
        // The presenter reads these public fields when it builds every request, so they must be
        // set before mdgDetail runs.
        presenter.id = id;
        presenter.level = level;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        // The adapter has to exist before startLoading, because the skeleton is bound with it.
        adapter = new CaseListAdapter(context, list, handler);
        recyclerView.setAdapter(adapter);

        //开启骨架屏
        startLoading("");

        // The first page is requested only after the group detail succeeds, so users is filled
        // before the list appears.
        presenter.mdgDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 serves as both request code and result code; when the details screen returns it,
        // this screen returns it to its own caller and closes.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }

    /**
     * A Handler made with the no-argument constructor uses the looper of the thread that builds
     * the activity, the main thread, so navigation runs on the UI thread; only what 1001 is
     * handled, and msg.obj's text is sent as the case "id".
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    Intent intent = new Intent(context, GroupCaseDetailsActivity.class);
                    intent.putExtra("id", msg.obj.toString());
                    intent.putExtra("gid", id);
                    // The cast works because users is an ArrayList, which implements Serializable.
                    intent.putExtra("list", (Serializable) users);
                    startActivityForResult(intent, 1001);
                    break;
            }
        }
    };

    private void ifEmpty() {
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void startLoading(String msg) {
        // Each call builds a new skeleton and replaces the stored reference, so stopLoading hides
        // only the most recent one.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(true) // 是否开启闪光
                .angle(30) // 闪光角度
                .color(R.color.color_f5)
                .frozen(true)
                .duration(500) // 闪光时长
                .count(10) // 设置显示骨架条目的个数
                .load(R.layout.item_caselist_load)
                .show();
    }

    @Override
    public void stopLoading() {
        // Ends both the refresh and load-more indicators, whichever one was running.
        skeletonScreen.hide();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void stopWithNoDate() {
        // Used only when a load-more asks for a page past the last one; the skeleton and list are
        // left unchanged.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setList(List<CaseDetailsBean> list) {
        this.list.clear();
        // The argument is the presenter's own accumulated list, a separate object, so clearing
        // this one first does not empty the source.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        ifEmpty();
    }

    @Override
    public void setUsers(List<UserBean> users) {
        this.users.clear();
        this.users.addAll(users);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // These type strings must match the exact values the presenter compares with equals.
        presenter.mdgCasesList("onLoadMore");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.mdgCasesList("onRefresh");
    }
}
