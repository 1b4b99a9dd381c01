/*
 * Shows the case list with text search, tag filtering, pull-to-refresh and load-more, passes every
 * fetch to CaseListPresenter, and receives results through the CaseListView callbacks. Each search
 * sends a mode ("onRefresh" or "onLoadMore"), the search-box text and the selected tag id in
 * tipsId, so the text and tag filters combine. Row taps and tag-dialog choices arrive as Handler
 * messages from CaseListAdapter and ScreenTipsDialog. Screens started for a result trigger a list
 * or tag reload only when they return result code 1001. EventBus is registered in onCreateView and
 * unregistered in onDestroy.
 */
package com.xy.ytt.mvp.caselist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.xy.ytt.base.BaseFragment;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.dialog.ScreenTipsDialog;
import com.xy.ytt.mvp.addeditcase.AddEditCaseActivity;
import com.xy.ytt.mvp.casedetails.CaseDetailsActivity;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.mytips.MyTipsActivity;
import com.xy.ytt.mvp.mytips.TipsBean;
import com.xy.ytt.ui.activity.ChooseSafeActivity;
import com.xy.ytt.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaseLiseFragment extends BaseFragment<CaseListPresenter> implements CaseListView, View.OnClickListener, OnRefreshLoadMoreListener {


    @BindView(R.id.rl_meeting)
    RelativeLayout rlMeeting;
    @BindView(R.id.tv_srceen)
    TextView tvSrceen;
    @BindView(R.id.img_screen)
    ImageView imgScreen;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    private View rootView;
    private CaseListAdapter adapter;
    private SkeletonScreen skeletonScreen;
    /**
     * Shared with the adapter by reference: setList refills it in place, and message 1002 indexes
     * it by arg1.
     */
    private List<CaseDetailsBean> list = new ArrayList<>();

    private List<TipsBean> tips = new ArrayList<>();
    /**
     * Id of the selected tag; empty means no tag filter, and it also decides which empty-state
     * view setList shows.
     */
    private String tipsId = "";
    private ScreenTipsDialog screenTipsDialog;
    @BindView(R.id.tv_create)
    TextView tvCreate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_caselist, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        return rootView;
    }

    /**
     * Dispatches messages from the list adapter and the tag dialog: 1001 opens case details with
     * obj as the id, 1002 opens ChooseSafeActivity for the row at arg1 with obj as the name, 3001
     * clears the tag filter, 3002 opens tag management, and 3003 selects the tag at arg1.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                Intent intent = new Intent(getActivity(), CaseDetailsActivity.class);
                intent.putExtra("id", msg.obj.toString());
                intent.putExtra("from", "list");
                // With request 1001, a 1001 result reloads the list in onActivityResult.
                startActivityForResult(intent, 1001);
            }
            if (msg.what == 1002) {
                Intent intent = new Intent(getActivity(), ChooseSafeActivity.class);
                intent.putExtra("id", list.get(msg.arg1).getCASES_ID());
                intent.putExtra("name", msg.obj.toString());
                intent.putExtra("bean", list.get(msg.arg1));
                startActivityForResult(intent, 1001);
            }
            if (msg.what == 3001) {
                tipsId = "";
                if (screenTipsDialog != null) {
                    // Keeps the dialog's highlighted tag in step with tipsId, because the same
                    // dialog instance is reused between taps.
                    screenTipsDialog.adapter.tipsId = tipsId;
                    screenTipsDialog.adapter.notifyDataSetChanged();
                }
                tvSrceen.setText("");
                // The reload below uses empty text, so clearing the tag shows every case rather
                // than a leftover query.
                etSearch.setText("");
                presenter.casesSearch("onRefresh", "", tipsId);
            }
            if (msg.what == 3002) {
                Intent intent = new Intent(getActivity(), MyTipsActivity.class);
                // With request 1002, a 1001 result reloads the tags, and setTips then drops the
                // cached dialog.
                startActivityForResult(intent, 1002);
            }
            if (msg.what == 3003) {
                // arg1 indexes tips, the same list the dialog was built with, so the position
                // matches the tapped tag.
                TipsBean bean = tips.get(msg.arg1);
                tipsId = bean.getFLAGS_ID();
                if (screenTipsDialog != null) {
                    screenTipsDialog.adapter.tipsId = tipsId;
                    screenTipsDialog.adapter.notifyDataSetChanged();
                }
                etSearch.setText("");
                tvSrceen.setText(bean.getFLAGS_NAME());
                presenter.casesSearch("onRefresh", "", tipsId);
            }

        }
    };

    @Override
    protected CaseListPresenter createPresenter() {
        return new CaseListPresenter(this, getActivity());
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new CaseListAdapter(getActivity(), list, handler);
        adapter.type = "1";
        recyclerView.setAdapter(adapter);
        imgAdd.setOnClickListener(this);

        rlMeeting.setVisibility(View.GONE);
        rlMeeting.setOnClickListener(this);
        tvCreate.setOnClickListener(this);
        etSearch.setFilters(Utils.editLimt());
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Sets skeletonScreen before the first search, so stopLoading has a screen to hide.
        startLoading("");
        presenter.casesSearch("onRefresh", etSearch.getText().toString(), tipsId);
        // The tag list is requested here, but the dialog that shows it is built only when the
        // filter icon is tapped.
        presenter.flagsFindByDoctorId();
    }

    /**
     * 初始化监听事件
     */
    private void initEvent() {
        imgScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (screenTipsDialog == null) {
                    // Built on the first tap with the tips list, and again on the first tap after
                    // setTips drops it; taps in between reuse it.
                    screenTipsDialog = new ScreenTipsDialog(getActivity(), tips, handler).builder();
                    screenTipsDialog.adapter.tipsId = tipsId;
                    screenTipsDialog.adapter.notifyDataSetChanged();
                }
                screenTipsDialog.show();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A text search clears the tag label but keeps tipsId, so a selected tag still
                    // narrows the results.
                    tvSrceen.setText("");
                    Utils.closeKeybord(etSearch, getActivity());
                    startLoading("");
                    presenter.casesSearch("onRefresh", etSearch.getText().toString(), tipsId);
                    // Returning true consumes the search action; any other IME action falls
                    // through with false.
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 加载数据
     *
     * @param hint
     */
    @Override
    public void startLoading(String hint) {
        // Rebuilt on every call, replacing the previous skeleton; it shows one placeholder item
        // until stopLoading hides it.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.color_f5)
                .frozen(true)
                .duration(500)
                .count(1)
                .load(R.layout.item_caselist_load)
                .show();
    }

    /**
     * 停止加载
     */
    @Override
    public void stopLoading() {
        // Finishes both the refresh and the load-more indicators, whichever of the two started the
        // request.
        skeletonScreen.hide();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void stopWithNoDate() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 设置列表数据
     *
     * @param mlist
     */
    @Override
    public void setList(List<CaseDetailsBean> mlist) {
        // Refilled in place because the adapter holds this list object; assigning a new list would
        // not reach the adapter.
        list.clear();
        list.addAll(mlist);
        if (list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            llTips.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            // With no rows, llEmpty appears when no tag is selected, and llTips appears when a tag
            // filter matched nothing.
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            llTips.setVisibility(View.GONE);
            if (Utils.isEmpty(tipsId)) {//空数据
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setTips(List<TipsBean> list) {
        // Refilled in place: a dialog still showing holds this same list.
        tips.clear();
        tips.addAll(list);
        screenTipsDialog = null; // rebuilt with these tags on the next tap
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both add controls open the editor in add mode with an empty id; request 1001 lets a
            // 1001 result reload the list.
            case R.id.img_add://添加
            case R.id.tv_create://添加
                Intent intent = new Intent(getActivity(), AddEditCaseActivity.class);
                intent.putExtra("from", "add");
                intent.putExtra("id", "");
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Fetches the next page with the current text and tag, so the page matches the refreshed
        // results.
        presenter.casesSearch("onLoadMore", etSearch.getText().toString(), tipsId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.casesSearch("onRefresh", etSearch.getText().toString(), tipsId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1001 triggers a reload; any other result, such as a cancel, changes
        // nothing.
        if (resultCode == 1001) {
            if (requestCode == 1001) {
                startLoading("");
                presenter.casesSearch("onRefresh", etSearch.getText().toString(), tipsId);
            }
            if (requestCode == 1002) {
                presenter.flagsFindByDoctorId();
            }
        }
    }

    /**
     * 接收更新
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent msg) {
        // Refreshes without showing a skeleton, unlike the search action and the activity-result
        // reload.
        if (MessageEvent.CASELIST.equals(msg.getMsg())) {
            presenter.casesSearch("onRefresh", etSearch.getText().toString(), tipsId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
