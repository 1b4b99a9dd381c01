/*
 * Issues the two API calls for the consultation named by id. The search asks for page 1 with up to
 * 9999 rows and gives the result to the view. A successful save clears the input, sets result code
 * 1001 on the activity and runs the search again. Failures in either call are logged and shown as
 * a toast.
 */
package com.xy.ytt.mvp.meetingrecord;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingRecordPresenter extends BasePresenter<MeetingRecordView>{
    /**
     * Public so the activity can set it before the first request; it goes into both requests as
     * CONSULTATION_ID.
     */
    public String id;
    private Activity                activity;
    /**
     * The presenter's own buffer; it is refilled on each successful search and passed to setList,
     * which copies the items.
     */
    private List<MeetingRecordBean> list = new ArrayList<>();

    public MeetingRecordPresenter(MeetingRecordView view, Activity activity) {
        attachView(view);
        this.activity = activity;
    }
    public void consultationRecordSearch() {
        Map<String, String> map = new HashMap<>();
        map.put("CONSULTATION_ID", id);
        map.put("currentPage", "1");
        // One page with a showCount of 9999 loads up to that many records in a single request.
        map.put("showCount", "9999");
        subscribe(apiService.consultationRecordSearch(map), new ApiCallBack<MeetingRecordBean>() {
            @Override
            public void onSuccess(MeetingRecordBean data) {
                list.clear();
                // When the reply has no record list, this adds nothing, so the view is given an
                // empty list and shows no rows.
                list.addAll(data.getData().getRe_consultationRecord_list());
                view.setList(list);
            }

            @Override
            public void onFail(String s) {
                LogUtils.e(s);
                ToastUtils.toast(s);
            }
        });
    }
    public void consultationRecordSave(String details) {
        Map<String, String> map = new HashMap<>();
        map.put("CONSULTATION_ID", id);
        map.put("DETAILS", details);
        // userId is not declared in this class, so it comes from BasePresenter.
        map.put("DOCTOR_ID", userId);
        map.put("IMAGES", "");
        subscribe(apiService.consultationRecordSave(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                view.setEmpty();
                // Sets code 1001 as this activity's result for whichever screen started it.
                activity.setResult(1001);
                // Reloading after the save makes the new record appear without a separate refresh.
                consultationRecordSearch();
            }

            @Override
            public void onFail(String s) {
                LogUtils.e(s);
                ToastUtils.toast(s);
            }
        });
    }
}
