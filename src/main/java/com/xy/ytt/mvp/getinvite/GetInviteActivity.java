/*
 * Shows an invitation to join a video consultation and lets the user accept or dismiss it.
 * initView reads confId from the intent and starts the presenter's two-step load, which reports
 * back through setDetails (meeting, consultation id, joined doctors) and then setCase. The open
 * button joins the conference only after setCase has stored the case. The join callback posts a
 * Message to handler, which either toasts the error or opens ConferenceActivity with everything
 * gathered and then finishes this screen.
 */
package com.xy.ytt.mvp.getinvite;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.chat.conference.ConferenceActivity;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetInviteActivity extends BaseActivity<GetInvitePresenter> implements GetInviteView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_open)
    ImageView imgOpen;

    /**
     * Conference id from the launching intent; used both as the key for loading details and as the
     * room to join.
     */
    private String confId;
    private MeetingBean bean;
    /**
     * Doctors already in the consultation; refilled by setDetails and passed on as a Serializable
     * extra, which works because the object is an ArrayList.
     */
    private List<UserBean> list = new ArrayList<>();
    /**
     * Stays null until setCase runs, and the open button does nothing while it is null because the
     * success branch of handler reads its name.
     */
    private CaseDetailsBean caseBean;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getinvite);
        ButterKnife.bind(this);
        window.setStatusBarColor(Color.BLACK);
    }

    @Override
    protected GetInvitePresenter createPresenter() {
        return new GetInvitePresenter(this,this);
    }

    @Override
    protected void initView() {
        confId = getIntent().getStringExtra("confId");
        presenter.consultationDetails(confId);
    }

    @Override
    public void startLoading(String waitMsg) {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.img_close, R.id.img_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_open:
                if (caseBean != null) {
                    joinConference();
                }
                break;
        }
    }

    /**
     * 加入会话
     */
    private void joinConference() {
        // The callback results are wrapped as Messages (what 1003 with the EMConference on
        // success, 1002 with the error text on failure) and handed to handler rather than touching
        // views here.
        EMClient.getInstance().conferenceManager().joinConference(confId, "123456", new EMValueCallBack<EMConference>() {
            @Override
            public void onSuccess(EMConference value) {
                Message message = new Message();
                message.what = 1003;
                message.obj = value;
                handler.sendMessage(message);
            }

            @Override
            public void onError(int error, String errorMsg) {
                Message message = new Message();
                message.what = 1002;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built with no Looper argument during activity construction, so it binds to the main thread's
     * looper and handleMessage can update the UI and start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //视频会议申请回调
            if (msg.what == 1002 && msg.arg1 == 0) {
                // The exact text for a missing room is replaced by a prompt to contact the
                // initiator; any other error text is shown as is.
                if (msg.obj.equals("conference room not exist")) {
                    ToastUtils.toast("出错了,请联系会诊发起人");
                } else {
                    ToastUtils.toast(String.valueOf(msg.obj));
                }
            }
            if (msg.what == 1003) {
                EMConference value = (EMConference) msg.obj;
                Intent intent = new Intent(context, ConferenceActivity.class);
                intent.putExtra("group_id", value.getConferenceId());
                intent.putExtra("bean", JSON.toJSONString(value));
                intent.putExtra("name", caseBean.getNAME());
                intent.putExtra("id", id);
                intent.putExtra("isCreater", false);
                intent.putExtra("meeting", bean);
                intent.putExtra("case", caseBean);
                intent.putExtra("from", "join");
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                // Finishing removes the invite from the back stack once the conference screen is
                // open.
                finish();
            }
        }
    };


    @Override
    public void setDetails(MeetingBean bean) {
        tvName.setText(bean.getNAME());
        id = bean.getCONSULTATION_ID();
        // Clearing first keeps the list from collecting duplicates if the details are delivered
        // more than once.
        list.clear();
        list.addAll(bean.getJOIN_DOCTORS());
        this.bean = bean;
    }

    @Override
    public void setCase(CaseDetailsBean bean) {
        caseBean = bean;
    }
}
