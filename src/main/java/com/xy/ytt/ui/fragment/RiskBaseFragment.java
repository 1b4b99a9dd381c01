/*
 * Shows a vertical list of top-level departments loaded from the server and opens a department
 * screen when a row is picked. onCreateView inflates and binds the layout, then initView attaches
 * the adapter to the shared list and asks the inner presenter to load. The presenter's callback
 * refills that same list, refreshes the adapter and toggles the empty view. Row picks reach the
 * fragment as messages on the handler it passes to the adapter, and a matching result from the
 * launched screen closes the host activity.
 */
package com.xy.ytt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseFragment;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.activity.RiskDepartmentActivity;
import com.xy.ytt.ui.adapter.RiskBaseAdapter;
import com.xy.ytt.ui.bean.DepartmentBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskBaseFragment extends BaseFragment<RiskBaseFragment.RiskBasePresenter> implements EmptyView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Shared by reference with the adapter, so it must be changed in place rather than replaced.
     */
    private List<DepartmentBean> list = new ArrayList<>();
    private View rootView;
    private RiskBaseAdapter adapter;
    /**
     * Set by whoever creates the fragment and forwarded unchanged as the cid extra; it is null if
     * never set.
     */
    public String cid;


    public RiskBaseFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_riskbase, null);
        // Binding must come before initView, which uses recyclerView; presenter must also exist by
        // then.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    protected RiskBasePresenter createPresenter() {
        return new RiskBasePresenter(this);
    }

    class RiskBasePresenter extends BasePresenter<EmptyView> {
        public RiskBasePresenter(EmptyView view) {
            attachView(view);
        }

        public void departmentSearch() {
            Map<String, String> map = new HashMap<>();
            // Page 1 with a page size of 9999 brings up to 9999 departments back in one response,
            // so no further pages are requested.
            map.put("currentPage", "1");
            map.put("showCount", "9999");
            //父类型传0
            map.put("PARENTID", "0");
            map.put("HOSPITAL_ID", "");
            map.put("DEPARTMENT_NAME", "");
            subscribe(apiService.departmentSearch(map), new ApiCallBack<DepartmentBean>() {


                @Override
                public void onSuccess(DepartmentBean data) {
                    // clear then addAll keeps the adapter's list reference valid;
                    // notifyDataSetChanged is needed because the adapter is not told which rows
                    // changed.
                    list.clear();
                    list.addAll(data.getData().getResult_list());
                    adapter.notifyDataSetChanged();
                    ifEmpty();
                }

                @Override
                public void onFail(String msg) {
                    // On failure the previous rows and empty-view state are left as they were.
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                }
            });

        }
    }

    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new RiskBaseAdapter(getActivity(), list, handler);
        recyclerView.setAdapter(adapter);
        presenter.departmentSearch();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // arg1 carries the tapped row's position in list; only what 1001 is handled, and any
            // other message is ignored.
            int position = msg.arg1;
            switch (msg.what) {
                case 1001:
                    DepartmentBean bean = list.get(position);
                    Intent intent = new Intent(getActivity(), RiskDepartmentActivity.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("cid", cid);
                    startActivityForResult(intent, 1001);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001: a result of 1001 from the department screen closes the whole
        // host activity, while any other result leaves this list showing.
        if (requestCode == 1001 && resultCode == 1001) {
            getActivity().finish();
        }
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * For example, an empty response gives size 0, which shows ll_empty and sets recyclerView to
     * GONE; one or more rows reverse both.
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
}
