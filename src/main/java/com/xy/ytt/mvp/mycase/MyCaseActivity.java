/*
 * Shows a paged, pull-to-refresh list of cases filtered by the risk level given in the starting
 * intent. initView sets up the RecyclerView and refresh layout, shows a skeleton placeholder and
 * asks the presenter for page one. The presenter answers through setList, stopLoading and
 * stopWithNoDate. Row actions from the adapter arrive as messages on the handler and open a
 * details or choose screen. When one of those returns result 1001, this screen passes 1001on to
 * its own caller and reloads from page one.
 */
package com.xy.ytt.mvp.mycase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.xy.ytt.mvp.casedetails.CaseDetailsActivity;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.caselist.CaseListAdapter;
import com.xy.ytt.ui.activity.ChooseSafeActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCaseActivity extends BaseActivity<MyCasePresenter> implements MyCaseView, OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter shares the list instance below, so setList must update that same list in place
     * rather than replace it.
     */
    private CaseListAdapter adapter;
    /**
     * This is the instance handed to the adapter; it is only cleared and refilled, never
     * reassigned.
     */
    private List<CaseDetailsBean> list = new ArrayList<>();
    private SkeletonScreen skeletonScreen;
    /**
     * Risk level from the starting intent, sent unchanged with every search; it is null when the
     * extra is absent.
     */
    private String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycase, "我的病历");
        // Binding must follow setContentView so the bound views already exist.
        ButterKnife.bind(this);
    }

    @Override
    protected MyCasePresenter createPresenter() {
        return new MyCasePresenter(this, this);
    }

    @Override
    protected void initView() {
        level = getIntent().getStringExtra("level");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The handler is passed in so rows can post 1001 and 1002 messages back to this screen.
        adapter = new CaseListAdapter(context, list, handler);
        adapter.type = "1";
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The skeleton must exist before any response arrives, because stopLoading calls hide() on
        // it.
        startLoading("");
        presenter.casesSearch("onRefresh", "", level);
    }

    @Override
    public void startLoading(String message) {
        // Ten shimmering placeholder rows from item_caselist_load stand in for the adapter until
        // hide() restores it; each call rebinds, so skeletonScreen always refers to the latest
        // skeleton.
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
        // Called after refresh, load-more and failures alike, so it ends both the refresh and the
        // load-more animation, whichever is running.
        skeletonScreen.hide();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void stopWithNoDate() {
        // Only the footer changes to its no-more-data state; the skeleton and the refresh state
        // are left as they are.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setList(List<CaseDetailsBean> list) {
        // The argument is the presenter's accumulated list, copied into the list the adapter
        // reads.
        this.list.clear();
        this.list.addAll(list);
        if (this.list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // The adapter is notified only here; an empty result just swaps the empty layout in
            // for the list.
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The presenter keeps the page counter, so no page number is passed from here.
        presenter.casesSearch("onLoadMore", "", level);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page one inside the presenter.
        presenter.casesSearch("onRefresh", "", level);
    }

    // 1001: open case details, 1002: choose insurance for the case at arg1
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // obj carries the case id, which is sent as text together with from = "list".
            if (msg.what == 1001) {
                Intent intent = new Intent(context, CaseDetailsActivity.class);
                intent.putExtra("id", msg.obj.toString());
                intent.putExtra("from", "list");
                // Both paths use request code 1001, so onActivityResult handles their results
                // together.
                startActivityForResult(intent, 1001);
            }
            if (msg.what == 1002) {
                Intent intent = new Intent(context, ChooseSafeActivity.class);
                // arg1 is a row index into the list as last set, so it must be within that list's
                // range.
                intent.putExtra("id", list.get(msg.arg1).getCASES_ID());
                intent.putExtra("name", msg.obj.toString());
                intent.putExtra("bean", list.get(msg.arg1));
                startActivityForResult(intent, 1001);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 1001 triggers the reload; setResult(1001) passes the change on to
        // whoever opened this screen.
        if (resultCode == 1001 && requestCode == 1001) {
            setResult(1001);
            startLoading("");
            presenter.casesSearch("onRefresh", "", level);
        }
    }
}
