/*
 * Screen for choosing which of the doctor's tags to bind to a case. It loads the doctor's tags
 * through CaseTipsManagePresenter and marks those already bound, using the "list" extra.
 * CastTipsManageAdapter reports taps as 1001 messages, which the handler uses to toggle the other
 * rows. The confirm action joins the selected FLAGS_ID values with commas and sends them with the
 * case id to flagsBind.
 */
package com.xy.ytt.mvp.casetipsmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.mvp.mytips.TipsBean;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CaseTipsManageActivity extends BaseActivity<CaseTipsManagePresenter> implements CaseTipsManageView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String id;
    private CastTipsManageAdapter adapter;
    private List<TipsBean> list = new ArrayList<>();
    /**
     * Tags already bound to the case, taken from the intent. setTips uses them to lock and
     * pre-select rows.
     */
    private List<TipsBean> choosed = new ArrayList<>();
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // A row whose HasChoose is "1" was bound before and ignores taps. Any other row
                // flips IsChoose between "0" and "1".
                if (list.get(msg.arg1).getHasChoose().equals("0")) {
                    if (list.get(msg.arg1).getIsChoose().equals("0")) {
                        list.get(msg.arg1).setIsChoose("1");
                        adapter.notifyDataSetChanged();
                    } else {
                        list.get(msg.arg1).setIsChoose("0");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytips, "我的标签");
        getDoingView().setText("确定");
        getDoingView().setVisibility(View.VISIBLE);
    }

    @Override
    public void doing() {
        // Builds a comma-joined id string. For example, selected ids 3 and 7 give "3,7,", and the
        // trailing comma is cut before sending.
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsChoose().equals("1")) {
                ids = ids + list.get(i).getFLAGS_ID() + ",";
            }
        }
        // Rows that were already bound also have IsChoose "1", so their ids are included too. Only
        // when nothing is selected does a toast replace the server call.
        if (Utils.isEmpty(ids)) {
            ToastUtils.toast("请先选择标签");
        } else {
            presenter.flagsBind(id, ids.substring(0, ids.length() - 1));
        }
    }

    @Override
    protected CaseTipsManagePresenter createPresenter() {
        return new CaseTipsManagePresenter(this, this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        choosed.addAll((Collection) getIntent().getSerializableExtra("list"));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new CastTipsManageAdapter(this, list, handler);
        recyclerView.setAdapter(adapter);
        presenter.flagsFindByDoctorId();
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
        // The flags are reset only when some tags were passed in. With an empty choosed list, the
        // IsChoose and HasChoose values are kept as they arrived.
        if (choosed.size() > 0) {
            for (int i = 0; i < this.list.size(); i++) {
                this.list.get(i).setIsChoose("0");
                this.list.get(i).setHasChoose("0");
                for (int i1 = 0; i1 < choosed.size(); i1++) {
                    // Rows are matched by FLAGS_ID. A match both locks the row and marks it
                    // selected.
                    if (this.list.get(i).getFLAGS_ID().equals(choosed.get(i1).getFLAGS_ID())) {
                        this.list.get(i).setHasChoose("1");
                        this.list.get(i).setIsChoose("1");
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1001 result from a launched screen reloads the doctor's tags.
        if (resultCode == 1001 && requestCode == 1001) {
            presenter.flagsFindByDoctorId();
        }
    }
}
