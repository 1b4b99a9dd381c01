/*
 * Loads one consultation by id through a chain of requests. The chain runs details, then the
 * shared case, then the record list, then marking any stored unread message as read. Each step
 * starts only from the previous step's success. id must be set before any call, and isCreater is
 * set by the caller. The cached meeting, case and joined-doctor list fill in as the chain runs,
 * and consultationBegin reads them. Cancel and delete return result 1001 and close the screen.
 * Ending a consultation reloads the whole chain.
 */
package com.xy.ytt.mvp.meetingdetails;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMConference;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.chat.conference.ConferenceActivity;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.meetingrecord.MeetingRecordBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MeetingDetailsPresenter extends BasePresenter<MeetingDetailsView> {

    private Activity activity;
    private MeetingBean bean;
    /**
     * Consultation id sent with every request; must be assigned before the first call.
     */
    public String id;

    public MeetingDetailsPresenter(MeetingDetailsView view, Activity activity) {
        super();
        attachView(view);
        this.activity = activity;
    }

    /**
     * Null until casesDetail succeeds; forwarded as the "case" extra when a conference begins.
     */
    private CaseDetailsBean caseBean;

    /**
     * Set by the caller and only forwarded to the conference screen.
     */
    public boolean isCreater;

    public void consultationDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("CONSULTATION_ID", id);

        subscribe(apiService.consultationDetails(map), new ApiCallBack<MeetingBean>() {
            @Override
            public void onSuccess(MeetingBean bean) {
                // Keeps the response's data payload. The doctor list is cleared before refilling,
                // so a reload after consultationEnd does not duplicate doctors.
                MeetingDetailsPresenter.this.bean = bean.getData();
                list.clear();
                list.addAll(MeetingDetailsPresenter.this.bean.getJOIN_DOCTORS());
                view.setData(MeetingDetailsPresenter.this.bean);
                // Continues the chain with the case id carried in the consultation.
                casesDetail(MeetingDetailsPresenter.this.bean.getCASES_ID());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
                // The screen closes when details cannot be loaded.
                activity.finish();
            }
        });
    }

    public void casesDetail(String CASES_ID) {
        subscribe(apiService.casesShareDetail(CASES_ID), new ApiCallBack<CaseDetailsBean>() {
            @Override
            public void onSuccess(CaseDetailsBean bean) {
                caseBean = bean.getData();
                view.setCase(caseBean);
                consultationRecordSearch();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public void consultationCancel() {
        subscribe(apiService.consultationCancel(id), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.toast("取消成功");
                // Cancel and delete both report 1001 to the launching activity before closing.
                activity.setResult(1001);
                activity.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    public void consultationDel() {
        subscribe(apiService.consultationDel(id), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.toast("删除成功");
                activity.setResult(1001);
                activity.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);

            }
        });
    }

    public void consultationRecordSearch() {
        Map<String, String > map = new HashMap<>();
        map.put("CONSULTATION_ID", id);
        // Page 1 with a showCount of 9999 requests every record in a single page.
        map.put("currentPage", "1");
        map.put("showCount", "9999");

        subscribe(apiService.consultationRecordSearch(map), new ApiCallBack<MeetingRecordBean>() {
            @Override
            public void onSuccess(MeetingRecordBean meetingRecordBean) {
                view.setList(meetingRecordBean.getData().getRe_consultationRecord_list());
                // Runs after the list is shown, so the unread update happens only once the records
                // load.
                noReadEdit();
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e(msg);
                ToastUtils.toast(msg);
            }
        });
    }

    public void noReadEdit() {
        // The local message table is keyed by the consultation id. With no stored message, there
        // is nothing to mark read and no request is sent.
        MyMessageBean bean = MessageTable.getInstance().queryById(id);
        if (bean == null)
            return;


        Map<String, String> map = new HashMap<>();
        map.put("DOCTOR_ID", userId);
        map.put("TYPE", bean.getTYPE());
        map.put("RELATE_ID", bean.getRELATE_ID());
        map.put("MDG_ID", bean.getMDG_ID());

        subscribe(apiService.noReadEdit(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Notifies subscribers on the default EventBus that messages should be fetched
                // again.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });

    }

    /**
     * Joined doctors from the latest details load; always an ArrayList, which is why the
     * Serializable cast below succeeds.
     */
    private List<UserBean> list = new ArrayList<>();

    /**
     * Registers the conference id with the server, then opens ConferenceActivity and closes this
     * screen. The meeting, case and doctor list are sent as they are at that moment, so they are
     * null or empty if the load chain has not finished. Loading is stopped on both outcomes.
     */
    public void consultationBegin(EMConference value, String name) {
        subscribe(apiService.consultationBegin(id, value.getConferenceId()), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                view.stopLoading();

                Intent intent = new Intent(activity, ConferenceActivity.class);
                intent.putExtra("group_id", value.getConferenceId());
                // The conference object travels as a JSON string rather than as a typed extra.
                intent.putExtra("bean", JSON.toJSONString(value));
                intent.putExtra("name", name);
                intent.putExtra("id", id);
                intent.putExtra("isCreater", isCreater);

                intent.putExtra("meeting", MeetingDetailsPresenter.this.bean);
                intent.putExtra("case", caseBean);
                intent.putExtra("from", "create");

                intent.putExtra("list", (Serializable) list);

                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onFail(String msg) {
                view.stopLoading();
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    public void consultationEnd() {
        subscribe(apiService.consultationEnd(id), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Reloads details so the view shows the ended state. This repeats the case, record
                // and unread steps.
                consultationDetails();
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e(msg);
                ToastUtils.toast(msg);
            }
        });
    }

}
