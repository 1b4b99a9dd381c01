/*
 * Loads one group's details for the view, marks the group's unread items as read, and carries out
 * leaving or dissolving the group; each step is an API request sent through
 * BasePresenter.subscribe. The public id must be set before any request, because every call sends
 * it alongside the inherited userId. The handler is passed to OutGroupDialog. On message 7001 it
 * leaves the group, on 7003 it dissolves it, and on 7002 it reopens the dialog 300 ms later
 * through 7004. A successful leave or dissolve posts an OUTGROUP event carrying the id and then
 * passes "0" to the view's setResult.
 */
package com.xy.ytt.mvp.groupdetails;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.dialog.OutGroupDialog;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupDetailsPresenter extends BasePresenter<GroupDetailsView>{
    private Activity context;
    /**
     * Group id sent in every request; a null id goes out as a null map value or argument.
     */
    public String id;
    /**
     * A Handler built with the no-argument constructor binds to the creating thread's looper, so
     * the presenter must be created on the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7001: {
                    view.startLoading("退出中");
                    // The loading indicator is shown before the request, and both callbacks in
                    // mdgOut stop it.
                    mdgOut();
                }
                break;
                case 7002: {
                    // show the dialog again shortly
                    handler.sendEmptyMessageDelayed(7004, 300);
                }
                break;
                case 7003: {
                    view.startLoading("解散中");
                    mdgDismiss();
                }
                break;
                case 7004:{
                    // Builds a new dialog that receives this same handler, so the dialog can send
                    // further codes back into handleMessage.
                    new OutGroupDialog(context,handler,"","3").builder().show();
                }
                break;
            }
        }
    };

    public GroupDetailsPresenter(GroupDetailsView view,Activity context) {
        attachView(view);
        this.context=context;
    }
    public void mdgDetail(){
        Map<String,String> map=new HashMap<>();
        map.put("MDG_ID",id);
        subscribe(apiService.mdgDetail(map), new ApiCallBack<GroupBean>() {
            @Override
            public void onSuccess(GroupBean model) {
                view.setDetails(model.getData());
                // Runs only after details load successfully, so a failed load leaves the unread
                // state untouched.
                noReadEdit();
            }
            @Override
            public void onFail(String msg) {
                // Closes the screen only on this exact server message; any other failure is
                // silently ignored.
                if (msg.equals("数据不存在")){
                    context.finish();
                }
            }
        });
    }
    public void noReadEdit(){
        Map<String,String> map=new HashMap<>();
        map.put("DOCTOR_ID",userId);
        // The group id is sent together with a comma-separated type list and an empty relate id;
        // success posts GETMESSAGE for subscribers.
        map.put("TYPE","4,7");
        map.put("RELATE_ID","");
        map.put("MDG_ID",id);
        subscribe(apiService.noReadEdit(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                MessageEvent messageEvent=new MessageEvent(MessageEvent.GETMESSAGE);
                EventBus.getDefault().post(messageEvent);
            }
            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }
    public void mdgOut(){
        subscribe(apiService.mdgOut(id,userId), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                // The event carries the group id so subscribers can tell which group was left.
                MessageEvent messageEvent=new MessageEvent(MessageEvent.OUTGROUP);
                messageEvent.setContent(id);
                EventBus.getDefault().post(messageEvent);
                view.stopLoading();
                ToastUtils.toast("退出成功");
                view.setResult("0");
            }
            @Override
            public void onFail(String msg) {
                view.stopLoading();
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }
    public void mdgDismiss(){
        subscribe(apiService.mdgDismiss(id,userId), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                // Dissolving posts the same OUTGROUP event as leaving, so subscribers handle both
                // cases the same way.
                MessageEvent messageEvent=new MessageEvent(MessageEvent.OUTGROUP);
                messageEvent.setContent(id);
                EventBus.getDefault().post(messageEvent);
                view.stopLoading();
                ToastUtils.toast("解散成功");
                view.setResult("0");
            }
            @Override
            public void onFail(String msg) {
                view.stopLoading();
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }
}
