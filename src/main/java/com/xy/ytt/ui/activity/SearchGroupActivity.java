/*
 * Searches groups by name page by page and shows the results in a refreshable list. A search key
 * on the keyboard or a pull to refresh asks for page 1 and replaces the results, while loading
 * more asks for currentPage and appends. The results list is shared by reference with the adapter,
 * so every change to it is followed by notifyDataSetChanged. Item taps arrive as messages from the
 * adapter. GroupAddActivity opens for a group not in the local GroupTable, and
 * GroupDetailsActivity opens for one that is.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.db.GroupTable;
import com.xy.ytt.mvp.groupadd.GroupAddActivity;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.mvp.groupdetails.GroupDetailsActivity;
import com.xy.ytt.mvp.grouplist.GroupListAdapter;
import com.xy.ytt.mvp.grouplist.GroupListBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 搜索小组
 */

public class SearchGroupActivity extends BaseActivity<SearchGroupActivity.SearchGroupPresenter> implements EmptyView, OnRefreshLoadMoreListener, View.OnClickListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private GroupListAdapter adapter;
    /**
     * Next page to request. A refresh asks for page 1 and sets it to 2 once it succeeds.
     */
    private int currentPage = 1;
    /**
     * The same instance is handed to the adapter, so it must be changed in place rather than
     * replaced.
     */
    private List<GroupBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchgroup);
        ButterKnife.bind(this);
    }

    @Override
    protected SearchGroupPresenter createPresenter() {
        return new SearchGroupPresenter(this);
    }

    @Override
    protected void initView() {
        etSearch.setFilters(Utils.editLimt());
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        Utils.openKeybord(etSearch, context);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.closeKeybord(etSearch, context);
                    // Every search starts again from page 1 with the text as typed, which may be
                    // empty.
                    presenter.mdgSearch("onRefresh", etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GroupListAdapter(context, list, handler);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    // Item clicks arrive from the adapter with the position in arg1
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // arg1 indexes the filtered list, which is the list the adapter displays.
                String id = list.get(msg.arg1).getMDG_ID();
                // Both branches pass only the group id and use request code 1001.
                if (GroupTable.getInstance().query(id) == null) {
                    Intent intent = new Intent(context, GroupAddActivity.class);
                    intent.putExtra("id", id);
                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(context, GroupDetailsActivity.class);
                    intent.putExtra("id", id);
                    startActivityForResult(intent, 1001);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Closes the keyboard that initView opened, before the screen is torn down.
        Utils.closeKeybord(etSearch, context);
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The query is read again from the box, so editing the text and then loading more appends
        // pages of a different search.
        presenter.mdgSearch("onLoadMore", etSearch.getText().toString());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.mdgSearch("onRefresh", etSearch.getText().toString());
    }

    @Override
    public void startLoading(String showText) {

    }

    @Override
    public void stopLoading() {

    }

    class SearchGroupPresenter extends BasePresenter<EmptyView> {

        public SearchGroupPresenter(EmptyView view) {
            attachView(view);
        }

        /**
         * type is the caller's label, "onRefresh" or "onLoadMore"; any other value still sends the
         * request, but its result only runs the filter and redraw. Example: after a refresh
         * currentPage is 2, so the next load-more sends currentPage "2" and moves it to 3 on
         * success.
         */
        public void mdgSearch(final String type, String NAME) {
            int page = currentPage;
            if (type.equals("onRefresh")) {
                page = 1;
            }
            Map<String, String> param = new HashMap<>();
            param.put("currentPage", "" + page);
            param.put("showCount", AppConfig.SIZE);
            param.put("NAME", NAME);
            param.put("DOCTOR_ID", userId);
            subscribe(apiService.mdgSearch(param), new ApiCallBack<GroupListBean>() {
                @Override
                public void onSuccess(GroupListBean bean) {
                    int totalPage = bean.getData().getTotalPage();
                    List<GroupBean> tempList = bean.getData().getMdg_List();
                    if (type.equals("onRefresh")) {
                        list.clear();
                        list.addAll(tempList);
                        // Page 1 is now loaded, so the next load-more asks for page 2.
                        currentPage = 2;
                        refreshLayout.finishRefresh();
                    }
                    if (type.equals("onLoadMore")) {
                        // The requested page is appended while it exists (currentPage <= totalPage); past the
                        // last page the footer shows that there is no more data.
                        if (currentPage <= totalPage) {
                            currentPage = currentPage + 1;
                            list.addAll(tempList);
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Removes any group whose name contains this literal. This runs after
                    // every response, so appended pages are filtered too.
                    for (Iterator<GroupBean> iterator = list.iterator(); iterator.hasNext();) {
                        GroupBean bean1 = iterator.next();
                        if (bean1.getNAME().contains("示范小组")) {
                            iterator.remove();
                        }
                    }
                    // Redraws after the filter, so the adapter never shows a removed group.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                    LogUtils.e(message);
                    // Both finish calls run because the failed request could have been either a
                    // refresh or a load-more. currentPage is left unchanged, so the same page is
                    // asked for again next time.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    view.stopLoading();
                }
            });
        }
    }
}
