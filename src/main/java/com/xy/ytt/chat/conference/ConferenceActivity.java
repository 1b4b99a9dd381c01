package com.xy.ytt.chat.conference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.db.LimitTable;
import com.xy.ytt.dialog.MeetingDetailsDialog;
import com.xy.ytt.dialog.MeetingMoreDialog;
import com.xy.ytt.dialog.MeetingUsersDialog;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.MeetingUsersAdapter;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The video consultation screen of a conference joined through the chat SDK (extras group_id =
 * conference id, name, id = CONSULTATION_ID, isCreater, meeting, case, list = invited doctors).
 * It shows who is in the room and the time spent, and offers MeetingMoreDialog: details, members,
 * and end (creator: consultation/consultationEnd, then the room is closed) or leave. The time
 * spent is added to today's LimitTable row, the daily limit MeetingDetails checks; at 3600 s the
 * screen leaves by itself. Video itself (camera, renderers) is not drawn here.
 */
public class ConferenceActivity extends BaseActivity<ConferenceActivity.ConferencePresenter> implements EmptyView {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.listview)
    ListView listview;
    private String confId;
    private boolean isCreater;
    private MeetingBean meeting;
    private CaseDetailsBean caseBean;
    private List<UserBean> users = new ArrayList<>();
    /** Who is in the room now. */
    private List<UserBean> inRoom = new ArrayList<>();
    private MeetingUsersAdapter adapter;
    private long start;
    /** Seconds already used today when this screen opened. */
    private int usedBefore;
    private boolean left = false;

    /**
     * 1 is the one-second tick; 3001/3002/3003 come from MeetingMoreDialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    tick();
                    break;
                case 3001:
                    new MeetingDetailsDialog(ConferenceActivity.this, meeting, caseBean).builder().show();
                    break;
                case 3002:
                    new MeetingUsersDialog(context, users).builder().show();
                    break;
                case 3003:
                    if (isCreater) {
                        presenter.consultationEnd();
                    } else {
                        leave();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference, getIntent().getStringExtra("name"));
        getDoingView().setText("更多");
        getDoingView().setVisibility(View.VISIBLE);
        ButterKnife.bind(this);
    }

    @Override
    protected ConferencePresenter createPresenter() {
        return new ConferencePresenter(this);
    }

    @Override
    protected void initView() {
        confId = getIntent().getStringExtra("group_id");
        isCreater = getIntent().getBooleanExtra("isCreater", false);
        meeting = (MeetingBean) getIntent().getSerializableExtra("meeting");
        caseBean = (CaseDetailsBean) getIntent().getSerializableExtra("case");
        List<UserBean> list = (List<UserBean>) getIntent().getSerializableExtra("list");
        if (list != null) {
            users.addAll(list);
        }
        // The creator invites the doctors of the consultation once, when starting it (from
        // "create"), not on re-entering; each answers in GetInviteActivity.
        boolean invite = isCreater && "create".equals(getIntent().getStringExtra("from"));
        for (int i = 0; invite && i < users.size(); i++) {
            if (!userId.equals(users.get(i).getDOCTOR_ID())) {
                EMClient.getInstance().conferenceManager().inviteUserToJoinConference(confId, "123456", users.get(i).getDOCTOR_ID(), "", null);
            }
        }
        presenter.id = getIntent().getStringExtra("id");
        adapter = new MeetingUsersAdapter(context, inRoom);
        listview.setAdapter(adapter);
        int used = LimitTable.getInstance().queryTime(userId, Utils.getYMD());
        if (used == -1) {
            LimitTable.getInstance().insert(userId, Utils.getYMD(), 0);
            used = 0;
        }
        usedBefore = used;
        start = System.currentTimeMillis();
        tick();
    }

    private int elapsed() {
        return (int) ((System.currentTimeMillis() - start) / 1000);
    }

    // Redraws the time and the members in the room, and stops at the daily limit.
    private void tick() {
        if (left) {
            return;
        }
        int s = elapsed();
        tvTime.setText(String.format("%02d:%02d", s / 60, s % 60));
        inRoom.clear();
        for (String member : EMClient.getInstance().conferenceManager().getConferenceMembers(confId)) {
            inRoom.add(userOf(member));
        }
        adapter.notifyDataSetChanged();
        tvCount.setText("参会人数：" + inRoom.size());
        if (usedBefore + s >= 3600) {
            ToastUtils.toast("今日会诊时间已经用完");
            leave();
            return;
        }
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    // An invited doctor, or one shown by id when not on the invitation list.
    private UserBean userOf(String doctorId) {
        for (UserBean user : users) {
            if (doctorId.equals(user.getDOCTOR_ID())) {
                return user;
            }
        }
        UserBean user = new UserBean();
        user.setDOCTOR_ID(doctorId);
        user.setNAME(doctorId);
        return user;
    }

    // Adds the time spent to today's row once.
    private void saveTime() {
        if (left) {
            return;
        }
        left = true;
        handler.removeMessages(1);
        LimitTable.getInstance().update(userId, Utils.getYMD(), usedBefore + elapsed());
    }

    private void leave() {
        saveTime();
        EMClient.getInstance().conferenceManager().exitConference(null);
        finish();
    }

    @Override
    public void doing() {
        new MeetingMoreDialog(context, handler, isCreater).builder().show();
    }

    @Override
    public void back() {
        leave();
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    @Override
    protected void onDestroy() {
        if (!left) {
            saveTime();
            EMClient.getInstance().conferenceManager().exitConference(null);
        }
        super.onDestroy();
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

    class ConferencePresenter extends BasePresenter<EmptyView> {
        String id;

        public ConferencePresenter(EmptyView view) {
            attachView(view);
        }

        // Ends the consultation on the server, then closes the room for everyone.
        public void consultationEnd() {
            view.startLoading("结束中");
            subscribe(apiService.consultationEnd(id), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    view.stopLoading();
                    saveTime();
                    EMClient.getInstance().conferenceManager().destroyConference(confId, new EMValueCallBack<Object>() {
                        @Override
                        public void onSuccess(Object value) {
                        }

                        @Override
                        public void onError(int code, String error) {
                            LogUtils.e(error);
                        }
                    });
                    ToastUtils.toast("会诊已结束");
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    view.stopLoading();
                    ToastUtils.toast(msg);
                }
            });
        }
    }
}
