/*
 * Shows a list of cases in a vertical RecyclerView, with a shimmer skeleton while loading and an
 * empty placeholder when there are no entries. initView builds the adapter over the activity's own
 * list and the presenter's handler, then asks the presenter to load. The presenter reports back
 * through startLoading, stopLoading and setList.
 */
package com.xy.ytt.mvp.caserecycle;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CaseRecycleActivity extends BaseActivity<CaseRecyclePresenter> implements CaseRecycleView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private List<CaseRecycleBean> list = new ArrayList<>();
    private CaseRecycleAdapter adapter;

    private SkeletonScreen skeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caserecycle, "回收站");
        ButterKnife.bind(this);
    }

    @Override
    protected CaseRecyclePresenter createPresenter() {
        return new CaseRecyclePresenter(this, this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter holds this same list, so setList refills it in place and
        // notifyDataSetChanged redraws.
        adapter = new CaseRecycleAdapter(context, list, presenter.handler);
        recyclerView.setAdapter(adapter);
        presenter.findRecycle();
    }

    @Override
    public void startLoading(String msg) {
        // The skeleton shows ten placeholder rows in place of the real adapter until hide() is
        // called from stopLoading on the screen stored here.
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
    }

    @Override
    public void setList(List<CaseRecycleBean> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        ifEmpty();
    }

    private void ifEmpty() {
        // An empty list shows the placeholder and hides the list; any entry reverses this, so both
        // states recover on later loads.
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
