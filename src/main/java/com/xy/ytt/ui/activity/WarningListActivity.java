/*
 * Lists alerts for userId page by page inside a SmartRefreshLayout. From the list, the user can
 * answer an alert, delete one, view who replied, or open the publish screen once a warning range
 * is stored. initView loads the first page and calls noReadEdit, which posts a GETMESSAGE event on
 * success. The shared list backs the adapter, and the adapter's handler messages carry a row index
 * in arg1 that indexes the same list. currentPage holds the next page for load-more. Every list
 * response, success or failure, ends with stopLoading to finish the refresh and load-more states.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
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
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.mvp.warning.WarningActivity;
import com.xy.ytt.mvp.warningsetting.WarningSettingActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.WarningAdapter;
import com.xy.ytt.ui.bean.WarningBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing OnRefreshLoadMoreListener lets refreshLayout call onRefresh and onLoadMore below.
 */
public class WarningListActivity extends BaseActivity<WarningListActivity.WarningListPresenter> implements EmptyView, OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Each clear or addAll on this list is followed by notifyDataSetChanged, keeping the adapter
     * in step.
     */
    private List<WarningBean> list = new ArrayList<>();
    private WarningAdapter adapter;
    /**
     * ids is only tested for emptiness, and its value is otherwise unused.
     */
    private String ids;
    /**
     * Starts at 1, but the first fetch is a refresh, which sets it to 2.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warninglist, "预警");
        ButterKnife.bind(this);
        getImg_pic().setImageResource(R.drawable.device_setting);
        getImg_pic().setVisibility(View.VISIBLE);
    }

    @Override
    public void doing() {
        Intent intent = new Intent(context, WarningSettingActivity.class);
        startActivity(intent);
    }

    @Override
    protected WarningListPresenter createPresenter() {
        return new WarningListPresenter(this);
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // ids is read here and again on each publish tap, so a range saved later is seen.
        ids = MyApplication.getInstance().getStringValue("ranges");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new WarningAdapter(WarningListActivity.this, list, handler);
        adapter.id = userId;
        recyclerView.setAdapter(adapter);


        // The two requests run independently, and neither waits for the other.
        presenter.alertListByDoctorID("onRefresh");
        presenter.noReadEdit();
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ids = MyApplication.getInstance().getStringValue("ranges");
                if (Utils.isEmpty(ids)) {
                    // The dialog receives handler, whose code 9999 opens WarningSettingActivity.
                    new AllDialog(context, handler).builder("请先设置预警范围").show();
                } else {
                    Intent intent = new Intent(context, WarningActivity.class);
                    // onActivityResult reloads the list only when both request and result codes
                    // are 1001.
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    public void startLoading(String title) {

    }

    @Override
    public void stopLoading() {
        // Both states are finished because this single callback serves refresh and load-more
        // alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * For codes 1001 to 1003, arg1 is a position in list. Code 9999 needs no index.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                presenter.alertReplySave(list.get(msg.arg1).getALERT_ID());
            }
            if (msg.what == 1002) {
                Intent intent = new Intent(context, WarningUsersActivity.class);
                // The repliers list is cast to Serializable so it can travel as an extra.
                // WarningUsersActivity reads it back under the same "list" key.
                intent.putExtra("list", (Serializable) list.get(msg.arg1).getDOCTOR_REPLIED());
                startActivity(intent);
            }
            if (msg.what == 1003) {
                presenter.alertDelete(list.get(msg.arg1).getALERT_ID());
            }
            if (msg.what == 9999) {
                Intent intent = new Intent(context, WarningSettingActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result code leaves the current list as it is.
        if (requestCode == 1001 && resultCode == 1001) {
            presenter.alertListByDoctorID("onRefresh");
        }
    }

    class WarningListPresenter extends BasePresenter<EmptyView> {
        public WarningListPresenter(EmptyView o) {
            attachView(o);
        }

        public void alertListByDoctorID(final String type) {
            // After a refresh, currentPage is 2. If totalPage is 3, load-more requests page 2 and
            // then page 3, reaching 4. The next request sends page 4, and the footer then reports
            // no more data.
            int page = currentPage;
            // A refresh always asks for the first page.
            if (type.equals("onRefresh")) {
                page = 1;
            }
            Map<String, String> map = new HashMap<>();
            map.put("DOCTOR_ID", userId);
            map.put("currentPage", page + "");
            // The page size comes from AppConfig.SIZE for both refresh and load-more.
            map.put("showCount", AppConfig.SIZE);
            subscribe(apiService.alertListByDoctorID(map), new ApiCallBack<WarningBean>() {
                @Override
                public void onSuccess(WarningBean model) {
                    int totalPage = model.getData().getTotalPage();
                    List<WarningBean> temp = model.getData().getResult_list();
                    // type must be exactly "onRefresh" or "onLoadMore". Any other value only stops
                    // loading.
                    if (type.equals("onRefresh")) {
                        list.clear();
                        list.addAll(temp);
                        // The first page is shown, so the next load-more asks for page 2.
                        currentPage = 2;
                        adapter.notifyDataSetChanged();
                        // The empty view is checked only after a refresh, because load-more can
                        // only add rows.
                        ifEmpty();
                    }
                    if (type.equals("onLoadMore")) {
                        // The requested page is appended while it exists (currentPage <= totalPage); past the
                        // last page the footer shows that there is no more data.
                        if (currentPage <= totalPage) {
                            currentPage++;
                            list.addAll(temp);
                            adapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // view is the attached EmptyView, which is this activity, so this ends both
                    // refresh animations.
                    view.stopLoading();
                }


                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                    LogUtils.e(message);
                    view.stopLoading();
                }
            });
        }

        /**
         * Success and failure both reload from page 1, so the row shows the server's current reply
         * state.
         */
        public void alertReplySave(String alertId) {
            subscribe(apiService.alertReplySave(userId, alertId), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean model) {
                    ToastUtils.toast("应答成功");
                    alertListByDoctorID("onRefresh");
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                    LogUtils.e(message);
                    alertListByDoctorID("onRefresh");
                }
            });
        }

        /**
         * Only a successful delete reloads the list. On failure, the current rows stay shown.
         */
        public void alertDelete(String alertId) {
            subscribe(apiService.alertDelete(userId, alertId), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean model) {
                    ToastUtils.toast("删除成功");
                    alertListByDoctorID("onRefresh");
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                    LogUtils.e(message);
                }
            });
        }

        /**
         * Sends TYPE "140,141,142,143" with empty RELATE_ID and MDG_ID. On success, a GETMESSAGE
         * MessageEvent is posted on the default EventBus, and failure only shows a toast.
         */
        public void noReadEdit() {
            Map<String, String> map = new HashMap<>();
            map.put("DOCTOR_ID", userId);
            map.put("TYPE", "140,141,142,143");
            map.put("RELATE_ID", "");
            map.put("MDG_ID", "");
            subscribe(apiService.noReadEdit(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean model) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                }
            });
        }
    }

    /**
     * Toggles between the empty placeholder and the RecyclerView so that exactly one of them is
     * visible.
     */
    private void ifEmpty() {
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.alertListByDoctorID("onLoadMore");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.alertListByDoctorID("onRefresh");
    }
}
