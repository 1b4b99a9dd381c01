/*
 * Shows the tag list loaded for the presenter's current user id and lets the user create, edit or
 * delete tags. The adapter reports taps back through the handler as messages that carry the row
 * index. The activity looks that index up in the shared list, then either opens the add/edit
 * screen or asks the presenter to delete the tag. The presenter refills the list through setTips.
 * A result code of 1001 from the add/edit screen triggers a reload and is passed on to this
 * activity's own caller.
 */
package com.xy.ytt.mvp.mytips;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.ui.activity.AddEditTipActivity;

import java.util.ArrayList;
import java.util.List;

public class MyTipsActivity extends BaseActivity<MyTipsPresenter> implements MyTipsView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared with the adapter by reference; setTips changes it in place, so the adapter sees new
     * rows without being rebuilt.
     */
    private List<TipsBean> list = new ArrayList<>();
    private MyTipsAdapter adapter;
    /**
     * Receives adapter taps: what 1001 is a tap on the tag name, what 1002 a tap on the action
     * button, and arg1 is the row position in list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1001) {
                TipsBean bean = list.get(msg.arg1);
                //处理点击编辑跳转
                if (bean.getIF_EDIT_DEL().equals("1")) {
                    Intent intent = new Intent(context, AddEditTipActivity.class);
                    intent.putExtra("content", bean.getFLAGS_NAME());
                    intent.putExtra("id", bean.getFLAGS_ID());
                    intent.putExtra("title", "编辑标签");
                    // Uses the same request code as the new-tag flow, so onActivityResult treats
                    // both the same way.
                    startActivityForResult(intent, 1001);
                }
            }
            //删除
            if (msg.what == 1002) {
                presenter.flagsDel(list.get(msg.arg1).getFLAGS_ID());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytips, "我的标签");
        getImg_pic().setImageResource(R.drawable.case_add);
        getImg_pic().setVisibility(View.VISIBLE);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // "my" makes the adapter label the button as delete and hide it for tags marked "0".
        adapter = new MyTipsAdapter(MyTipsActivity.this, list, handler, "my");
        recyclerView.setAdapter(adapter);
        // First load; the list stays empty until setTips is called.
        presenter.flagsFindByDoctorId();
    }

    //设置标签
    @Override
    public void setTips(List<TipsBean> tips) {
        // Clearing and then adding keeps the same list instance the adapter holds.
        list.clear();
        list.addAll(tips);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the editor with empty content and id, so it creates a new tag instead of editing one.
     */
    @Override
    public void doing() {
        //新建跳转
        Intent intent = new Intent(context, AddEditTipActivity.class);
        intent.putExtra("content", "");
        intent.putExtra("id", "");
        intent.putExtra("title", "新建标签");
        startActivityForResult(intent, 1001);
    }
    @Override
    protected MyTipsPresenter createPresenter() {
        return new MyTipsPresenter(this, MyTipsActivity.this);
    }

    @Override
    public void startLoading(String string) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the editor returns result code 1001; setResult(1001) passes the change
        // on to whoever started this screen.
        if (resultCode == 1001 && requestCode == 1001) {
            setResult(1001);
            presenter.flagsFindByDoctorId();
        }
    }
}
