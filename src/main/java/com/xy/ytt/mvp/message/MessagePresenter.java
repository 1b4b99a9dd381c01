package com.xy.ytt.mvp.message;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Unread counts: message/noReadCount for every type replaces the rows of MessageTable, then
 * MESSAGENOTIFY tells the open screens to redraw their red dots and reload.
 */
public class MessagePresenter extends BasePresenter<MessageView> {

    public MessagePresenter(MessageView view) {
        attachView(view);
    }

    public void noReadCount() {
        subscribe(apiService.noReadCount(userId, ""), new ApiCallBack<MyMessageBean>() {
            @Override
            public void onSuccess(MyMessageBean bean) {
                MessageTable.getInstance().deleteAllPost();
                if (bean.getData() != null) {
                    MessageTable.getInstance().insertAll(bean.getData().getMessage_List());
                }
                view.setPoint();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MESSAGENOTIFY));
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("noReadCount=" + msg);
            }
        });
    }

    /**
     * Marks one message read, as MessageListPresenter.messageRead sends it, then counts again.
     */
    public void messageRead(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("DOCTOR_ID", userId);
        map.put("MESSAGE_ID", id);
        subscribe(apiService.messageRead(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                noReadCount();
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("messageRead=" + msg);
            }
        });
    }
}
