/*
 * Loads the current user's unhandled friend applications and carries out the agree or refuse
 * choices made in the list. doctorApplyList fetches the applications and passes result_list to the
 * view. The handler turns adapter events into actions: 1001 opens a user details screen, and 1002
 * or 1003 calls doctorApply with status 2 or 3. After the server succeeds, setFriend accepts or
 * declines the chat contact invitation on a background thread, reports through message 1004, and
 * reloads the list on success.
 */
package com.xy.ytt.mvp.friendmessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.chat.EMClient;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.userdetails.UserDetailsActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FriendMessagePresenter extends BasePresenter<FriendMessageView> {

    private Activity context;

    public FriendMessagePresenter(FriendMessageView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    public void doctorApplyList() {
        Map<String, String> map = new HashMap<>();
        map.put("APPLIED_DOCTOR_ID", userId);
        // Page 0 with a page size of 9999 fetches the whole list in one call. APPLY_STATUS 1
        // limits it to unhandled applications.
        map.put("currentPage", "0");
        map.put("showCount", "9999");
        map.put("APPLY_STATUS", "1");
        subscribe(apiService.doctorApplyList(map), new ApiCallBack<FriendMessageBean>() {
            @Override
            public void onSuccess(FriendMessageBean bean) {
                // This expects the response to carry data. A missing result_list becomes an empty
                // list, so the activity shows its empty panel.
                view.setList(bean.getData().getResult_list());
            }

            @Override
            public void onFail(String message) {
                ToastUtils.toast(message);
                LogUtils.e(message);
            }
        });

    }

    public void doctorApply(final Map<String, String> map) {
        // This writes into the caller's map, and the callback below reads the same map, so it must
        // carry APPLY_STATUS and APPLY_DOCTOR_ID.
        map.put("APPLIED_DOCTOR_ID", userId);
        subscribe(apiService.doctorApply(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Status 2 accepts the contact invitation; any other value, for example 3,
                // declines it.
                if (map.get("APPLY_STATUS").equals("2")) {
                    setFriend(map.get("APPLY_DOCTOR_ID"), true);
                } else {
                    setFriend(map.get("APPLY_DOCTOR_ID"), false);
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtils.toast(message);
                LogUtils.e(message);
            }
        });

    }

    public void setFriend(final String id, final boolean status) {
        // The chat SDK calls run on a new thread. The outcome is passed back as handler message
        // 1004 instead of being shown from here.
        new Thread() {
            @Override
            public void run() {
                try {
                    if (status) {
                        EMClient.getInstance().contactManager().acceptInvitation(id);
                    } else {
                        EMClient.getInstance().contactManager().declineInvitation(id);
                    }

                    Message message = new Message();
                    message.what = 1004;
                    message.obj = "操作成功";
                    handler.sendMessage(message);
                    // The list reloads only when the SDK call returns normally. An exception posts
                    // the failure text and leaves the list as it was.
                    doctorApplyList();
                } catch (Exception e) {
                    Message message = new Message();
                    message.what = 1004;
                    message.obj = "操作失败";
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * presenter.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A new map is built for each message. Cases 1002 and 1003 fill it the same way except
            // for the status value: 2 for agree, 3 for refuse.
            Map<String, String> map = new HashMap<>();
            switch (msg.what) {
                case 1001:
                    Intent intent = new Intent(context, UserDetailsActivity.class);
                    // obj is the applicant id string sent by the adapter's row click.
                    intent.putExtra("id", msg.obj.toString());
                    context.startActivity(intent);
                    break;
                case 1002:
                    FriendMessageBean bean0 = (FriendMessageBean) msg.obj;
                    map.put("APPLY_DOCTOR_ID", bean0.getAPPLY_DOCTOR_ID());
                    map.put("APPLY_STATUS", "2");
                    map.put("DOCTOR_APPLY_ID", bean0.getDOCTOR_APPLY_ID());
                    doctorApply(map);
                    break;
                case 1003:
                    FriendMessageBean bean1 = (FriendMessageBean) msg.obj;
                    map.put("APPLY_DOCTOR_ID", bean1.getAPPLY_DOCTOR_ID());
                    map.put("APPLY_STATUS", "3");
                    map.put("DOCTOR_APPLY_ID", bean1.getDOCTOR_APPLY_ID());
                    doctorApply(map);
                    break;
                case 1004:
                    // 1004 carries the result text posted by setFriend's worker thread.
                    ToastUtils.toast(msg.obj.toString());
                    LogUtils.e(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

}
