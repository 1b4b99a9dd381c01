/*
 * Searches doctors by keyword and shows them in a paged list that the user can refresh, extend and
 * tap into. A search starts from the keyboard's search key, a pull-to-refresh or a load-more
 * swipe. Each calls the inner presenter's doctorSearch with a mode string, and its success
 * callback either replaces the list and resets paging or appends the next page. The presenter is
 * an inner class that writes the activity's list, adapter, currentPage and refresh layout
 * directly, so those views must be bound before any search runs. Tapping a row reaches the
 * handler, which opens the user details screen.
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

import androidx.annotation.NonNull;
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
import com.xy.ytt.mvp.userdetails.UserDetailsActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.UserAdapter;
import com.xy.ytt.ui.bean.SearchUserBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserActivity extends BaseActivity<SearchUserActivity.SearchUserPresenter> implements EmptyView, OnRefreshLoadMoreListener, View.OnClickListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private UserAdapter adapter;
    /**
     * Next page a load-more will request. It changes only after a successful response: a refresh
     * sets it to 2, and each appended load-more page advances it by one.
     */
    private int currentPage = 1;

    /**
     * Backing list shared with the adapter. It is changed in place and then notifyDataSetChanged
     * is called, so it must stay the same list object.
     */
    private List<UserBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchgroup);
        ButterKnife.bind(this);
    }

    @Override
    protected SearchUserActivity.SearchUserPresenter createPresenter() {
        return new SearchUserActivity.SearchUserPresenter(this);
    }

    @Override
    protected void initView() {
        etSearch.setFilters(Utils.editLimt());
        // Focus is taken and the keyboard opened at once, so the user can type without tapping the
        // field first.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        Utils.openKeybord(etSearch, context);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a query, and it returns true to consume the
                // action; other actions return false to the default handling. A keyboard search
                // always starts from page 1, like a pull-to-refresh.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.closeKeybord(etSearch, context);
                    presenter.doctorSearch("onRefresh", etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is given the handler below, so row taps can be posted back to this activity.
        adapter = new UserAdapter(context, list, handler);
        adapter.type = "1";

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        tvCancel.setOnClickListener(this);
    }


    /**
     * A message with what 1001 posted through this handler carries the tapped user's id in obj,
     * which becomes the id extra of the details screen; any other what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1001) {
                Intent intent = new Intent(context, UserDetailsActivity.class);
                intent.putExtra("id", msg.obj.toString());
                startActivity(intent);
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // The keyboard is closed on every finish, whether it comes from the cancel button or not,
        // so the keyboard opened in initView is not left up.
        super.finish();
        Utils.closeKeybord(etSearch, context);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.doctorSearch("onLoadMore", etSearch.getText().toString());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.doctorSearch("onRefresh", etSearch.getText().toString());
    }

    /**
     * Both are empty because this screen shows progress only through the refresh layout's header
     * and footer, so the view.stopLoading call in onFail does nothing here.
     */
    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    class SearchUserPresenter extends BasePresenter<EmptyView> {


        public SearchUserPresenter(EmptyView view) {
            this.attachView(view);
        }

        /**
         * type must be "onRefresh" or "onLoadMore". Any other value sends the request with
         * currentPage and then ignores the result, because neither branch of onSuccess matches.
         */
        public void doctorSearch(final String type, String s) {
            // An empty keyword never reaches the server, and both refresh animations are stopped
            // so the pull or swipe that triggered this does not keep spinning.
            if (Utils.isEmpty(s)) {
                ToastUtils.toast("请输入搜索内容");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                return;
            }
            // A refresh always asks for page 1 without touching currentPage, so a failed refresh
            // leaves the existing paging position as it was.
            int page = currentPage;
            if (type.equals("onRefresh")) {
                page = 1;
            }

            Map<String, String> map = new HashMap<>();
            // The request map holds only strings, so the page number is joined to an empty string.
            map.put("currentPage", page + "");
            map.put("showCount", AppConfig.SIZE);
            map.put("KEYWORD", s);
            subscribe(apiService.doctorSearch(map), new ApiCallBack<SearchUserBean>() {
                @Override
                public void onSuccess(SearchUserBean t) {
                    int totalPage = t.getData().getTotalPage();
                    List<UserBean> result_list = t.getData().getResult_list();
                    // A refresh replaces the whole list and sets currentPage to 2, because page 1
                    // is now on screen.
                    if (type.equals("onRefresh")) {
                        list.clear();
                        list.addAll(result_list);
                        currentPage = 2;
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }

                    if (type.equals("onLoadMore")) {
                        // The requested page is appended while it exists (currentPage <= totalPage); past the
                        // last page the footer shows that there is no more data.
                        if (currentPage <= totalPage) {
                            // Example: after a refresh currentPage is 2. With totalPage 3, the
                            // next two swipes request and append pages 2 and 3, leaving
                            // currentPage at 4. A third swipe requests page 4, fails the check,
                            // and its results are dropped.
                            currentPage++;
                            list.addAll(result_list);
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                    // Both animations are stopped because the failed call could have come from
                    // either mode.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    view.stopLoading();
                }

            });
        }
    }
}
