/*
 * Loads the data behind an invite in two chained requests. consultationDetails fetches the
 * consultation by its conference id; on success it hands the consultation to the view and requests
 * the linked case by CASES_ID, whose result goes to setCase. Either failure shows a toast and
 * stops the chain, so setCase never runs if the first request fails.
 */
package com.xy.ytt.mvp.getinvite;

import android.app.Activity;

import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class GetInvitePresenter extends BasePresenter<GetInviteView> {


    private Activity activity;

    public GetInvitePresenter(Activity activity, GetInviteView view) {
        attachView(view);
        this.activity = activity;
    }

    /**
     * 详情
     * @param huanxinid
     */
    public void consultationDetails(String huanxinid){
        Map<String,String> m = new HashMap<>();
        m.put("HUANXIN_VIDEO_ID",huanxinid);

        subscribe(apiService.consultationDetails(m), new ApiCallBack<MeetingBean>() {
            @Override
            public void onSuccess(MeetingBean model) {
                view.setDetails(model.getData());
                // setDetails runs before the case request starts, so the view has the meeting
                // before the case can arrive.
                casesDetail(model.getData().getCASES_ID());
            }
            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    /**
     * 接收详情
     * @param cases_id
     */
    public void casesDetail(String cases_id){

        subscribe(apiService.casesShareDetail(cases_id), new ApiCallBack<CaseDetailsBean>() {
            @Override
            public void onSuccess(CaseDetailsBean model) {
                view.setCase(model.getData());
            }
            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

}
