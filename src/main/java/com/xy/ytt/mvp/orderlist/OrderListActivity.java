/*
 * Displays a paged list of orders that OrderListPresenter fetches, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. initView registers the refresh listener, builds the adapter
 * over this activity's own list and the presenter's handler, lays a skeleton placeholder over
 * rootView, and requests page 1. The presenter then calls back setList, stopLoading or
 * stopWithNoDate. Each refresh gesture, and each result that comes back with both codes 1001, asks
 * the presenter for page 1 again.
 */
package com.xy.ytt.mvp.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity<OrderListPresenter> implements
        OrderListView,  OnRefreshLoadMoreListener{

    private OrderListAdapter adapter;
    private SkeletonScreen skeletonScreen;
    /**
     * Rows the adapter draws; setList refills this same instance, so the adapter never needs a new
     * list reference.
     */
    private List<OrderListBean> list = new ArrayList<>();


    /**
     * These four fields are assigned from the content view by OrderListActivity_ViewBinding and
     * set back to null by its unbind.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rootView)
    RelativeLayout rootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist,"我的订单");

    }

    @Override
    protected OrderListPresenter createPresenter() {
        // The activity is passed twice: as the Activity used to start other screens and as the
        // view that receives results.
        return new OrderListPresenter(this,this);
    }

    @Override
    protected void initView() {

        refreshLayout.setOnRefreshLoadMoreListener(this);


        // The adapter posts row clicks to the presenter's handler, so the presenter must already
        // exist when initView runs.
        adapter = new OrderListAdapter(context,list,presenter.handler);
        listview.setAdapter(adapter);

        // The skeleton must be shown before the request, because stopLoading hides the stored
        // screen when the response or failure arrives; the message argument is not used.
        startLoading("");

        presenter.productOrderSearch("onRefresh");

    }

    @Override
    public void startLoading(String message) {
        skeletonScreen = Skeleton.bind(rootView)
                .shimmer(true)
                .angle(30)
                .color(R.color.color_f5)
                .duration(500)
                .load(R.layout.item_caselist_load)
                .show();
    }

    @Override
    public void stopLoading() {
        // Ends whichever gesture is running, refresh or load-more, together with the skeleton.
        skeletonScreen.hide();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void stopWithNoDate() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setList(List<OrderListBean> orders) {
        // orders is the presenter's full accumulated list, so clear then addAll copies every page
        // loaded so far. For example, after a refresh and one load-more it holds both pages.
        list.clear();
        list.addAll(orders);
        adapter.notifyDataSetChanged();

        // An empty result swaps the list for the ll_empty placeholder, and a later non-empty
        // result swaps them back.
        if (list.size()>0){
            listview.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }else {
            listview.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The mode string decides in the presenter whether page 1 replaces the list or the next
        // page is appended.
        presenter.productOrderSearch("onLoadMore");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.productOrderSearch("onRefresh");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter starts both payment and order details with request code 1001, so only a
        // result code of 1001 from those screens reloads page 1.
        if (requestCode==1001&&resultCode==1001){
            presenter.productOrderSearch("onRefresh");
        }
    }
}
