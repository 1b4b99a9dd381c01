/*
 * Shows the UserBean list passed in the "list" extra (WarningListActivity sends an alert's
 * repliers) in a vertical RecyclerView. The adapter receives the handler, and code 1001 opens
 * UserDetailsActivity using msg.obj's string form as the "id" extra. No server calls are made.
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
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.mvp.userdetails.UserDetailsActivity;
import com.xy.ytt.ui.adapter.UserAdapter;
import com.xy.ytt.ui.bean.UserBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WarningUsersActivity extends BaseActivity<EmptyPresenter> implements EmptyView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<UserBean> list = new ArrayList<>();
    private UserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warningusers, "应答人员");
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The caller must supply the "list" extra as a collection of UserBean. The cast is
        // unchecked, and a missing extra would make addAll throw.
        list.addAll((Collection<? extends UserBean>) getIntent().getSerializableExtra("list"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserAdapter(context, list, handler);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        // No presenter is created, and nothing in this activity uses one.
        return null;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                Intent intent = new Intent(context, UserDetailsActivity.class);
                // obj is converted with toString, so any object the adapter posts becomes the id
                // string.
                intent.putExtra("id", msg.obj.toString());
                startActivity(intent);
            }
        }
    };

    @Override
    public void startLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
