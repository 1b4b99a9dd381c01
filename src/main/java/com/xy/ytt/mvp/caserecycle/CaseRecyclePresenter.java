/*
 * Presenter for a recycle-bin list of cases. findRecycle loads the recycled cases for userId and
 * hands them to the view, while out and delete send a restore or a permanent delete request for
 * one case and reload the list when it succeeds. The handler ties these together: a 1003 message
 * stores the case id from msg.obj and opens a ChooseRecycleDialog that is given this handler, and
 * 1001 or 1002 messages then restore or delete that stored id. A successful restore also posts a
 * CASELIST MessageEvent on the default EventBus.
 */
package com.xy.ytt.mvp.caserecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.dialog.ChooseRecycleDialog;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CaseRecyclePresenter extends BasePresenter<CaseRecycleView> {
    private Activity context;
    /**
     * Holds the id stored by the last 1003 message. The 1001 and 1002 branches read it, so a 1003
     * must arrive before either of them.
     */
    private String caseId;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                out(caseId);
            }
            if (msg.what == 1002) {
                delete(caseId);
            }
            if (msg.what == 1003) {
                caseId = msg.obj.toString();
                new ChooseRecycleDialog(context, handler).builder().show();
            }
        }
    };

    public CaseRecyclePresenter(CaseRecycleView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    public void findRecycle() {
        view.startLoading("");
        subscribe(apiService.findRecycleByDoctor_ID(userId), new ApiCallBack<CaseRecycleBean>() {
            @Override
            public void onSuccess(CaseRecycleBean o) {
                // The list is set before loading stops. On failure the server message is toasted
                // instead and the shown list stays as it was.
                List<CaseRecycleBean> data = o.getData();
                view.setList(data);
                view.stopLoading();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }

    public void out(String id) {
        subscribe(apiService.casesOutRecycle(id), new ApiCallBack<CaseRecycleBean>() {
            @Override
            public void onSuccess(CaseRecycleBean o) {
                ToastUtils.toast("还原成功");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.CASELIST));
                // Reloading after success makes the shown list match the server after the restore.
                findRecycle();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public void delete(String id) {
        subscribe(apiService.casesDelete(id), new ApiCallBack<CaseRecycleBean>() {
            @Override
            public void onSuccess(CaseRecycleBean o) {
                ToastUtils.toast("删除成功");
                findRecycle();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }
}
