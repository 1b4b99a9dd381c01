/*
 * Lists the current user's groups from the server and, when one is picked, opens the risk point
 * screen for it. It follows the same steps as RiskBaseFragment: binding, an adapter over a shared
 * list, a presenter call at start, handler messages for picks, and finishing the host activity on
 * a matching result. A pick turns the group into a DepartmentBean, so the next screen gets the
 * same kind of bean extra that the department list sends.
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
import android.widget.TextView;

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
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.mvp.grouplist.GroupListAdapter;
import com.xy.ytt.mvp.grouplist.GroupListBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.activity.RiskPointOneActivity;
import com.xy.ytt.ui.bean.DepartmentBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskGroupFragment extends BaseFragment<RiskGroupFragment.RiskGroupPresenter> implements EmptyView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Shared by reference with GroupListAdapter; onSuccess refills it in place.
     */
    private List<GroupBean> list = new ArrayList<>();
    private View rootView;
    private GroupListAdapter adapter;
    public String cid;


    public RiskGroupFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_riskgroup, null);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Gives the same vertical layout as the three-argument constructor, set in two steps.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new GroupListAdapter(getActivity(), list, handler);
        recyclerView.setAdapter(adapter);
        // Loads with an empty name, which is sent as-is in the NAME field.
        presenter.mdgMy("");
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int position = msg.arg1;
            switch (msg.what) {
                case 1001:
                    // Copies the group's NAME into DEPARTMENT_NAME and MDG_ID into DEPARTMENT_ID,
                    // so RiskPointOneActivity receives a DepartmentBean under the bean key, just
                    // as a department pick would supply.
                    GroupBean groupBean = list.get(position);
                    DepartmentBean bean = new DepartmentBean();
                    bean.setDEPARTMENT_NAME(groupBean.getNAME());
                    bean.setDEPARTMENT_ID(groupBean.getMDG_ID());
                    Intent intent = new Intent(getActivity(), RiskPointOneActivity.class);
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
        // A result code of 1001 from the risk point screen finishes the host activity; any other
        // result leaves this screen up.
        if (requestCode == 1001 && resultCode == 1001) {
            getActivity().finish();
        }
    }

    @Override
    protected RiskGroupPresenter createPresenter() {
        return new RiskGroupPresenter(this);
    }

    class RiskGroupPresenter extends BasePresenter<EmptyView> {
        public RiskGroupPresenter(EmptyView view) {
            attachView(view);
        }

        public void mdgMy(String name) {
            Map<String, String> map = new HashMap<>();
            // Page 1 with page size 9999 fetches up to 9999 groups in one response; DOCTOR_ID is
            // taken from the userId visible to this presenter.
            map.put("currentPage", "1");
            map.put("showCount", "9999");
            map.put("NAME", name);
            map.put("DOCTOR_ID", userId);
            subscribe(apiService.mdgMy(map), new ApiCallBack<GroupListBean>() {
                @Override
                public void onSuccess(GroupListBean data) {
                    list.clear();
                    list.addAll(data.getData().getMdg_List());
                    adapter.notifyDataSetChanged();
                    // Unlike RiskBaseFragment, this only toggles ll_empty and never changes
                    // recyclerView's visibility; with zero groups the no-data text is replaced by
                    // a prompt to create or join a group.
                    if(list.size()==0){
                        llEmpty.setVisibility(View.VISIBLE);
                        tvNodate.setText("您还没有小组，请先创建或者加入小组");
                    }else {
                        llEmpty.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                    // Calls the attached view's stopLoading, which this fragment implements as
                    // empty.
                    RiskGroupPresenter.this.view.stopLoading();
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
