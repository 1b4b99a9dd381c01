/*
 * Shows a group's column list and opens a column's web page or its author's profile when tapped.
 * initView reads the group id, message id and creator from the Intent, binds a ColumnAdapter to
 * the shared list and asks the presenter for data, which comes back through setList. The adapter
 * posts taps to the handler with a list index, and the handler reads the same list to build the
 * next Intent. An EventBus notify event reloads the list with the ids read in initView, so
 * registration in onCreate must pair with unregistration in onDestroy.
 */
package com.xy.ytt.mvp.column;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.mvp.userdetails.UserDetailsActivity;
import com.xy.ytt.ui.activity.ColmunWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColmunActivity extends BaseActivity<ColumnPresenter> implements ColumnView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    /**
     * Shared by reference with the adapter, so setList fills this list in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private List<ColumnBean> list=new ArrayList<>();
    private String id;
    private String msgId;
    private String createUser;
    private ColumnAdapter adapter;
    /**
     * Makes the jump to the message's column run only on the first result, so later reloads from
     * EventBus do not reopen the page.
     */
    private boolean isFirst=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column,"小组专栏");
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected ColumnPresenter createPresenter() {
        return new ColumnPresenter(this,this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent messageEvent) {
        //接受信息
        String message = messageEvent.getMsg();
        // Reloads with the createUser and id saved in initView, so this depends on initView having
        // already run.
        if(MessageEvent.MESSAGENOTIFY.equals(message)){
            presenter.columnList(createUser,id);
        }

    }
    @Override
    protected void initView() {
        id=getIntent().getStringExtra("id");
        msgId=getIntent().getStringExtra("msgId");
        createUser=getIntent().getStringExtra("createUser");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The handler field is set when the activity is constructed, so it is non-null here and
        // the adapter can post taps to it.
        adapter=new ColumnAdapter(context,list,handler);
        recyclerView.setAdapter(adapter);
        presenter.columnList(createUser,id);
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void setList(List<ColumnBean> listBean) {
        if(listBean.size()==0){
            // Only the group's creator gets the hint about adding columns; other users keep the
            // layout's default empty text.
            if(userId.equals(createUser)){
                tvNodate.setText("还没有专栏，您可以在小组管理后台添加专栏");
            }
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            list.clear();
            list.addAll(listBean);
            adapter.notifyDataSetChanged();
        }
        //文章消息点击后直接跳转到文章
        if(isFirst){
            isFirst=false;
            for(int i=0;i<list.size();i++){
                if(list.get(i).getColumn_id().equals(msgId)){
                    ColumnBean detailBean=list.get(i);
                    Intent intent=new Intent(context, ColmunWebViewActivity.class);
                    intent.putExtra("link",detailBean.getUrl());
                    intent.putExtra("id",detailBean.getColumn_id());
                    intent.putExtra("title",detailBean.getTitle());
                    startActivity(intent);
                    // Closes this list so that pressing back from the column page returns past it.
                    finish();
                }
            }
        }
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // arg1 is the adapter position, used as an index into the same list that the adapter
            // draws.
            if(msg.what==1001){//详情
                ColumnBean detailBean=list.get(msg.arg1);
                Intent intent=new Intent(context, ColmunWebViewActivity.class);
                intent.putExtra("link",detailBean.getUrl());
                intent.putExtra("id",detailBean.getColumn_id());
                intent.putExtra("title",detailBean.getTitle());
                intent.putExtra("share",detailBean.getShare_able());
                startActivity(intent);
            }
            if(msg.what==1002){//用户详情
                ColumnBean detailBean=list.get(msg.arg1);
                Intent intent=new Intent(context, UserDetailsActivity.class);
                intent.putExtra("id",detailBean.getDoctor_id());
                startActivity(intent);
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
