/*
 * Loads all questions of one check and, only after they arrive, marks the matching stored message
 * as read. If loading the questions fails, the screen closes with result 1001. noReadEdit does
 * nothing when no locally stored message matches cid. On success it posts a GETMESSAGE event.
 */
package com.xy.ytt.mvp.mytestdetails;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.mvp.createtest.TestListBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyTestDetailsPresenter extends BasePresenter<MyTestDetailsView> {

    public String cid;
    private Activity activity;

    public MyTestDetailsPresenter(Activity activity, MyTestDetailsView view) {
        this.activity = activity;
        attachView(view);
    }

    public void checkTitleSearch() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        // A page size of 9999 lets all questions arrive in a single request.
        map.put("showCount", "9999");
        map.put("CHECK_ID", cid);
        subscribe(apiService.checkTitleSearch(map), new ApiCallBack<TestListBean>() {
            @Override
            public void onSuccess(TestListBean bean) {
                view.setList(bean.getData().getResult_list());
                // The read-marking runs only after the questions have loaded.
                noReadEdit();
            }

            @Override
            public void onFail(String message) {
                LogUtils.e(message);
                ToastUtils.toast(message);
                // The result is set before finish so the caller receives 1001.
                activity.setResult(1001);
                activity.finish();
            }
        });
    }

    public void noReadEdit() {
        // The local message table is searched by the check id.
        final MyMessageBean msg = MessageTable.getInstance().queryById(cid);
        if (msg == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("DOCTOR_ID", userId);
        map.put("TYPE", msg.getTYPE());
        map.put("RELATE_ID", msg.getRELATE_ID());
        map.put("MDG_ID", msg.getMDG_ID());
        subscribe(apiService.noReadEdit(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The event tells subscribers that the message data has changed.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
            }

            @Override
            public void onFail(String message) {
                ToastUtils.toast(message);
            }
        });
    }

}
