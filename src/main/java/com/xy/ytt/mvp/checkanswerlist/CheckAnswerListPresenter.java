/*
 * Loads the ungraded and graded candidate lists for the exam named by id and hands them to the
 * view. The caller sets the public fields id, createUser and pos before any request. If either
 * list load fails, the Activity is closed with result code 1001. Auto-grading and retake requests
 * reload the list that pos selects. noReadEdit marks the matching stored message as read on the
 * server, then notifies EventBus subscribers.
 */
package com.xy.ytt.mvp.checkanswerlist;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CheckAnswerListPresenter extends BasePresenter<CheckAnswerListView> {

    /**
     * id is sent as CHECK_ID and is also the key noReadEdit uses for the local message.
     * createUser's rows are removed from the ungraded list, and pos selects which list to reload.
     */
    public String id,createUser;
    public int pos;
    private Activity context;

    public CheckAnswerListPresenter(CheckAnswerListView view,Activity context){
        attachView(view);
        this.context=context;
    }

    //未批改考生
    public void noCheckRecordDoctorSearch(){
        Map<String, String> map = new HashMap<>();
        // Asks for a single page of up to 9999 rows.
        map.put("currentPage", "1");
        map.put("showCount", "9999");
        map.put("CHECK_ID", id);
        subscribe(apiService.noCheckRecordDoctorSearch(map), new ApiCallBack<CheckAnswerListBean>() {
            @Override
            public void onSuccess(CheckAnswerListBean bean) {
                List<CheckAnswerListBean>temp = bean.getData().getResult_list();

                // Removes rows whose DOCTOR_ID equals createUser. Calling remove on the iterator
                // avoids the ConcurrentModificationException that calling list.remove inside this
                // loop would raise.
                Iterator<CheckAnswerListBean> iterator = temp.iterator();
                while(iterator.hasNext()){
                    if(iterator.next().getDOCTOR_ID().equals(createUser)){
                        iterator.remove();
                    }
                }
                view.setNoList(temp);

                // When pos is 0, the graded list is loaded next, so this one call refreshes both
                // lists.
                if(pos==0)
                checkRecordByCheckIdAndDoctorSearch();
            }

            @Override
            public void onFail(String message) {
                LogUtils.e("noCheckRecordDoctorSearch="+message);
                ToastUtils.toast(message);
                // A failed load closes the screen and reports result code 1001 to the Activity
                // that opened it.
                context.setResult(1001);
                context.finish();
            }
        });
    }

    //已批改考生
    public void checkRecordByCheckIdAndDoctorSearch(){
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("showCount", "9999");
        map.put("CHECK_ID", id);
        map.put("DOCTOR_ID", "");
        subscribe(apiService.checkRecordByCheckIdAndDoctorSearch(map), new ApiCallBack<CheckAnswerListBean>() {
            @Override
            public void onSuccess(CheckAnswerListBean bean) {
                view.setOverList(bean.getData().getResult_list());
            }

            @Override
            public void onFail(String message) {
                LogUtils.e("checkRecordByCheckIdAndDoctorSearch="+message);
                ToastUtils.toast(message);

                context.setResult(1001);
                context.finish();
            }
        });
    }

    //自动批阅
    public void checkRecordCheckAuto(String id){
        // The parameter id shadows the field, so the record to grade comes from the caller, not
        // from CHECK_ID.
        subscribe(apiService.checkRecordCheckAuto(id), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Example: pos 1 reloads only the graded list. pos 0 reloads the ungraded list,
                // which then chains the graded one. Any other pos reloads only the ungraded list.
                if(pos==1)
                    checkRecordByCheckIdAndDoctorSearch();
                else
                    noCheckRecordDoctorSearch();
            }

            @Override
            public void onFail(String message) {
                LogUtils.e("checkRecordCheckAuto="+message);
                ToastUtils.toast(message);
            }
        });
    }

    //重考
    public void setRecheckStatus(String id){
        subscribe(apiService.setRecheckStatus(id), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Uses the same reload rule as auto-grading, so the visible list reflects the new
                // retake state.
                if(pos==1)
                    checkRecordByCheckIdAndDoctorSearch();
                else
                    noCheckRecordDoctorSearch();
            }

            @Override
            public void onFail(String message) {
                LogUtils.e("checkRecordCheckAuto="+message);
                ToastUtils.toast(message);
            }
        });
    }

    //设置已读
    public void noReadEdit(){
        // Finds the local message stored under id; if there is none, no request is sent.
        MyMessageBean bean = MessageTable.getInstance().queryById(id);
        if(bean==null)
            return;
        Map<String, String> map = new HashMap<>();
        // userId is inherited from BasePresenter; the other three values are copied from the
        // stored message.
        map.put("DOCTOR_ID", userId);
        map.put("TYPE", bean.getTYPE());
        map.put("RELATE_ID", bean.getRELATE_ID());
        map.put("MDG_ID", bean.getMDG_ID());
        subscribe(apiService.noReadEdit(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Posting GETMESSAGE lets subscribers refresh their message state once the server
                // accepts the read mark.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
            }

            @Override
            public void onFail(String message) {
                ToastUtils.toast(message);
            }
        });
    }
}
