/*
 * Loads a group's applications by status, applies agree or refuse decisions, and marks the related
 * unread notices as read. The activity sets the public id before any call. applyList remembers the
 * requested status so that checkApply can reload the same tab after a decision. The adapter
 * reaches this presenter only through handler messages, and each successful read-marking request
 * posts a GETMESSAGE event on the default EventBus.
 */
package com.xy.ytt.mvp.groupapply;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.mvp.userdetails.UserDetailsActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupApplyPresenter extends BasePresenter<GroupApplyView> {
    /**
     * Group id set by the activity and sent with the list and read-marking requests.
     */
    public String id;
    /**
     * Reused for every response and handed to the view, which copies its contents.
     */
    private List<GroupApplyBean> list = new ArrayList<>();
    private Activity context;
    /**
     * Status of the last requested list, reused by checkApply to reload the current tab.
     */
    public String status;

    public GroupApplyPresenter(GroupApplyView view, Activity context) {
        super();
        attachView(view);
        this.context = context;
    }

    /**
     * 列表
     */
    public void applyList(String type) {
        // Stored before the request is sent, so a later reload uses the newest tab even if an
        // older response is still pending.
        status = type;
        subscribe(apiService.ApplyList(id, type), new ApiCallBack<GroupApplyBean>() {
            @Override
            public void onSuccess(GroupApplyBean response) {
                // An empty result calls noReadClear before the view update, and noReadEdit still
                // runs afterwards, so an empty tab sends two read-marking requests.
                list.clear();
                list.addAll(response.getData());
                if (list.size() == 0) {
                    noReadClear();
                }
                view.setList(list);
                noReadEdit();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    /**
     * APPLY_STATUS is "1" for agree or "2" for refuse, as chosen by the handler. On success it
     * sets result code 1001 on the activity and reloads the current tab with the stored status.
     */
    public void checkApply(String MDG_APPLY_ID, String APPLY_STATUS) {
        subscribe(apiService.checkApply(MDG_APPLY_ID, APPLY_STATUS), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                context.setResult(1001);
                ToastUtils.toast("操作成功");
                applyList(status);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    /**
     * 小红点标记已读
     */
    public void noReadEdit() {
        // Sends the current user, TYPE "6", an empty RELATE_ID and this group id. A failure only
        // shows a toast.
        Map<String, String> map = new HashMap<>();
        map.put("DOCTOR_ID", userId);
        map.put("TYPE", "6");
        map.put("RELATE_ID", "");
        map.put("MDG_ID", id);
        subscribe(apiService.noReadEdit(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    /**
     * Sends the same fields to the same endpoint as noReadEdit.
     */
    public void noReadClear() {
        Map<String, String> map = new HashMap<>();
        map.put("DOCTOR_ID", userId);
        map.put("TYPE", "6");
        map.put("RELATE_ID", "");
        map.put("MDG_ID", id);
        subscribe(apiService.noReadEdit(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    /**
     * Bound to the looper of the thread that builds the presenter; it dispatches the adapter's
     * messages. 1001 opens UserDetailsActivity with the doctor id in obj, while 1002 agrees and
     * 1003 refuses the application whose id is in obj. Other codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001://个人详情
                    Intent intent = new Intent(context, UserDetailsActivity.class);
                    intent.putExtra("id", msg.obj.toString());
                    context.startActivity(intent);
                    break;
                case 1002:
                    checkApply(msg.obj.toString(), "1");
                    break;
                case 1003:
                    checkApply(msg.obj.toString(), "2");
                    break;
            }
        }
    };

}
