/*
 * Screen listing the tags bound to one case, whose id arrives as the "id" intent extra. initView
 * hands that id to CaseTipsPresenter and requests the tags, which come back through setTips into
 * the list the MyTipsAdapter displays. The adapter's 1002 message, with a row index in arg1,
 * removes that tag's binding. The add action opens CaseTipsManageActivity with the id and the
 * current tags, and a 1001 result from it reloads the list.
 */
package com.xy.ytt.mvp.casetips;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.mvp.casetipsmanage.CaseTipsManageActivity;
import com.xy.ytt.mvp.mytips.MyTipsAdapter;
import com.xy.ytt.mvp.mytips.MyTipsView;
import com.xy.ytt.mvp.mytips.TipsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaseTipsActivity extends BaseActivity<CaseTipsPresenter> implements MyTipsView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String id;
    private MyTipsAdapter adapter;
    /**
     * Backing list shared with the adapter. setTips replaces its contents in place, so the adapter
     * keeps the same reference.
     */
    private List<TipsBean> list = new ArrayList<>();
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {
                // arg1 is the adapter position, so it must still index the current list contents.
                presenter.flagsBindDel(list.get(msg.arg1).getCASES_FLAGS_ID());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytips, "病历标签");
        getDoingView().setText("添加");
        getDoingView().setVisibility(View.VISIBLE);
        ButterKnife.bind(this);
    }

    @Override
    public void doing() {
        Intent intent = new Intent(context, CaseTipsManageActivity.class);
        intent.putExtra("id", id);
        // The current tags go along so the picker can mark them as already bound. The cast holds
        // because the field is an ArrayList, which is Serializable.
        intent.putExtra("list", (Serializable) list);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected CaseTipsPresenter createPresenter() {
        return new CaseTipsPresenter(this, this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MyTipsAdapter(this, list, handler, "case");
        recyclerView.setAdapter(adapter);
        presenter.id = id;
        presenter.flagsFindByCasesId();
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void setTips(List<TipsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 means tags were bound. It is passed upward to this screen's caller and the
        // list is reloaded.
        if (resultCode == 1001 && requestCode == 1001) {
            setResult(1001);
            presenter.flagsFindByCasesId();
        }
    }
}
