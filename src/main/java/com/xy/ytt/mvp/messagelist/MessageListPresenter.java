/*
 * Fetches the system-message list page by page, marks messages read and deletes them, and reports
 * every result through MessageListView. It keeps its own accumulated list and the next page
 * number. A refresh restarts at page 1, and load-more appends the page at currentPage. Every
 * successful fetch that is shown hands the whole accumulated list to setList.
 */
package com.xy.ytt.mvp.messagelist;

import android.app.Activity;

import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.mvp.message.MessageBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageListPresenter extends BasePresenter<MessageListView> {
    private Activity activity;
    /**
     * This is the next page load-more will request. A refresh sets it to 2, and each appended page
     * increments it.
     */
    private int currentPage = 1;
    /**
     * The list accumulates across load-more calls and is cleared only by a refresh.
     */
    private List<MessageBean> list = new ArrayList<>();


    public MessageListPresenter(Activity activity, MessageListView view) {
        this.activity = activity;
        attachView(view);
    }

    public void messageSearch(String type) {
        int page = currentPage;
        if (type.equals("onRefresh")) {
            page = 1;
        }

        Map<String, String> map = new HashMap<>();
        map.put("DOCTOR_ID", userId);
        map.put("TYPE", "");
        map.put("currentPage", page + "");
        map.put("showCount", AppConfig.SIZE);
        subscribe(apiService.messageSearch(map), new ApiCallBack<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
                int totalPage = data.getData().getTotalPage();
                List<MessageBean> message_list = data.getData().getMessage_List();
                if (type.equals("onRefresh")) {
                    list.clear();
                    list.addAll(message_list);
                    currentPage = 2;
                    view.setList(list);
                    view.stopLoading();
                }
                // With totalPage 3, a refresh loads page 1 and sets the counter to 2. Load-more
                // then appends page 2 (counter 3) and page 3 (counter 4). The next load-more asks
                // for page 4, and since 4 > 3 it stops with no more data.
                if (type.equals("onLoadMore")) {
                    // The requested page is appended while it exists (currentPage <= totalPage); past the
                    // last page the footer shows that there is no more data.
                    if (currentPage <= totalPage) {
                        currentPage++;
                        list.addAll(message_list);
                        view.setList(list);
                        view.stopLoading();
                    } else view.stopWithNoDate();
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("messageSearch=" + msg);
                ToastUtils.toast(msg);
                // Failures end the spinners but leave the list and currentPage as they were, so a
                // retry asks for the same page.
                view.stopLoading();
            }
        });
    }

    public void messageRead(String id, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("DOCTOR_ID", userId);
        map.put("MESSAGE_ID", id);
        subscribe(apiService.messageRead(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // An empty id is the mark-all request, so the list is reloaded from page 1 and the
                // -1 position is never passed to setRead.
                if (Utils.isEmpty(id)) messageSearch("onRefresh");
                else view.setRead(pos);
                // The event is posted after either branch succeeds and goes to any EventBus
                // subscriber for GETMESSAGE.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("messageRead=" + msg);
            }

        });
    }

    public void messageDelete(String id) {
        subscribe(apiService.messageDelete(id), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                ToastUtils.toast("删除成功");
                // A refresh replaces the whole list, so positions sent by later handler messages
                // match the reloaded rows.
                messageSearch("onRefresh");

            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("messageRead=" + msg);
            }

        });
    }

}
