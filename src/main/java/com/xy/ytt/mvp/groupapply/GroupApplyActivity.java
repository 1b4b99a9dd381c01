/*
 * Lists join applications for one group, filtered by status through four tabs. initView passes the
 * group id to the presenter and selects the first tab, which triggers the first load. It then
 * attaches an adapter that shares this activity's list and forwards row taps to the presenter's
 * handler. Each tab click calls setType, which marks one tab selected and requests that status.
 * The presenter answers through setList, which replaces the shared list's contents and refreshes
 * the adapter.
 */
package com.xy.ytt.mvp.groupapply;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyActivity extends BaseActivity<GroupApplyPresenter> implements GroupApplyView {

    @BindView(R.id.tv_ing)
    TextView tvIng;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list owned by this activity and passed by reference to the adapter, so it is mutated
     * in place and never reassigned.
     */
    private List<GroupApplyBean> list = new ArrayList<>();
    private GroupApplyAdapter adapter;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupapply, "申请列表");
        ButterKnife.bind(this);
    }

    @Override
    protected GroupApplyPresenter createPresenter() {
        return new GroupApplyPresenter(this, this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        // The presenter reads this public id for every list and unread request, so it must be set
        // before setType sends the first load.
        presenter.id = id;
        setType(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new GroupApplyAdapter(context, list, presenter.handler);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_ing, R.id.tv_yes, R.id.tv_no, R.id.tv_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ing:
                setType(0);
                break;
            case R.id.tv_yes:
                setType(1);
                break;
            case R.id.tv_no:
                setType(2);
                break;
            case R.id.tv_out:
                setType(3);
                break;
        }
    }

    /**
     * Maps the tab index to the status string sent to the server: 0 to "0", 1 to "1", 2 to "2", 3
     * to "3". Example: tapping tv_no calls setType(2), which selects only tvNo and loads status
     * "2". Any other index clears every tab and sends no request.
     */
    private void setType(int type) {
        tvIng.setSelected(false);
        tvYes.setSelected(false);
        tvNo.setSelected(false);
        tvOut.setSelected(false);
        switch (type) {
            case 0:
                tvIng.setSelected(true);
                presenter.applyList("0");
                break;
            case 1:
                tvYes.setSelected(true);
                presenter.applyList("1");
                break;
            case 2:
                tvNo.setSelected(true);
                presenter.applyList("2");
                break;
            case 3:
                tvOut.setSelected(true);
                presenter.applyList("3");
                break;
        }
    }

    @Override
    public void setList(List<GroupApplyBean> data) {
        // Clears and refills the list the adapter holds instead of assigning data, so the
        // adapter's reference stays valid. data is the presenter's own list, which it clears on
        // the next response.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
