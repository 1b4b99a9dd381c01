package com.xy.ytt.mvp.groupdetails;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.chat.ui.ChatActivity;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.dialog.OutGroupDialog;
import com.xy.ytt.mvp.column.ColmunActivity;
import com.xy.ytt.mvp.groupapply.GroupApplyActivity;
import com.xy.ytt.mvp.groupcase.GroupCaseActivity;
import com.xy.ytt.mvp.meetinglist.MeetingListActivity;
import com.xy.ytt.ui.activity.CheckManageListActivity;
import com.xy.ytt.ui.activity.CheckUserListActivity;
import com.xy.ytt.ui.activity.EditGroupActivity;
import com.xy.ytt.ui.activity.GroupUserActivity;
import com.xy.ytt.ui.activity.RiskPointOneActivity;
import com.xy.ytt.ui.bean.DepartmentBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDetailsActivity extends BaseActivity<GroupDetailsPresenter> implements GroupDetailsView {

    @BindView(R.id.img_copy)
    ImageView imgCopy;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_column)
    TextView tvColumn;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.rl_apply)
    RelativeLayout rlApply;
    @BindView(R.id.rl_column)
    RelativeLayout rlColumn;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_official)
    ImageView imgOfficial;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_case)
    LinearLayout llCase;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.ll_meeting)
    LinearLayout llMeeting;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.img_bl)
    ImageView imgBl;
    @BindView(R.id.img_xzzl)
    ImageView imgXzzl;
    @BindView(R.id.tv_kh)
    TextView tvKh;
    @BindView(R.id.img_kh)
    ImageView imgKh;
    @BindView(R.id.img_hz)
    ImageView imgHz;
    @BindView(R.id.img_sqlb)
    ImageView imgSqlb;
    @BindView(R.id.tv_bl)
    TextView tvBl;
    @BindView(R.id.ll_risk)
    LinearLayout llRisk;
    private String myId, id, createUser, name, hxId, from, msgId;
    private GroupUserAdapter adapter;
    private GroupBean bean;
    private List<UserBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupdetails, "");
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected GroupDetailsPresenter createPresenter() {
        return new GroupDetailsPresenter(this, this);
    }

    @Override
    protected void initView() {
        myId = MyApplication.getInstance().getStringValue("userId");
        id = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");
        msgId = getIntent().getStringExtra("msgId");
        presenter.id = id;
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(manager);
        adapter = new GroupUserAdapter(this, list);
        recyclerView.setAdapter(adapter);
        presenter.mdgDetail();
    }

    // Shows the red-dot markers for unread group messages of each type
    private void setPoint() {
        imgBl.setVisibility(View.INVISIBLE);
        imgHz.setVisibility(View.INVISIBLE);
        imgKh.setVisibility(View.INVISIBLE);
        imgSqlb.setVisibility(View.INVISIBLE);
        if (MessageTable.getInstance().queryGroupByType(id, "20").size() > 0) {
            imgBl.setVisibility(View.VISIBLE);
        } else {
            imgBl.setVisibility(View.INVISIBLE);
        }
        if (MessageTable.getInstance().queryGroupByType(id, "25").size() > 0) {
            imgXzzl.setVisibility(View.VISIBLE);
        } else {
            imgXzzl.setVisibility(View.INVISIBLE);
        }
        if (MessageTable.getInstance().queryGroupByType(id, "16").size() > 0
                || MessageTable.getInstance().queryGroupByType(id, "17").size() > 0
                || MessageTable.getInstance().queryGroupByType(id, "18").size() > 0
                || MessageTable.getInstance().queryGroupByType(id, "21").size() > 0) {
            imgHz.setVisibility(View.VISIBLE);
        } else {
            imgHz.setVisibility(View.INVISIBLE);
        }
        if (myId.equals(createUser)) {
            if (MessageTable.getInstance().queryGroupByType(id, "23").size() > 0
                    || MessageTable.getInstance().queryGroupByType(id, "19").size() > 0) {
                imgKh.setVisibility(View.VISIBLE);
            } else {
                imgKh.setVisibility(View.INVISIBLE);
            }
        } else {
            if (MessageTable.getInstance().queryGroupByType(id, "9").size() > 0
                    || MessageTable.getInstance().queryGroupByType(id, "22").size() > 0
                    || MessageTable.getInstance().queryGroupByType(id, "23").size() > 0
                    || MessageTable.getInstance().queryGroupByType(id, "11").size() > 0) {
                imgKh.setVisibility(View.VISIBLE);
            } else {
                imgKh.setVisibility(View.INVISIBLE);
            }
        }
        if (MessageTable.getInstance().queryGroupByType(id, "6").size() > 0) {
            imgSqlb.setVisibility(View.VISIBLE);
        } else {
            imgSqlb.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent event) {
        if (MessageEvent.MESSAGENOTIFY.equals(event.getMsg())) {
            setPoint();
        }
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
    public void setDetails(GroupBean bean) {
        this.bean = bean;
        hxId = bean.getMDG_HX_ID();
        createUser = bean.getDOCTOR_ID();
        name = bean.getNAME();
        tvName.setText(name);
        if ("0".equals(bean.getIS_CERTIFY())) {
            imgOfficial.setVisibility(View.GONE);
        } else {
            imgOfficial.setVisibility(View.VISIBLE);
        }
        if (myId.equals(createUser)) {
            imgEdit.setVisibility(View.VISIBLE);
            rlApply.setVisibility(View.VISIBLE);
            llWeb.setVisibility(View.VISIBLE);
            tvOut.setText("解散小组");
        } else {
            imgEdit.setVisibility(View.GONE);
            rlApply.setVisibility(View.GONE);
            llWeb.setVisibility(View.GONE);
            tvOut.setText("退出小组");
        }
        tvBrief.setText(bean.getBRIEF());
        tvLocation.setText(bean.getAREA());
        tvCount.setText(bean.getPd_doctor_list().size() + "");
        list.clear();
        list.addAll(bean.getPd_doctor_list());
        adapter.createUser = createUser;
        adapter.notifyDataSetChanged();

        if ("open".equals(getIntent().getStringExtra("from"))) {
            String type = getIntent().getStringExtra("type");
            switch (type) {
                case "1":
                    if (myId.equals(createUser)) {
                        Intent intent = new Intent(context, CheckManageListActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("createUser", createUser);
                        intent.putExtra("name", name);
                        intent.putExtra("msgId", msgId);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(context, CheckUserListActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("createUser", createUser);
                        intent.putExtra("name", name);
                        intent.putExtra("msgId", msgId);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case "2":
                    Intent intent2 = new Intent(context, MeetingListActivity.class);
                    intent2.putExtra("list", (Serializable) list);
                    intent2.putExtra("id", id);
                    intent2.putExtra("gid", hxId);
                    intent2.putExtra("msgId", msgId);
                    intent2.putExtra("createUser", createUser);
                    startActivity(intent2);
                    finish();
                    break;
                case "3":
                    Intent intent3 = new Intent(context, GroupCaseActivity.class);
                    intent3.putExtra("id", id);
                    intent3.putExtra("msgId", msgId);
                    intent3.putExtra("createUser", createUser);
                    intent3.putExtra("from", "group");
                    intent3.putExtra("list", (Serializable) list);
                    startActivity(intent3);
                    finish();
                    break;
                case "4":
                    Intent intent4 = new Intent(context, ColmunActivity.class);
                    intent4.putExtra("id", id);
                    intent4.putExtra("msgId", msgId);
                    intent4.putExtra("createUser", createUser);
                    startActivity(intent4);
                    finish();
                    break;
            }
        }
        setPoint();
    }

    @OnClick({R.id.img_copy, R.id.img_edit, R.id.ll_case, R.id.ll_chat, R.id.ll_check, R.id.rl_column,
            R.id.ll_meeting, R.id.ll_count, R.id.rl_apply, R.id.ll_risk, R.id.tv_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_edit:
                Intent intent1 = new Intent(context, EditGroupActivity.class);
                intent1.putExtra("bean", bean);
                startActivityForResult(intent1, 1001);
                break;
            case R.id.ll_case:
                Intent intent = new Intent(context, GroupCaseActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("createUser", createUser);
                intent.putExtra("from", "group");
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                break;
            case R.id.ll_chat:
                if (Utils.isEmpty(from)) {
                    Intent intent2 = new Intent(context, ChatActivity.class);
                    intent2.putExtra("userId", hxId);
                    intent2.putExtra("name", name);
                    intent2.putExtra("from", "details");
                    intent2.putExtra("chatType", 2);
                    startActivity(intent2);
                } else if ("chat".equals(from)) {
                    finish();
                }
                break;
            case R.id.ll_check:
                if (myId.equals(createUser)) {
                    Intent intent2 = new Intent(context, CheckManageListActivity.class);
                    intent2.putExtra("id", id);
                    intent2.putExtra("createUser", createUser);
                    intent2.putExtra("name", name);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(context, CheckUserListActivity.class);
                    intent2.putExtra("id", id);
                    intent2.putExtra("createUser", createUser);
                    intent2.putExtra("name", name);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_column:
                Intent intent2 = new Intent(context, ColmunActivity.class);
                intent2.putExtra("id", id);
                intent2.putExtra("createUser", createUser);
                startActivity(intent2);
                break;
            case R.id.ll_meeting:
                Intent intent3 = new Intent(context, MeetingListActivity.class);
                intent3.putExtra("list", (Serializable) list);
                intent3.putExtra("id", id);
                intent3.putExtra("createUser", createUser);
                intent3.putExtra("gid", hxId);
                startActivity(intent3);
                break;
            case R.id.ll_count:
                Intent intent4 = new Intent(context, GroupUserActivity.class);
                intent4.putExtra("list", (Serializable) list);
                intent4.putExtra("id", id);
                intent4.putExtra("createUser", createUser);
                if (myId.equals(createUser)) {
                    intent4.putExtra("type", "creater");
                } else {
                    intent4.putExtra("type", "user");
                }
                startActivityForResult(intent4, 1001);
                break;
            case R.id.rl_apply:
                Intent intent5 = new Intent(context, GroupApplyActivity.class);
                intent5.putExtra("id", id);
                startActivityForResult(intent5, 1001);
                break;
            case R.id.img_copy:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvWeb.getHint().toString());
                ToastUtils.toast("复制成功");
                break;
            case R.id.ll_risk:
                DepartmentBean bean1 = new DepartmentBean();
                bean1.setDEPARTMENT_NAME(bean.getNAME());
                bean1.setDEPARTMENT_ID(bean.getMDG_ID());
                Intent intent6 = new Intent(context, RiskPointOneActivity.class);
                intent6.putExtra("bean", bean1);
                intent6.putExtra("cid", "");
                startActivity(intent6);
                break;
            case R.id.tv_out:
                if (myId.equals(createUser)) {
                    new OutGroupDialog(context, presenter.handler, name, "2").builder().show();
                } else {
                    new OutGroupDialog(context, presenter.handler, name, "1").builder().show();
                }
                break;
        }
    }

    @Override
    public void setResult(String dismiss) {
        setResult(1001);
        if (dismiss.equals("0")) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            EventBus.getDefault().post(new MessageEvent(MessageEvent.GROUP));
            presenter.mdgDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
