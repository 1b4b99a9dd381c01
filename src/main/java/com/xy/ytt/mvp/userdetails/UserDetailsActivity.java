/*
 * Shows a doctor's profile, loaded by id, and lets the viewer add, chat with or remove that doctor
 * as a contact. initView asks the presenter for the profile, which comes back through setUser to
 * fill the views and choose which buttons show. Contact changes run on background threads through
 * the EMClient chat SDK and report back through the handler field, whose handleMessage runs on the
 * thread that created the activity. The id and name fields are shared by all these paths: id is
 * set first, and name only once a profile has loaded.
 */
package com.xy.ytt.mvp.userdetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.chat.ui.ChatActivity;
import com.xy.ytt.db.FriendsTable;
import com.xy.ytt.dialog.FriendDeleteDialog;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserDetailsActivity extends BaseActivity<UserDetailsPresenter> implements UserDetailsView {
    /**
     * Read from the "id" intent extra and used as the chat user id, the FriendsTable key and the
     * applied doctor id.
     */
    private String id;
    /**
     * Null until setUser has run.
     */
    private String name;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.rl_details)
    RelativeLayout rlDetails;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdetails, "");
        // Binding has to follow setContentView, because ButterKnife looks the annotated views up
        // in the layout that is already set.
        ButterKnife.bind(this);
    }

    @Override
    protected UserDetailsPresenter createPresenter() {
        return new UserDetailsPresenter(this, this);
    }


    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        // The result arrives later in setUser; on failure only a toast shows and the views stay
        // unfilled.
        presenter.getDoctor(id);

    }

    @OnClick({R.id.tv_delete, R.id.tv_add, R.id.ll_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // The dialog gets this handler, which is where a 4001 message is handled; this
                // class never sends 4001 itself.
                new FriendDeleteDialog(context, handler, name).builder().show();
                break;
            case R.id.tv_add:
                // addContact is a blocking SDK call that can throw, so it runs off the main thread
                // and reports through the handler instead of touching views.
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            EMClient.getInstance().contactManager().addContact(id, "");
                            Message message1 = new Message();
                            message1.what = 1002;
                            message1.obj = "申请成功";
                            // 1002 makes the handler record the request on the server; the success
                            // toast then comes from the presenter, not from obj.
                            handler.sendMessage(message1);
                        } catch (Exception e) {
                            LogUtils.e("申请失败" + e.toString());
                            Message message1 = new Message();
                            message1.what = 1001;
                            message1.obj = "申请失败";
                            handler.sendMessage(message1);
                        }

                    }
                }.start();
                break;
            case R.id.ll_chat:
                // The extras give ChatActivity the contact id and the display name loaded in
                // setUser.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", id);
                intent.putExtra("name", name);
                intent.putExtra("chatType", 1);
                startActivity(intent);
                break;
        }
    }

    // 1001: show a toast, 1002: contact request sent, 4001: delete the contact
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message carries one what value, so at most one of these separate ifs runs.
            if (msg.what == 1001) {
                ToastUtils.toast(msg.obj.toString());
            }
            if (msg.what == 1002) {
                // doctorApply adds APPLY_DOCTOR_ID to this same map before sending it.
                Map<String, String> map = new HashMap<>();
                map.put("APPLIED_DOCTOR_ID", id);
                map.put("APPLY_STATUS", "1");
                map.put("DOCTOR_APPLY_ID", "");
                presenter.doctorApply(map);
            }
            if(msg.what == 4001){
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The SDK contact goes first, then the local FriendsTable row; if
                            // deleteContact throws, the row stays and the failure toast shows.
                            EMClient.getInstance().contactManager().deleteContact(id);
                            FriendsTable.getInstance().delete(id);
                            Message message = new Message();
                            message.what = 1001;
                            message.obj = "删除成功";
                            handler.sendMessage(message);
                            // Reloading runs setUser again, which now finds no FriendsTable row
                            // and shows the add button instead of chat and delete.
                            presenter.getDoctor(id);
                            // Subscribers on the default EventBus get an OUTGROUP event whose
                            // content is the removed id.
                            MessageEvent messageEvent = new MessageEvent(MessageEvent.OUTGROUP);
                            messageEvent.setContent(id);
                            EventBus.getDefault().post(messageEvent);
                        } catch (Exception e) {
                            LogUtils.e("删除失败" + e.toString());
                            Message message = new Message();
                            message.what = 1001;
                            message.obj = "删除失败";
                            handler.sendMessage(message);
                        }
                    }
                }.start();
            }

        }
    };

    @Override
    public void setUser(UserBean user) {
        name = user.getNAME();
        // The local FriendsTable, not the server profile, decides the buttons: no row shows only
        // add, and a row shows chat and delete.
        if (FriendsTable.getInstance().query(id) == null) {
            tvAdd.setVisibility(View.VISIBLE);
            llChat.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            // When id equals userId, the add button is hidden too, so no action button shows.
            if(id.equals(userId)){
                tvAdd.setVisibility(View.GONE);
            }
        } else {
            tvAdd.setVisibility(View.GONE);
            llChat.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
        }

        tvName.setText(user.getNAME());
        if (Utils.isEmpty(user.getBRIEFLY())) {
            tvBrief.setText("暂无简介");
        } else {
            tvBrief.setText(user.getBRIEFLY());
        }
        Glide.with(context).load(user.getHEAD()).into(imgHead);
        if (Utils.isEmpty(user.getPROFESSIONAL_NAME())) {
            tvJob.setVisibility(View.GONE);
        } else {
            tvJob.setText(user.getPROFESSIONAL_NAME());
            tvJob.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" shows the badge; null or any other value hides it.
        if ("1".equals(user.getIF_AUTHENTICATION())) {
            imgVip.setVisibility(View.VISIBLE);
        } else {
            imgVip.setVisibility(View.GONE);
        }
        // An empty HOSPITAL_ID shows WORK_UNIT, otherwise HOSPITAL_NAME is shown. The slash is
        // added only when the shown name and DEPARTMENT_NAME are both non-empty. For example,
        // "Cardiology" and "City Hospital" give "Cardiology/City Hospital", and an empty
        // department gives just "City Hospital".
        if (Utils.isEmpty(user.getHOSPITAL_ID())) {
            if (Utils.isEmpty(user.getWORK_UNIT()) || Utils.isEmpty(user.getDEPARTMENT_NAME())) {
                tvDetails.setText(user.getDEPARTMENT_NAME() + user.getWORK_UNIT());
            } else {
                tvDetails.setText(user.getDEPARTMENT_NAME() + "/" + user.getWORK_UNIT());
            }
        } else {
            if (Utils.isEmpty(user.getHOSPITAL_NAME()) || Utils.isEmpty(user.getDEPARTMENT_NAME())) {
                tvDetails.setText(user.getDEPARTMENT_NAME() + user.getHOSPITAL_NAME());
            } else {
                tvDetails.setText(user.getDEPARTMENT_NAME() + "/" + user.getHOSPITAL_NAME());
            }
        }
    }

    @Override
    public void startLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
