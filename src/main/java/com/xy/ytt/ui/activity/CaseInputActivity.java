/*
 * Shows a paged list of shared cases from the server, filtered by the "from" intent extra and the
 * stored hospital id. Pull-to-refresh and load-more both go through
 * CaseInputPresenter.mdgCasesList, which reads and advances the activity's currentPage and refills
 * the shared list that the adapter displays. A skeleton placeholder covers the list until the
 * first response arrives. Tapping a row sends message 1001 through the handler, which opens the
 * case details screen.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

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
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.caselist.CaseListAdapter;
import com.xy.ytt.mvp.caselist.CaseListBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseInputActivity extends BaseActivity<CaseInputActivity.CaseInputPresenter>implements EmptyView, OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SkeletonScreen skeletonScreen;
    /**
     * The same list instance is given to CaseListAdapter, so the presenter changes it in place and
     * then calls notifyDataSetChanged instead of replacing it.
     */
    private List<CaseDetailsBean> list = new ArrayList<>();
    private CaseListAdapter adapter;
    /**
     * The next page to request on load-more; a refresh always asks for page 1 and then sets this
     * to 2.
     */
    private int currentPage = 1;
    /**
     * Sent unchanged as the SOURCE filter in every list request.
     */
    private String from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caselist,"");
        ButterKnife.bind(this);
    }

    @Override
    protected CaseInputPresenter createPresenter() {
        return new CaseInputPresenter(this);
    }

    @Override
    protected void initView() {
        from = getIntent().getStringExtra("from");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the handler so row taps can post message 1001 back to this activity.
        adapter = new CaseListAdapter(context, list,handler);
        recyclerView.setAdapter(adapter);
        // The skeleton must be shown before the first request, because stopLoading hides
        // skeletonScreen and would otherwise find it unset.
        startLoading("");
        presenter.mdgCasesList("onRefresh");
    }

    @Override
    public void startLoading(String str) {
        // Covers the RecyclerView with 10 frozen, shimmering placeholder rows; the real adapter is
        // restored when hide() is called.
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
        // Hides the skeleton and ends both the refresh and load-more animations, whichever one is
        // running.
        skeletonScreen.hide();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    /**
     * Ends load-more and marks the footer as having no more data.
     */
    public void stopWithNoDate() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        presenter.mdgCasesList("onLoadMore");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.mdgCasesList("onRefresh");
    }

    class CaseInputPresenter extends BasePresenter<EmptyView> {

        public CaseInputPresenter(EmptyView view) {
            attachView(view);
        }

        /**
         * type is either "onRefresh" or "onLoadMore" and decides both the page requested and how
         * the response is merged into the list.
         */
        public void mdgCasesList(final String type) {
            int page = currentPage;
            if (type.equals("onRefresh")) {
                page = 1;
            }
            Map<String,String> map = new HashMap<>();
            map.put("currentPage", "" + page);
            map.put("showCount", AppConfig.SIZE);
            // The share-man, name and doctor filters are always sent empty, so only SOURCE and
            // HOSPITAL_ID narrow the search.
            map.put("SHAREMAN_ID", "");
            map.put("NAME", "");
            map.put("SOURCE", from);
            map.put("DOCTOR_ID", "");
            map.put("HOSPITAL_ID", MyApplication.getInstance().getStringValue("hospitalId"));
            subscribe(apiService.casesShareSearch(map), new ApiCallBack<CaseListBean>() {
                @Override
                public void onSuccess(CaseListBean bean) {
                    int totalPage = bean.getData().getTotalPage();
                    List<CaseDetailsBean> result_list = bean.getData().getResult_list();
                    // A refresh replaces the whole list with page 1 and resets paging so the next
                    // load-more asks for page 2.
                    if (type.equals("onRefresh")) {
                        list.clear();
                        list.addAll(result_list);
                        currentPage = 2;
                        adapter.notifyDataSetChanged();
                        stopLoading();
                    }
                    if (type.equals("onLoadMore")) {
                        // For example, with totalPage 3: after a refresh currentPage is 2, the
                        // next two load-mores append pages 2 and 3 and raise it to 4, and a
                        // further load-more requests page 4, finds 4 > 3, appends nothing and
                        // shows "no more data".
                        if (currentPage <= totalPage) {
                            currentPage++;
                            list.addAll(result_list);
                            adapter.notifyDataSetChanged();
                            stopLoading();
                        } else {
                            stopWithNoDate();
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    // Stops the skeleton and spinners so the screen does not stay in a loading
                    // state after an error.
                    view.stopLoading();
                }
            });
        }
    }
    /**
     * Created on the UI thread at field initialisation, so it handles messages on the main looper;
     * message 1001 carries the selected case id in obj.
     */
    public Handler handler  = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1001:
                    Intent intent = new Intent(context, GroupCaseDetailsActivity.class);
                    intent.putExtra("id",msg.obj.toString());
                    // Opens GroupCaseDetailsActivity with request code 1001; this class does not
                    // override onActivityResult, so that result is not handled here.
                    startActivityForResult(intent,1001);
                    break;
            }
        }
    };
}
