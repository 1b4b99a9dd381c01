/*
 * Lets the user choose up to four participants for a video consultation from a member list handed
 * in by the caller, then opens the meeting creation screen with their ids. The list arrives as the
 * serializable "list" extra, and the current user is dropped from it. Taps toggle each bean's
 * choose flag and the select_list shown in the grid. The doing override builds the id string and
 * starts the creation screen, and a 1001 result from that screen is passed back to this screen's
 * caller as it closes.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.mvp.createmeating.CreateMeetingActivity;
import com.xy.ytt.ui.adapter.FriendsAdapter;
import com.xy.ytt.ui.adapter.SelectFriendsAdapter;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectMeetingUserActivity extends BaseActivity<EmptyPresenter> implements EmptyView {

    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.listview)
    ListView listview;

    private FriendsAdapter adapter;
    private SelectFriendsAdapter selectAdapter;
    private List<UserBean> list = new ArrayList<>();
    private List<UserBean> select_list = new ArrayList<>();
    private String id;
    private String gid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectuser, "选择参会成员");
        getDoingView().setVisibility(View.VISIBLE);
        getDoingView().setText("确定");
        ButterKnife.bind(this);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void doing() {
        // ids lists the selected doctors followed by the current user, e.g. "A,B," plus the userId
        // value, so with the limit of four it holds at most five ids. id and gid from the incoming
        // intent are passed through unchanged.
        if (select_list.size() > 0) {
            String ids = "";
            for (int i = 0; i < select_list.size(); i++) {
                ids += select_list.get(i).getDOCTOR_ID() + ",";
            }
            ids += userId;

            Intent intent = new Intent(context, CreateMeetingActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("gid", gid);
            intent.putExtra("ids", ids);
            startActivityForResult(intent, 1001);
        } else {
            ToastUtils.toast("请先选择成员");
        }
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        gid = getIntent().getStringExtra("gid");
        selectAdapter = new SelectFriendsAdapter(context, select_list);
        gridview.setAdapter(selectAdapter);

        // The caller must put a List<UserBean> under "list"; if it is absent, addAll throws.
        List<UserBean> beanList = (List<UserBean>) getIntent().getSerializableExtra("list");
        list.addAll(beanList);
        // the current user cannot be picked as a participant
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDOCTOR_ID().equals(userId)) {
                // The loop stops at the first match, so at most one entry is removed and the loop
                // never moves on over the indices shifted by the removal.
                list.remove(i);
                break;
            }
        }
        adapter = new FriendsAdapter(context, list);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (list.get(i).getChoose().equals("0")) {
                    // The cap applies only when adding. At four selections a further pick just
                    // shows a toast, while deselecting is always allowed.
                    if (select_list.size() >= 4) {
                        ToastUtils.toast("视频会诊最多四人");
                    } else {
                        list.get(i).setChoose("1");
                        select_list.add(list.get(i));
                    }
                } else {
                    list.get(i).setChoose("0");
                    select_list.remove(list.get(i));
                }
                adapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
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
        // Only result 1001 for request 1001 is passed up before closing; other results keep the
        // picker open with its selection.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }
}
