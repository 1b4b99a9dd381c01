/*
 * Shows one consultation record. initView reads the intent extras, binds four adapters to lists
 * the activity owns and asks the presenter for details. The presenter answers through setData,
 * setCase and setList, which refill those lists in place and pick the visible buttons and sections
 * from the status and whether the current user is the creator. The main button's action is chosen
 * from its current label. EMClient conference callbacks post Messages to handler, which either
 * calls the presenter or opens ConferenceActivity; the dialogs are built with the same handler,
 * and child screens returning 1001 trigger a reload.
 */
package com.xy.ytt.mvp.meetingdetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.chat.conference.ConferenceActivity;
import com.xy.ytt.db.LimitTable;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.dialog.CancelMeetingDialog;
import com.xy.ytt.dialog.MeetingDismissDialog;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.groupdetails.GroupUserAdapter;
import com.xy.ytt.mvp.meetingrecord.MeetingRecordActivity;
import com.xy.ytt.mvp.meetingrecord.MeetingRecordAdapter;
import com.xy.ytt.mvp.meetingrecord.MeetingRecordBean;
import com.xy.ytt.mvp.meetingresult.MeetingResultActivity;
import com.xy.ytt.ui.activity.MeetingCaseDetailsActivity;
import com.xy.ytt.ui.adapter.ImageAdapter;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingDetailsActivity extends BaseActivity<MeetingDetailsPresenter> implements MeetingDetailsView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_case)
    TextView tvCase;
    @BindView(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;
    @BindView(R.id.tv_remake)
    TextView tvRemake;
    @BindView(R.id.ll_remake)
    LinearLayout llRemake;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.recyclerView_result)
    RecyclerView recyclerViewResult;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.ll_listview)
    LinearLayout llListview;
    /**
     * Backs the 8-column participant grid with the shared list field.
     */
    private GroupUserAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * True when the record's DOCTOR_ID equals the logged-in userId; it stays false until setData
     * runs and is copied to the presenter there.
     */
    private boolean isCreater = false;
    private String creater;
    private String id;
    /**
     * Null until setData; tv_btn only becomes visible inside setData, so the conference calls that
     * read HUANXIN_VIDEO_ID from this field run after it is set.
     */
    private MeetingBean bean;
    /**
     * The same instance is handed to the adapter, so setData clears and refills it instead of
     * reassigning; it is also sent to ConferenceActivity through the Serializable cast, which an
     * ArrayList satisfies.
     */
    private List<UserBean> list = new ArrayList<>();
    @BindView(R.id.listview)
    ListView listview;
    private MeetingRecordAdapter recordAdapter;
    private List<MeetingRecordBean> recordList = new ArrayList<>();
    /**
     * Null until setCase; the case link and the conclusion action both check it and show a toast
     * instead of opening a screen.
     */
    private CaseDetailsBean caseBean;
    private ImageAdapter resultAdapter;
    /**
     * URL lists backing the two ImageAdapters; they are filled in place from FILES_URL values and
     * then the matching adapter is notified.
     */
    private ArrayList<String> imgs_result = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Intent extra compared with the record's DOCTOR_ID to decide whether the delete action
     * appears.
     */
    private String createUser;
    private String gid;
    /**
     * Intent extra; the value "conference" hides the main button whatever the status chose.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetingdetails, "会诊详情");
        // ButterKnife.bind has to follow setContentView so the @BindView fields find their views
        // in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected MeetingDetailsPresenter createPresenter() {
        return new MeetingDetailsPresenter(this, this);
    }

    @Override
    protected void initView() {
        // queryTime returns -1 when no row exists for this user and today's date; inserting 0
        // creates that row before the limit checks in onViewClicked read it.
        if (LimitTable.getInstance().queryTime(userId, Utils.getYMD()) == -1) {
            LimitTable.getInstance().insert(userId, Utils.getYMD(), 0);
        }
        // Result 1001 is set up front, so the screen that opened this one receives 1001 on any
        // close, the same code onActivityResult here waits for from its own child screens.
        setResult(1001);
        createUser = getIntent().getStringExtra("createUser");
        id = getIntent().getStringExtra("id");
        gid = getIntent().getStringExtra("gid");
        from = getIntent().getStringExtra("from");
        // The presenter needs the id before consultationDetails, which runs at the end of this
        // method and again from onActivityResult.
        presenter.id = id;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GroupUserAdapter(this, list);
        recyclerView.setAdapter(adapter);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerViewResult.setLayoutManager(manager);
        resultAdapter = new ImageAdapter(context, imgs_result);
        recyclerViewResult.setAdapter(resultAdapter);

        GridLayoutManager manager2 = new GridLayoutManager(this, 3);
        recyclerViewImg.setLayoutManager(manager2);
        imageAdapter = new ImageAdapter(context, imgs);
        recyclerViewImg.setAdapter(imageAdapter);

        recordAdapter = new MeetingRecordAdapter(this, recordList);
        listview.setAdapter(recordAdapter);
        // Starts the load; the results come back through setData, setCase and setList.
        presenter.consultationDetails();
    }

    @Override
    public void doing() {
        // Confirmation dialog for deletion, built with handler; code 9999 on that handler calls
        // consultationDel.
        AllDialog dialog = new AllDialog(context, handler).builder("会诊删除后不可恢复，确定删除？");
        dialog.show();
    }

    @Override
    public void setData(MeetingBean bean) {
        this.bean = bean;
        creater = this.bean.getDOCTOR_ID();
        // getDOCTOR_ID returns "" rather than null, so this equals call always has a receiver; an
        // empty creator id matches only an empty userId.
        isCreater = creater.equals(userId);
        presenter.isCreater = isCreater;
        tvTitle.setText(this.bean.getTITLE());
        tvTime.setText(Utils.noSS(this.bean.getBEGIN_TIME()));
        // Button, add icon and record list are hidden first and each status case shows only what
        // it needs, so a reload after a status change does not leave earlier views visible.
        tvBtn.setVisibility(View.GONE);
        imgAdd.setVisibility(View.GONE);
        llListview.setVisibility(View.GONE);
        // The delete action is offered to the creator, or when DOCTOR_ID matches the createUser
        // extra, except while status is "1"; for example a creator viewing status "0" sees it in
        // red.
        if (isCreater || creater.equals(createUser)) {
            if (!this.bean.getSTATUS().equals("1")) {
                getDoingView().setText("删除");
                getDoingView().setTextColor(getResources().getColor(R.color.color_red));
                getDoingView().setVisibility(View.VISIBLE);
            }
        }
        switch (this.bean.getSTATUS()) {
            case "0":
                //未开始
                imgType.setImageResource(R.drawable.check_notstart);
                if (isCreater) {
                    tvBtn.setVisibility(View.VISIBLE);
                    tvBtn.setText("取消视频会诊");
                }
                break;
            case "1":
                llListview.setVisibility(View.VISIBLE);
                //进行中
                imgAdd.setVisibility(View.VISIBLE);
                imgType.setImageResource(R.drawable.check_ing);
                //创建者 可以查看视频会诊
                if (isCreater) {
                    tvBtn.setVisibility(View.VISIBLE);
                    // A creator with no HUANXIN_VIDEO_ID yet gets the start label, which leads to
                    // createAndJoinConference; once an id exists the label becomes enter and leads
                    // to joinConference. Others only get the enter button when the id exists.
                    if (Utils.isEmpty(this.bean.getHUANXIN_VIDEO_ID())) {
                        tvBtn.setText("开始视频会诊");
                    } else {
                        tvBtn.setText("进入视频会诊");
                    }
                } else {
                    if (!Utils.isEmpty(this.bean.getHUANXIN_VIDEO_ID())) {
                        tvBtn.setVisibility(View.VISIBLE);
                        tvBtn.setText("进入视频会诊");
                    }
                }
                break;
            case "2":
                llListview.setVisibility(View.VISIBLE);
                //已结束
                imgType.setImageResource(R.drawable.check_over);
                // Trace: status "2", empty RESULT_CONTENT, no result images and the viewer is the
                // creator gives the conclusion button with the result section hidden. The same
                // empty data for a non-creator takes the else branch and shows the section with
                // both text and images hidden.
                if (Utils.isEmpty(this.bean.getRESULT_CONTENT()) && this.bean.getCONSULTATION_RESULT_IMAGES().size() == 0 && isCreater) {
                    llResult.setVisibility(View.GONE);
                    tvBtn.setText("会诊结论");
                    tvBtn.setVisibility(View.VISIBLE);
                } else {
                    tvBtn.setVisibility(View.GONE);
                    //会诊结论
                    llResult.setVisibility(View.VISIBLE);
                    if (Utils.isEmpty(this.bean.getRESULT_CONTENT())) {
                        tvResult.setVisibility(View.GONE);
                    } else {
                        tvResult.setVisibility(View.VISIBLE);
                        tvResult.setText(this.bean.getRESULT_CONTENT());
                    }

                    if (this.bean.getCONSULTATION_RESULT_IMAGES().size() == 0) {
                        recyclerViewResult.setVisibility(View.GONE);
                    } else {
                        recyclerViewResult.setVisibility(View.VISIBLE);
                        // Cleared before adding so repeated setData calls after reloads do not
                        // duplicate URLs.
                        imgs_result.clear();
                        for (int i = 0; i < this.bean.getCONSULTATION_RESULT_IMAGES().size(); i++) {
                            imgs_result.add(this.bean.getCONSULTATION_RESULT_IMAGES().get(i).getFILES_URL());
                        }
                        LogUtils.e(imgs_result.toString());
                        resultAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "3":
                //已取消
                imgType.setImageResource(R.drawable.meeting_cancel);
                break;
        }
        // Applied after the status switch so it overrides any button that switch made visible.
        if (from.equals("conference")) {
            tvBtn.setVisibility(View.GONE);
        }
        // Refilled in place because adapter and the ConferenceActivity extra both use this
        // instance.
        list.clear();
        list.addAll(this.bean.getJOIN_DOCTORS());
        adapter.notifyDataSetChanged();
        // Copies the name of the participant whose DOCTOR_ID matches the creator into the bean;
        // with several matches the last wins, and with none NAME keeps its value.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDOCTOR_ID().equals(this.bean.getDOCTOR_ID())) {
                this.bean.setNAME(list.get(i).getNAME());
            }
        }
        // The remarks section is hidden only when both DETAILS and the image list are empty;
        // otherwise text and images are shown or hidden independently.
        if (Utils.isEmpty(this.bean.getDETAILS()) && this.bean.getCONSULTATION_IMAGES().size() == 0) {
            llRemake.setVisibility(View.GONE);
        } else {
            llRemake.setVisibility(View.VISIBLE);
            if (Utils.isEmpty(this.bean.getDETAILS())) {
                tvRemake.setVisibility(View.GONE);
            } else {
                tvRemake.setVisibility(View.VISIBLE);
                tvRemake.setText(this.bean.getDETAILS());
            }
            if (this.bean.getCONSULTATION_IMAGES().size() == 0) {
                recyclerViewImg.setVisibility(View.GONE);
            } else {
                recyclerViewImg.setVisibility(View.VISIBLE);
                imgs.clear();
                for (int i = 0; i < this.bean.getCONSULTATION_IMAGES().size(); i++) {
                    imgs.add(this.bean.getCONSULTATION_IMAGES().get(i).getFILES_URL());
                }
                imageAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void setCase(CaseDetailsBean bean) {
        this.caseBean = bean;
        // This text is read back later as the name passed to consultationBegin and to
        // ConferenceActivity.
        tvName.setText(Utils.getCaseName(this.caseBean.getNAME()));
        tvDescription.setText(this.caseBean.getCASES_CONTEND());
    }


    @Override
    public void setList(List<MeetingRecordBean> list) {
        // Replaced in place for the same reason as list, since recordAdapter holds this instance.
        recordList.clear();
        recordList.addAll(list);
        recordAdapter.notifyDataSetChanged();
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

    @OnClick({R.id.tv_case, R.id.tv_btn, R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_case:
                //病历详情
                if (caseBean != null) {
                    Intent intent = new Intent(context, MeetingCaseDetailsActivity.class);
                    intent.putExtra("id", caseBean.getCASES_ID());
                    startActivity(intent);
                } else {
                    ToastUtils.toast("病历信息错误");
                }
                break;
            case R.id.tv_btn:
                //按钮文字决定执行的操作
                int type = -1;
                // A hidden button can still reach here; returning keeps a stale label from running
                // an action.
                if (tvBtn.getVisibility() != View.VISIBLE) {
                    return;
                }
                // Labels map to type codes 0 to 4 and must match the texts setData writes exactly;
                // a label matching none leaves type at -1, which no case below handles, so the
                // click does nothing.
                switch (tvBtn.getText().toString()) {
                    case "取消视频会诊":
                        type = 0;
                        break;
                    case "开始视频会诊":
                        type = 1;
                        break;
                    case "进入视频会诊":
                        type = 2;
                        break;
                    case "加入视频会诊":
                        type = 3;
                        break;
                    case "会诊结论":
                        type = 4;
                        break;
                }
                switch (type) {
                    case 0:
                        //取消会诊
                        new CancelMeetingDialog(context, handler).builder().show();
                        break;
                    case 1:
                        //开始会诊
                        if (LimitTable.getInstance().queryTime(userId, Utils.getYMD()) >= 3600) {
                            ToastUtils.toast("今日会诊时间已经用完");
                        } else {
                            createAndJoinConference();
                        }
                        break;
                    // No break: case 2 falls into case 3, so entering and joining share one limit
                    // check and the same joinConference call.
                    case 2:
                        //进入会诊
                    case 3:
                        //加入会诊
                        if (LimitTable.getInstance().queryTime(userId, Utils.getYMD()) >= 3600) {
                            ToastUtils.toast("今日会诊时间已经用完");
                        } else {
                            joinConference();
                        }
                        break;
                    case 4:
                        //会诊结论
                        if (caseBean == null) {
                            ToastUtils.toast("病历信息错误");
                            break;
                        }
                        // Opens the conclusion screen with meeting id and case id; request code
                        // 1001 lets a 1001 result reload the details.
                        Intent intent = new Intent(context, MeetingResultActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("cid", caseBean.getCASES_ID());
                        startActivityForResult(intent, 1001);
                        break;
                }
                break;
            case R.id.img_add:
                //添加会诊记录
                Intent intent = new Intent(context, MeetingRecordActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("gid", gid);
                // Request code 1001 ties the record screen's return to the same reload in
                // onActivityResult.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    /**
     * Created as a field on the main thread, so handleMessage runs there and may touch views; the
     * EMClient callbacks post here instead of updating the UI directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                //创建会议成功
                EMConference emConference = (EMConference) msg.obj;
                // Hands the created conference and the displayed case name to the presenter.
                presenter.consultationBegin(emConference, tvName.getText().toString());
            }
            // Trace: joinConference never sets arg1, so it stays 0 and a join error with the text
            // "conference room not exist" passes; from createAndJoinConference arg1 holds the
            // error code, so it passes only when that code is 0. Other errors are ignored here.
            if (msg.what == 1002 && msg.arg1 == 0 && msg.obj.equals("conference room not exist")) {
                //没有会议
                if (isCreater) {
                    // The creator gets a dialog built with this handler; codes 4001 and 4002 below
                    // end the consultation or create a new conference.
                    MeetingDismissDialog dialog = new MeetingDismissDialog(context, handler);
                    dialog.builder().show();
                } else {
                    ToastUtils.toast("出错了,请联系会诊发起人");
                }
            }
            if (msg.what == 1003) {
                //加入会议
                EMConference conference = (EMConference) msg.obj;
                // Passes the conference, case name, meeting id, creator flag, both beans and the
                // participant list, then finishes so back from the conference does not return
                // here.
                Intent intent = new Intent(context, ConferenceActivity.class);
                intent.putExtra("group_id", conference.getConferenceId());
                intent.putExtra("bean", JSON.toJSONString(conference));
                intent.putExtra("name", tvName.getText().toString());
                intent.putExtra("id", id);
                intent.putExtra("isCreater", isCreater);
                intent.putExtra("meeting", bean);
                intent.putExtra("case", caseBean);
                intent.putExtra("from", "join");
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                finish();
            }
            // Codes 6001, 4001, 4002 and 9999 each map to a single action: cancel, end, re-create
            // the conference, and delete.
            if (msg.what == 6001) {
                //取消会诊
                presenter.consultationCancel();
            }

            if (msg.what == 4001) {
                //结束会议
                presenter.consultationEnd();
            }
            if (msg.what == 4002) {
                //重新创建会议
                createAndJoinConference();
            }
            if (msg.what == 9999) {
                presenter.consultationDel();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both request and result codes are 1001.
        if (requestCode == 1001 && resultCode == 1001) {
            presenter.consultationDetails();
        }
    }

    private void joinConference() {
        // Joins the conference stored in HUANXIN_VIDEO_ID with a fixed password; success posts
        // 1003 with the conference, failure posts 1002 with only the error text.
        EMClient.getInstance().conferenceManager().joinConference(bean.getHUANXIN_VIDEO_ID(), "123456", new EMValueCallBack<EMConference>() {
            @Override
            public void onSuccess(EMConference emConference) {
                //加入成功,跳转到视频界面
                Message message = new Message();
                message.what = 1003;
                message.obj = emConference;
                handler.sendMessage(message);
            }

            @Override
            public void onError(int i, String s) {
                //加入失败
                Message message = new Message();
                message.what = 1002;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }


    private void createAndJoinConference() {
        // Only the error callback below dismisses this dialog.
        startLoading("加载中");
        // Creates a small-communication conference and joins it; success posts 1001 so the
        // presenter records the start, failure posts 1002 with the error code in arg1 and the
        // message in obj.
        EMClient.getInstance().conferenceManager().
                createAndJoinConference(EMConferenceManager.EMConferenceType.SmallCommunication,
                        "123456", new EMValueCallBack<EMConference>() {
                    @Override
                    public void onSuccess(EMConference emConference) {
                        //创建成功
                        Message message = new Message();
                        message.what = 1001;
                        message.obj = emConference;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(int i, String s) {
                        stopLoading();
                        //创建失败
                        Message message = new Message();
                        message.what = 1002;
                        message.arg1 = i;
                        message.obj = s;
                        handler.sendMessage(message);
                    }
                });
    }
}
