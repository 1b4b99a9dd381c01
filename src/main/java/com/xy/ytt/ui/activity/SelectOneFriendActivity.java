/*
 * Shows the local friends table as a list and shares one case with whichever friend is tapped. The
 * case id comes from the "id" extra. A tap sends the case id and the friend's DOCTOR_ID to the
 * share endpoint through the inner presenter, which shows a toast and closes the screen on
 * success. On failure the screen stays open, so another friend can be tapped.
 */
package com.xy.ytt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.db.FriendsTable;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.OneFriendAdapter;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectOneFriendActivity extends BaseActivity<SelectOneFriendActivity.SelectFriendsPresenter> implements EmptyView {


    @BindView(R.id.listview)
    ListView listview;
    private OneFriendAdapter adapter;
    private List<UserBean> list = new ArrayList<>();
    /**
     * Case id from the launching intent. initView reads it, and each share request sends it as
     * CASES_ID.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectonefreind, "选择好友");
        ButterKnife.bind(this);
    }

    @Override
    protected SelectOneFriendActivity.SelectFriendsPresenter createPresenter() {
        return new SelectOneFriendActivity.SelectFriendsPresenter(this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        List<UserBean> userBeanList = FriendsTable.getInstance().queryAll();
        list.addAll(userBeanList);

        adapter = new OneFriendAdapter(context, list);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each tap sends a request at once, with no confirmation or selection step.
                presenter.share(list.get(i).getDOCTOR_ID());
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


    class SelectFriendsPresenter extends BasePresenter<EmptyView> {


        public SelectFriendsPresenter(EmptyView view) {
            this.attachView(view);
        }

        public void share(String DOCTOR_ID) {
            // A new map is built for each share: SOURCE is always "1", and the tapped friend goes
            // in as SHAREMAN_ID.
            Map<String, String> map = new HashMap<>();
            map.put("CASES_ID", id);
            map.put("SOURCE", "1");
            map.put("SHAREMAN_ID", DOCTOR_ID);
            subscribe(apiService.casesShare(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean t) {
                    ToastUtils.toast("分享成功");
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    // The error is logged and shown and nothing else changes, so the list stays
                    // usable for another try.
                    LogUtils.e(msg);
                    ToastUtils.toast(msg);
                }
            });

        }
    }
}
