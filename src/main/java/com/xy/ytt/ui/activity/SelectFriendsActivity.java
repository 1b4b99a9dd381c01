/*
 * Lets the user pick friends from the local friends table and submits them as members of a new
 * group. Tapping a list row toggles that friend's choose flag and the shared select_list, and both
 * adapters and the confirm label show the change. The confirm button adds the member ids to the
 * request map passed in by the launching screen and hands the map to the presenter. A successful
 * request opens a result screen; when that screen returns result 1001, this activity returns 1001
 * to its own caller and closes.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.db.FriendsTable;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.FriendsAdapter;
import com.xy.ytt.ui.adapter.SelectFriendsAdapter;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectFriendsActivity extends BaseActivity<SelectFriendsActivity.SelectFriendsPresenter> implements EmptyView {

    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.listview)
    ListView listview;
    private FriendsAdapter adapter;
    private SelectFriendsAdapter selectAdapter;
    private List<UserBean> list = new ArrayList<>();

    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Holds the same UserBean objects as list, in tap order. It backs the grid of chosen friends
     * and sets the order of MEMBERS.
     */
    private List<UserBean> select_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectfreinds, "");
        ButterKnife.bind(this);
    }

    @Override
    protected SelectFriendsActivity.SelectFriendsPresenter createPresenter() {
        return new SelectFriendsActivity.SelectFriendsPresenter(this);
    }

    @Override
    protected void initView() {
        selectAdapter = new SelectFriendsAdapter(context, select_list);
        gridview.setAdapter(selectAdapter);

        List<UserBean> userBeanList = FriendsTable.getInstance().queryAll();
        list.addAll(userBeanList);

        adapter = new FriendsAdapter(context, list);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any choose value other than "0" counts as selected, so tapping such a row clears
                // the flag and removes the bean from select_list.
                if (list.get(i).getChoose().equals("0")) {
                    list.get(i).setChoose("1");
                    select_list.add(list.get(i));
                } else {
                    list.get(i).setChoose("0");
                    select_list.remove(list.get(i));
                }
                adapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
                // The label shows the selection count, for example 2 after two friends are picked.
                // The current user, who is added to the members later, is not counted.
                tvSure.setText("确定 （"+select_list.size()+"）");
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLoading("提交中");
                // The launcher must put a Map<String, String> under "map". This screen only adds
                // MEMBERS to it, and the presenter adds DOCTOR_ID, so without that extra the put
                // below throws.
                Map<String, String> map   = (Map<String, String>) getIntent().getSerializableExtra("map");
                if (select_list.size() > 0) {
                    // MEMBERS is a comma-separated id list with the current user last. Picking
                    // doctors A and B gives "A,B," followed by the userId value; with nothing
                    // picked it is the userId value alone.
                    String MEMBERS = "";
                    for (int i = 0; i < select_list.size(); i++) {
                        MEMBERS += select_list.get(i).getDOCTOR_ID() + ",";
                    }
                    MEMBERS += MyApplication.getInstance().getStringValue("userId");
                    map.put("MEMBERS", MEMBERS);
                } else {
                    map.put("MEMBERS", MyApplication.getInstance().getStringValue("userId"));
                }
                presenter.create(map);
            }
        });
    }


    @Override
    public void startLoading(String msg) {
        loadingDialog.setTitle(msg);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1001 for request 1001 is passed on with setResult(1001) before closing; any
        // other result leaves this screen open.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }

    class SelectFriendsPresenter extends BasePresenter<EmptyView> {


        public SelectFriendsPresenter(EmptyView view) {
            this.attachView(view);
        }

        public void create(Map<String, String> map) {
            // DOCTOR_ID is set here, just before sending, and overwrites any value the launcher
            // put in the map.
            map.put("DOCTOR_ID", userId);
            subscribe(apiService.mdgSave(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean t) {
                    // The dialog shown on the confirm tap is dismissed on both outcomes. On
                    // failure the screen stays open with the selection kept, so confirm can be
                    // tapped again.
                    view.stopLoading();
                    Intent intent = new Intent(context, CreateGroupResultActivity.class);
                    startActivityForResult(intent, 1001);
                }

                @Override
                public void onFail(String msg) {
                    view.stopLoading();
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                }
            });


        }
    }
}
