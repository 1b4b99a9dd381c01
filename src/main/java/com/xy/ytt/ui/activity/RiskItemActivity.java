/*
 * Lists the risk items under the risk type passed in the "bean" extra. The inner presenter fetches
 * them using that type's id as the parent. On success the list is replaced and the adapter
 * refreshed. ifEmpty then toggles the empty layout and, when rows exist, posts an EventBus event
 * carrying the comma-joined risk type ids. The adapter reports taps as handler message 1001 with
 * the row position in arg1; with a cid present, this opens FromRiskItemActivity for result. A 1001
 * result closes this screen with the same code.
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
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.RiskItemAdapter;
import com.xy.ytt.ui.bean.DepartmentBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：风险二级--项目
 */
public class RiskItemActivity extends BaseActivity<RiskItemActivity.RiskItemPresenter> implements EmptyView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Must be present in the launching intent: its title is shown and its risk type id becomes the
     * search parent.
     */
    private DepartmentBean bean;
    private RiskItemAdapter adapter;
    private List<DepartmentBean> list = new ArrayList<>();
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // Without a cid a tap is ignored, so the next screen always receives one.
                if (Utils.isEmpty(cid))
                    return;
                Intent intent = new Intent(context, FromRiskItemActivity.class);
                intent.putExtra("cid", cid);
                // arg1 is the row position and must index into the current list.
                intent.putExtra("bean", list.get(msg.arg1));
                startActivityForResult(intent, 1001);
            }
        }
    };
    private String cid;

    public RiskItemActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (DepartmentBean) getIntent().getSerializableExtra("bean");
        setContentView(R.layout.activity_riskdepartment,bean.getTITLE());
        ButterKnife.bind(this);
    }


    @Override
    protected RiskItemActivity.RiskItemPresenter createPresenter() {
        return new RiskItemActivity.RiskItemPresenter(this);
    }

    @Override
    protected void initView() {
        cid = getIntent().getStringExtra("cid");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RiskItemAdapter(context, list, handler);
        recyclerView.setAdapter(adapter);
        presenter.risktypeSearch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a 1001 result back up and finishes, so completing the next screen also closes
        // this list.
        if (requestCode == 1001 && resultCode == 1001) {
            this.setResult(1001);
            finish();
        }
    }


    private void ifEmpty() {
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Joins the ids with commas and drops the last one. For example, ids 3 and 7 build
            // "3,7," and substring gives "3,7". This branch runs only when the list is non-empty,
            // so at least one comma exists and the substring cannot fail.
            String str="";
            for (int i=0;i<list.size();i++){
                str=str+list.get(i).getRISK_TYPE_ID()+",";
            }
            // The event is posted to the default bus. Subscribers receive the joined ids under
            // INTERFACE_PARA, together with the two fixed entries below.
            MessageEvent messageEvent = new MessageEvent(MessageEvent.HTTPERROR);
            Map<String, Object> map = new HashMap<>();
            map.put("INTERFACE_PARA", str.substring(0,str.length()-1));
            map.put("INTERFACE_URL", "");
            map.put("REMARK","2");
            messageEvent.setMap(map);
            EventBus.getDefault().post(messageEvent);
        }
    }

    @Override
    public void startLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    class RiskItemPresenter extends BasePresenter<EmptyView> {
        public RiskItemPresenter(EmptyView view) {
            attachView(view);
        }

        public void risktypeSearch() {
            Map<String, String> map = new HashMap<>();
            map.put("currentPage", "1");
            map.put("showCount", "9999");
            // The item search uses the key PARENT_ID with the risk type id.
            map.put("PARENT_ID", bean.getRISK_TYPE_ID());
            map.put("HOSPITAL_ID", "");
            map.put("TITLE", "");
            subscribe(apiService.risktypeSearch(map), new ApiCallBack<DepartmentBean>() {
                @Override
                public void onSuccess(DepartmentBean bean) {
                    // Replaces the rows in place because the adapter holds this same list.
                    list.clear();
                    list.addAll(bean.getData().getResult_list());
                    adapter.notifyDataSetChanged();
                    ifEmpty();
                }

                @Override
                public void onFail(String error) {
                    // ifEmpty is not called here, so the list and empty layout keep their current
                    // state. This activity's stopLoading is empty, so a failure only logs the
                    // error and shows a toast.
                    LogUtils.e(error);
                    ToastUtils.toast(error);
                    view.stopLoading();
                }
            });
        }
    }
}
