/*
 * The intent's bean supplies the page title and the department id sent to risktypeSearch, and cid
 * is only passed through to the next page. One list instance is shared by the adapter, the row
 * handler and the presenter callback: the callback refills it in place, the adapter draws it and
 * the handler maps a tapped position back to its item. The inner presenter reaches the activity's
 * list, adapter and views directly, so it only works attached to this activity.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.RiskItemAdapter;
import com.xy.ytt.ui.bean.DepartmentBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * First-level risk points of a department or group ("bean": DepartmentBean whose DEPARTMENT_ID is
 * the department or MDG_ID). A row opens RiskItemActivity with that risk type and the same cid; a
 * 1001 from there is passed up and closes this page.
 */
public class RiskPointOneActivity extends BaseActivity<RiskPointOneActivity.RiskPointOnePresenter> implements EmptyView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Required extra: it is read in onCreate for the title, so starting this page without it fails
     * there.
     */
    private DepartmentBean bean;
    private String cid;
    /**
     * Never replaced, only cleared and refilled, because the adapter was given this exact
     * instance.
     */
    private List<DepartmentBean> list = new ArrayList<>();
    private RiskItemAdapter adapter;

    /**
     * 1001 from RiskItemAdapter: a row was tapped, arg1 is its position.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                Intent intent = new Intent(context, RiskItemActivity.class);
                // arg1 must be a valid position in list at tap time; the row's DepartmentBean is
                // passed on as the next page's bean.
                intent.putExtra("bean", list.get(msg.arg1));
                intent.putExtra("cid", cid);
                startActivityForResult(intent, 1001);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (DepartmentBean) getIntent().getSerializableExtra("bean");
        setContentView(R.layout.activity_riskdepartment, bean.getDEPARTMENT_NAME());
        ButterKnife.bind(this);
    }

    @Override
    protected RiskPointOnePresenter createPresenter() {
        return new RiskPointOnePresenter(this);
    }

    @Override
    protected void initView() {
        cid = getIntent().getStringExtra("cid");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RiskItemAdapter(context, list, handler);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set so the success callback has an adapter to notify.
        presenter.risktypeSearch(bean.getDEPARTMENT_ID());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    class RiskPointOnePresenter extends BasePresenter<EmptyView> {
        public RiskPointOnePresenter(EmptyView view) {
            attachView(view);
        }

        /**
         * Top-level risk types of the department (their PARENT_ID is the department); all rows
         * in one page.
         */
        public void risktypeSearch(String departmentId) {
            Map<String, String> map = new HashMap<>();
            map.put("currentPage", "1");
            // A page size of 9999 with page 1 fetches the whole set in one request, so no paging
            // is done.
            map.put("showCount", "9999");
            map.put("PARENT_ID", departmentId);
            map.put("DEPARTMENT_ID", departmentId);
            map.put("HOSPITAL_ID", "");
            map.put("TITLE", "");
            subscribe(apiService.risktypeSearch(map), new ApiCallBack<DepartmentBean>() {
                @Override
                public void onSuccess(DepartmentBean result) {
                    list.clear();
                    list.addAll(result.getData().getResult_list());
                    adapter.notifyDataSetChanged();
                    // The empty view and the list swap visibility, e.g. zero rows shows only
                    // llEmpty.
                    llEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onFail(String msg) {
                    // On failure the list and visibility keep their previous state.
                    LogUtils.e(msg);
                    ToastUtils.toast(msg);
                }
            });
        }
    }
}
