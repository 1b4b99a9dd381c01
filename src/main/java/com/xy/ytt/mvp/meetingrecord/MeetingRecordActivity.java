/*
 * Shows the record list for one consultation and lets the user post a new entry to it. initView
 * reads "id" and "gid" from the launching intent, gives id to the presenter and loads the list.
 * Sending first broadcasts a CMD message to the group gid, then asks the presenter to save the
 * typed text. The presenter answers through setList and setEmpty. A MEETINGRECORD EventBus event
 * also reloads the list; it is received only between registration in onCreate and unregistration
 * in onDestroy.
 */
package com.xy.ytt.mvp.meetingrecord;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingRecordActivity extends BaseActivity<MeetingRecordPresenter>
                                    implements MeetingRecordView{
    @BindView(R.id.listview)
    ListView           listview;
    @BindView(R.id.scrollView)
    ScrollView         scrollView;
    @BindView(R.id.et_record)
    EditText           etRecord;
    @BindView(R.id.tv_send)
    TextView           tvSend;
    private MeetingRecordAdapter  adapter;
    /**
     * Shared by reference with the adapter, so setList changes this list in place and then
     * notifies the adapter.
     */
    private List<MeetingRecordBean> list = new ArrayList<>();
    /**
     * Consultation id; the presenter sends it as CONSULTATION_ID in both search and save requests.
     */
    private String id;
    /**
     * Group id used as the recipient of the CMD message sent before each save.
     */
    private String gid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetingrecord,"会诊记录");
        ButterKnife.bind(this);
        // Needed for getEventMessag to receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }
    @Override
    protected MeetingRecordPresenter createPresenter() {
        return new MeetingRecordPresenter(this,this);
    }
    @Override
    protected void initView() {
        id  = getIntent().getStringExtra("id");
        gid  = getIntent().getStringExtra("gid");
        // Must be set before consultationRecordSearch runs, because the request map is built from
        // presenter.id.
        presenter.id = id;
        adapter = new MeetingRecordAdapter(this,list);
        listview.setAdapter(adapter);
        presenter.consultationRecordSearch();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent messageEvent) {
        // Any other event message is ignored here.
        if(MessageEvent.MEETINGRECORD.equals(messageEvent.getMsg())){
            presenter.consultationRecordSearch();
        }
    }
    @OnClick({R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Empty input only shows a toast and returns, so no group message is sent and no
                // save request is made.
                if (Utils.isEmpty(etRecord)){ToastUtils.toast("请输入记录内容");return;}
                handler.sendEmptyMessage(1001);
                break;
        }
    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // Notify the group via a CMD message, then save the record
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                message.setChatType(EMMessage.ChatType.GroupChat);
                EMCmdMessageBody body = new EMCmdMessageBody("action1");
                message.setTo(gid);
                message.addBody(body);
                // The group message goes out before the save request is issued and does not wait
                // for its result.
                EMClient.getInstance().chatManager().sendMessage(message);
                // Reads the text before the field is cleared, which happens only in setEmpty after
                // the save succeeds.
                presenter.consultationRecordSave(etRecord.getText().toString());
                Utils.closeKeybord(etRecord,context);
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void startLoading(String message) {

    }
    @Override
    public void stopLoading() {

    }
    @Override
    public void setEmpty() {
        // Called by the presenter after a successful save, so the input is kept if the save fails.
        etRecord.setText("");
    }
    @Override
    public void setList(List<MeetingRecordBean> entityList) {
        // Replaces the whole list rather than appending, because each search returns every record.
        list.clear();
        list.addAll(entityList);
        adapter.notifyDataSetChanged();
        // Posting defers the scroll until after the list has been laid out, so fullScroll reaches
        // the newly added bottom rows.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }
}
