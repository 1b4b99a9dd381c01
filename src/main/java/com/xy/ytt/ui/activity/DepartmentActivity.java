/*
 * Lists the departments under the parent id passed in the "id" extra and returns the one the user
 * picks. DepartmentPresenter fetches them, copies each into a HospitalDepartmentJobBean in list,
 * and refreshes the adapter, which shares both that list and the handler. A pick arrives as a
 * handler message carrying a position. The bean at that position goes back to the caller with
 * result code 1001.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.HospitalDepartmentJobAdapter;
import com.xy.ytt.ui.bean.DepartmentBean;
import com.xy.ytt.ui.bean.HospitalDepartmentJobBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartmentActivity extends BaseActivity<DepartmentActivity.DepartmentPresenter> implements EmptyView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter, so it is refilled in place and never replaced by a new list.
     */
    private List<HospitalDepartmentJobBean> list = new ArrayList<HospitalDepartmentJobBean>();
    private String id;
    private HospitalDepartmentJobAdapter adapter;

    /**
     * Only what 1001 is handled. arg1 is read as a position in list, so it must index the same
     * list the adapter shows.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                Intent intent = new Intent();
                // The chosen bean goes back under the "bean" extra, then the screen closes.
                intent.putExtra("bean", list.get(msg.arg1));
                setResult(1001, intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital, "科室");
        ButterKnife.bind(this);
    }

    @Override
    protected DepartmentPresenter createPresenter() {
        return new DepartmentPresenter(this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new HospitalDepartmentJobAdapter(context, list, handler);
        // Sets the adapter's from to "d" before attaching it, so the value is in place for the
        // first bind.
        adapter.from = "d";
        recyclerView.setAdapter(adapter);
        // One request per initView; the list stays empty until the response arrives.
        presenter.departmentSearch();
    }

    class DepartmentPresenter extends BasePresenter<EmptyView> {

        public DepartmentPresenter(EmptyView view) {
            attachView(view);
        }

        public void departmentSearch() {
            Map<String, String> params = new HashMap<>();
            // Page 1 with a page size of 9999 asks for the departments in a single response.
            // HOSPITAL_ID and DEPARTMENT_NAME are sent as empty strings.
            params.put("currentPage", "1");
            params.put("showCount", "9999");
            params.put("PARENTID", id);
            params.put("HOSPITAL_ID", "");
            params.put("DEPARTMENT_NAME", "");
            subscribe(apiService.departmentSearch(params), new ApiCallBack<DepartmentBean>() {
                @Override
                public void onSuccess(DepartmentBean data) {
                    List<DepartmentBean> result_list = data.getData().getResult_list();
                    // Cleared before refilling so a repeated search does not duplicate entries.
                    // Only the id and name are copied from each result.
                    list.clear();
                    for (int i = 0; i < result_list.size(); i++) {
                        HospitalDepartmentJobBean bean = new HospitalDepartmentJobBean();
                        DepartmentBean bean1 = result_list.get(i);
                        bean.setDEPARTMENT_ID(bean1.getDEPARTMENT_ID());
                        bean.setDEPARTMENT_NAME(bean1.getDEPARTMENT_NAME());
                        list.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String msg) {
                    // On failure the list keeps whatever it held before.
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                }
            });
        }
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
