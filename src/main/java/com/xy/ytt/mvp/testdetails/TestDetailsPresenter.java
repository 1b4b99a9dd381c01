/*
 * Presenter that loads the questions for one check id, marks the matching local message as read,
 * and saves the answers. The activity sets the public id before calling checkTitleSearch. A
 * successful load fills the view and then calls noReadEdit. A failed load closes the screen with
 * result 1001. Both save methods stop loading on success, set result 1001, finish the screen and
 * open CheckFinishActivity. On failure they show the error and stop loading.
 */
package com.xy.ytt.mvp.testdetails;

import android.app.Activity;
import android.content.Intent;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.mvp.createtest.TestListBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.activity.CheckFinishActivity;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TestDetailsPresenter extends BasePresenter<TestDetailsView> {

    private Activity context;
    public String id;

    public TestDetailsPresenter(TestDetailsView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    public void checkTitleSearch() {
        Map<String, String> map = new HashMap<>();
        // Page 1 with a page size of 9999 fetches all questions in one request.
        map.put("currentPage", "1");
        map.put("showCount", "9999");
        map.put("CHECK_ID", id);
        subscribe(apiService.checkTitleSearch(map), new ApiCallBack<TestListBean>() {
            @Override
            public void onSuccess(TestListBean model) {
                view.setList(model.getData().getResult_list());
                noReadEdit();
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e(msg);
                ToastUtils.toast(msg);
                // Failure sets the same result 1001 as success before closing.
                context.setResult(1001);
                context.finish();
            }
        });
    }

    public void noReadEdit() {
        // Looks up the local message stored under this check id. If there is none, no read request
        // is sent.
        MyMessageBean bean = MessageTable.getInstance().queryById(id);
        if (bean == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("DOCTOR_ID", userId);
        map.put("TYPE", bean.getTYPE());
        map.put("RELATE_ID", bean.getRELATE_ID());
        map.put("MDG_ID", bean.getMDG_ID());
        subscribe(apiService.noReadEdit(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                // Tells EventBus subscribers to reload messages once the server has recorded the
                // read.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public void checkRecordSave(String details) {
        Map<String, String> map = new HashMap<>();
        map.put("CHECK_ID", id);//所属考核id
        map.put("DOCTOR_ID", userId);//答题用户ID
        map.put("DETAILS", details);//答题详情json
        subscribe(apiService.checkRecordSave(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                view.stopLoading();
                ToastUtils.toast("答题成功");
                context.setResult(1001);
                context.finish();
                // finish() does not stop this method, so the finish screen is still started with
                // request code 1001, the code the activity's onActivityResult checks.
                Intent intent = new Intent(context, CheckFinishActivity.class);
                context.startActivityForResult(intent, 1001);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e(msg);
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }

    public void recheckSave(Map<String, String> map) {
        // Logs the full request map, including CHECK_RECORD_ID and DETAILS.
        LogUtils.e(map.toString());
        subscribe(apiService.recheckSave(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                view.stopLoading();
                ToastUtils.toast("答题成功");
                context.setResult(1001);
                context.finish();
                Intent intent = new Intent(context, CheckFinishActivity.class);
                context.startActivityForResult(intent, 1001);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e(msg);
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }
}
