/*
 * Picker screen that loads one of four lists into a shared list, chosen by the "type" extra: "h",
 * "d", "j" or "p". The adapter is given the handler, and message 1001 carries the picked row index
 * in arg1. For "d" the pick opens DepartmentActivity for that department and forwards its 1001
 * result. For the other types it returns the picked bean at once as extra "bean" with result 1001.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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

public class HospitalDepartmentJobActivity extends BaseActivity<HospitalDepartmentJobActivity.HDJPresenter> implements EmptyView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The "type" extra, which must be present because initView and the handler call equals on it;
     * the adapter gets it too.
     */
    private String from;

    /**
     * Filled by whichever search the type selects; each success clears it first, so it only holds
     * the latest response.
     */
    private List<HospitalDepartmentJobBean> list = new ArrayList<>();
    private HospitalDepartmentJobAdapter adapter;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // Departments need a second step, so the pick opens DepartmentActivity with
                // request 1001 instead of returning.
                if (from.equals("d")) {
                    Intent intent = new Intent(context, DepartmentActivity.class);
                    intent.putExtra("id", list.get(msg.arg1).getDEPARTMENT_ID());
                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent();
                    // HospitalDepartmentJobBean is Serializable, so the bean travels whole.
                    intent.putExtra("bean", list.get(msg.arg1));
                    setResult(1001, intent);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital, getIntent().getStringExtra("title"));
        ButterKnife.bind(this);
    }

    @Override
    protected HDJPresenter createPresenter() {
        return new HDJPresenter(this);
    }

    @Override
    protected void initView() {
        from = getIntent().getStringExtra("type");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HospitalDepartmentJobAdapter(context, list, handler);
        adapter.from = from;
        recyclerView.setAdapter(adapter);


        // Each of the four letters starts exactly one request; any other value leaves the list
        // empty.
        if (from.equals("h")) {
            presenter.hospitalSearch();
        }
        if (from.equals("d")) {
            presenter.departmentSearch();
        }
        if (from.equals("j")) {
            presenter.professionalSearch();//职称
        }
        if (from.equals("p")) {
            presenter.postSearch();//职务
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes DepartmentActivity's chosen bean up unchanged; a 1001 result is expected to carry
        // data, since data is read without a null check.
        if (requestCode == 1001 && resultCode == 1001) {
            Intent i = new Intent();
            i.putExtra("bean", data.getSerializableExtra("bean"));
            setResult(1001, i);
            finish();
        }
    }


    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    class HDJPresenter extends BasePresenter<EmptyView> {

        public HDJPresenter(EmptyView view) {
            attachView(view);
        }

        public void hospitalSearch() {

            subscribe(apiService.hospitalSearch(), new ApiCallBack<HospitalDepartmentJobBean>() {
                @Override
                public void onSuccess(HospitalDepartmentJobBean model) {

                    list.clear();
                    list.addAll(model.getData());
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onFail(String msg) {

                }
            });
        }

        /**
         * Asks for page 1 with showCount 9999, so a single page is meant to hold every department;
         * PARENTID "0" and the empty hospital and name filters are sent as they are.
         */
        public void departmentSearch() {
            Map<String, String> map = new HashMap<>();
            map.put("currentPage", "1");
            map.put("showCount", "9999");
            map.put("PARENTID", "0");
            map.put("HOSPITAL_ID", "");
            map.put("DEPARTMENT_NAME", "");

            subscribe(apiService.departmentSearch(map), new ApiCallBack<DepartmentBean>() {
                @Override
                public void onSuccess(DepartmentBean model) {

                    // Department results come as DepartmentBean, so each is copied into a
                    // HospitalDepartmentJobBean holding only DEPARTMENT_ID and DEPARTMENT_NAME,
                    // the same row type the other three lists use.
                    List<DepartmentBean> departmentBeans = model.getData().getResult_list();

                    list.clear();

                    for (int i = 0; i < departmentBeans.size(); i++) {
                        HospitalDepartmentJobBean departmentTypeBean = new HospitalDepartmentJobBean();

                        DepartmentBean departmentBean = departmentBeans.get(i);

                        departmentTypeBean.setDEPARTMENT_ID(departmentBean.getDEPARTMENT_ID());
                        departmentTypeBean.setDEPARTMENT_NAME(departmentBean.getDEPARTMENT_NAME());

                        list.add(departmentTypeBean);
                    }

                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                }
            });
        }

        public void professionalSearch() {

            subscribe(apiService.professionalSearch(), new ApiCallBack<HospitalDepartmentJobBean>() {
                @Override
                public void onSuccess(HospitalDepartmentJobBean model) {

                    list.clear();
                    list.addAll(model.getData());
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onFail(String msg) {

                }
            });
        }

        public void postSearch() {

            subscribe(apiService.postSearch(), new ApiCallBack<HospitalDepartmentJobBean>() {
                @Override
                public void onSuccess(HospitalDepartmentJobBean model) {

                    list.clear();
                    list.addAll(model.getData());
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onFail(String msg) {

                }
            });
        }

    }
}
