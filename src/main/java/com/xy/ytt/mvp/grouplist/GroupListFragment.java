/*
 * Shows the doctor's groups in a RecyclerView backed by one list that the fragment owns and the
 * adapter reads. The presenter's mdgMy result arrives in setList, which swaps the list contents
 * and toggles the empty view. Row taps reach the handler from the adapter and open group details.
 * Activity results and EventBus events both lead back to mdgMy. EventBus registration spans
 * onCreate to onDestroy, which is longer than the view exists.
 */
package com.xy.ytt.mvp.grouplist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseFragment;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.mvp.groupdetails.GroupDetailsActivity;
import com.xy.ytt.ui.activity.EditActivity;
import com.xy.ytt.ui.activity.SearchGroupActivity;
import com.xy.ytt.ui.activity.SelectFriendsActivity;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups tab: the doctor's groups (mdg/mdgMy), pull to refresh, a search entry
 * (SearchGroupActivity) and a create entry (group name in EditActivity, then members and
 * mdg/mdgSave in SelectFriendsActivity). Reloads on GROUP / OUTGROUP and redraws red dots on
 * MESSAGENOTIFY.
 */
public class GroupListFragment extends BaseFragment<GroupListPresenter> implements GroupListView {
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    private View rootView;
    /**
     * Shared with GroupListAdapter; only its contents change, so the adapter never needs a new
     * reference.
     */
    private List<GroupBean> list = new ArrayList<>();
    private GroupListAdapter adapter;

    /**
     * 1001 from GroupListAdapter: a row was tapped, arg1 is its position.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1001) {
                Intent intent = new Intent(getActivity(), GroupDetailsActivity.class);
                // The group id comes from the shared list at the tapped position. The details
                // screen is started with request 1001.
                intent.putExtra("id", list.get(msg.arg1).getMDG_ID());
                startActivityForResult(intent, 1001);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so event handlers must not assume the adapter or
        // views are ready.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind against this root before any @BindView field is used; until then
        // those fields are null.
        rootView = inflater.inflate(R.layout.fragment_grouplist, null);
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new GroupListAdapter(getActivity(), list, handler);
        recyclerView.setAdapter(adapter);
        // Load-more is off because mdgMy fetches every group in one page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A pull reloads from the server; setList or stopLoading ends the refresh
                // animation.
                presenter.mdgMy();
            }
        });
        // Every new view starts a fresh load, so the list is refetched whenever the view is
        // recreated.
        presenter.mdgMy();
        return rootView;
    }

    @Override
    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter(this);
    }

    @Override
    public void setList(List<GroupBean> groups) {
        // Also ends the indicator when the call came from onCreateView or an event rather than a
        // pull.
        refreshLayout.finishRefresh();
        // Replaced in place to keep the adapter's reference valid.
        list.clear();
        list.addAll(groups);
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            tvNodate.setText("您还没有小组，请先创建或者加入小组");
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_search, R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivityForResult(new Intent(getActivity(), SearchGroupActivity.class), 1001);
                break;
            case R.id.img_add:
                Intent intent = new Intent(getActivity(), EditActivity.class);
                // EditActivity returns the typed name under AppConfig.EDIT_RESULT, which is
                // handled for request 1002 below.
                intent.putExtra("type", "3");
                intent.putExtra("title", "小组名称");
                intent.putExtra("content", "");
                startActivityForResult(intent, 1002);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name is checked in order: empty first, then the two reserved phrases; only a name
        // that passes moves on to member selection.
        if (requestCode == 1002 && resultCode == AppConfig.EDIT_RESULT) {
            String name = data.getStringExtra("result");
            if (Utils.isEmpty(name)) {
                ToastUtils.toast("请输入小组名称");
            } else if (name.contains("医天天")) {
                ToastUtils.toast("小组名称不可包含医天天");
            } else if (name.contains("示范小组")) {
                ToastUtils.toast("小组名称不可包含示范小组");
            } else {
                // Field map for the new group with IS_CERTIFY "0" and other fields blank;
                // SelectFriendsActivity receives it under "map".
                Map<String, String> map = new HashMap<>();
                map.put("NAME", name);
                map.put("HOSPITAL_ID", "");
                map.put("BRIEF", "");
                map.put("AREA", "");
                map.put("MDG_TYPE", "");
                map.put("IS_CERTIFY", "0");
                Intent intent = new Intent(getActivity(), SelectFriendsActivity.class);
                // The cast picks the Serializable putExtra overload; HashMap implements
                // Serializable.
                intent.putExtra("map", (Serializable) map);
                startActivityForResult(intent, 1003);
            }
        }
        // Checked for every request code, so any started screen that returns result code 1001
        // reloads the list.
        if (resultCode == 1001) {
            presenter.mdgMy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent event) {
        // Membership changes refetch from the server. MESSAGENOTIFY only rebinds rows, so each row
        // re-queries MessageTable for its red dot. The adapter null check covers events that
        // arrive before onCreateView.
        if (MessageEvent.GROUP.equals(event.getMsg()) || MessageEvent.OUTGROUP.equals(event.getMsg())) {
            presenter.mdgMy();
        }
        if (MessageEvent.MESSAGENOTIFY.equals(event.getMsg()) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the fragment during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {
        // refreshLayout is null before binding or after the binding's unbind, so a late failure
        // callback is ignored then.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
