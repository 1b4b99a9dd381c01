/*
 * Lists the child departments of the department passed in the "bean" extra and opens the next risk
 * screen for a tapped row. initView sets up the list and asks the inner presenter for all
 * departments whose parent is that bean's id. The callback replaces the list, refreshes the
 * adapter and toggles the empty view. The adapter reports taps as handler message 1001 with the
 * row position in arg1. A result code of 1001 from the next screen is passed up and closes this
 * one too.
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
import com.xy.ytt.ui.adapter.RiskDepartmentAdapter;
import com.xy.ytt.ui.bean.DepartmentBean;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：风险库二级页面
 */
public class RiskDepartmentActivity extends BaseActivity<RiskDepartmentActivity.RiskDepartmentPresenter> implements EmptyView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Comes from the intent's "bean" extra, which the launcher must supply: onCreate reads its
     * name for the title without a check, and the presenter uses its id as the parent.
     */
    private DepartmentBean bean;
    private RiskDepartmentAdapter adapter;
    /**
     * The adapter holds this same list object, so the callback changes it in place with clear and
     * addAll rather than replacing it.
     */
    private List<DepartmentBean> list = new ArrayList<>();
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Created during construction on the main thread, so with no looper argument it handles
     * messages on the main looper.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // arg1 is the tapped row's position and must be a valid index into the current
                // list.
                DepartmentBean b = list.get(msg.arg1);
                Intent intent = new Intent(context, RiskPointOneActivity.class);
                intent.putExtra("bean", b);
                intent.putExtra("cid", cid);
                startActivityForResult(intent, 1001);
            }
        }
    };
    private String cid;

    public RiskDepartmentActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (DepartmentBean) getIntent().getSerializableExtra("bean");
        setContentView(R.layout.activity_riskdepartment,bean.getDEPARTMENT_NAME());
        ButterKnife.bind(this);
    }


    @Override
    protected RiskDepartmentPresenter createPresenter() {
        return new RiskDepartmentPresenter(this);
    }

    @Override
    protected void initView() {
        cid = getIntent().getStringExtra("cid");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RiskDepartmentAdapter(context, list, handler);
        recyclerView.setAdapter(adapter);
        presenter.departmentSearch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the next screen finishes with 1001, this screen returns 1001 and closes, so the whole
        // chain unwinds. For example, RiskPointOneActivity returns 1001, then this screen sets
        // 1001 and finishes as well.
        if (requestCode == 1001 && resultCode == 1001) {
            this.setResult(1001);
            finish();
        }
    }


    private void ifEmpty() {
        // Shows the empty layout instead of the list whenever the list has no rows, including
        // after a failed first load.
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    class RiskDepartmentPresenter extends BasePresenter<EmptyView> {
        public RiskDepartmentPresenter(EmptyView view) {
            attachView(view);
        }

        public void departmentSearch() {
            Map<String, String> map = new HashMap<>();
            // Asks for page 1 with up to 9999 rows so that all children arrive in one request.
            map.put("currentPage", "1");
            map.put("showCount", "9999");
            // Here bean is the activity's field, the parent department. In onSuccess below, the
            // parameter of the same name is the response.
            map.put("PARENTID", bean.getDEPARTMENT_ID());
            map.put("HOSPITAL_ID", "");
            map.put("DEPARTMENT_NAME", "");
            subscribe(apiService.departmentSearch(map), new ApiCallBack<DepartmentBean>() {
                @Override
                public void onSuccess(DepartmentBean bean) {
                    list.clear();
                    // Replaces the previous rows instead of adding to them, so repeated searches
                    // never produce duplicates.
                    list.addAll(bean.getData().getResult_list());
                    adapter.notifyDataSetChanged();
                    ifEmpty();
                }

                @Override
                public void onFail(String error) {
                    // On failure the list keeps its previous rows, and ifEmpty shows the empty
                    // layout only if no rows are loaded.
                    ToastUtils.toast(error);
                    ifEmpty();
                }
            });
        }
    }
}
