/*
 * Shows incoming friend applications in a vertical list, or an empty-state panel when there are
 * none. The activity owns the list that the adapter displays. It gives the adapter the presenter's
 * handler so that row taps reach the presenter, then asks the presenter for data. The presenter
 * answers through setList, which refills the shared list in place.
 */
package com.xy.ytt.mvp.friendmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FriendMessageActivity extends BaseActivity<FriendMessagePresenter> implements FriendMessageView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * The adapter holds this same list object, so it is refilled in place and never replaced.
     */
    private List<FriendMessageBean> list = new ArrayList<>();
    private FriendMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendmessage, "好友消息");
        ButterKnife.bind(this);
    }

    @Override
    protected FriendMessagePresenter createPresenter() {
        return new FriendMessagePresenter(this, this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // This reads presenter.handler, so the presenter must already exist when initView runs.
        // Row clicks go to that handler, not to the activity.
        adapter = new FriendMessageAdapter(context, list, presenter.handler);
        recyclerView.setAdapter(adapter);
        presenter.doctorApplyList();

    }

    @Override
    public void startLoading(String text) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void setList(List<FriendMessageBean> list) {
        // Clearing and refilling the shared object keeps the adapter's reference valid. Assigning
        // a new list here would leave the adapter showing the old rows.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // An empty result hides the list and shows the empty panel. One or more items do the
        // reverse.
        if (this.list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


}
