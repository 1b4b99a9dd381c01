/*
 * Builds the consultation search query, requests one page and keeps a running list across pages. A
 * refresh replaces the list and moves currentPage to 2. A load-more appends while the page is
 * within totalPage, otherwise it signals that no more data remains. Results and spinner stops go
 * back through the view.
 */
package com.xy.ytt.mvp.meetinglist;

import android.app.Activity;

import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingListPresenter extends BasePresenter<MeetingListView> {

    /**
     * Next page a load-more will ask for; after each refresh it is 2.
     */
    private int currentPage = 1;
    /**
     * Accumulated meetings across pages, handed whole to view.setList each time.
     */
    private List<MeetingBean> list = new ArrayList<>();
    /**
     * Public, and set by the activity before the first search; sent as MDG_ID and compared with
     * userId.
     */
    public String id;
    public String createUser;
    private  Activity activity;

    public MeetingListPresenter(MeetingListView view, Activity activity) {
        attachView(view);
        this.activity=activity;
    }

    public void consultationSearch(final String type, String status) {

        Map<String, String> map = new HashMap<>();
        map.put("MDG_ID", id);
        map.put("showCount", AppConfig.SIZE);
        // The group creator sees every meeting, others only their own
        if(userId.equals(createUser)){
            map.put("DOCTOR_ID","");
        }else {
            map.put("DOCTOR_ID", userId);
        }

        // Example: after a refresh currentPage is 2. A load-more requests page 2; with totalPage
        // 3, 2 <= 3 appends it and makes currentPage 3. The next request gets page 3 and
        // currentPage becomes 4. Page 4 is then requested, and 4 > 3 gives stopWithNoDate.
        int page = currentPage;
        if (type.equals("onRefresh")) {
            page = 1;
        }
        map.put("currentPage", page + "");
        // Empty for the all tab, otherwise "0" to "3".
        map.put("STATUS", status );

        subscribe(apiService.consultationSearch(map), new ApiCallBack<MeetingListBean>() {
            @Override
            public void onSuccess(MeetingListBean bean) {
                int totalPage = bean.getData().getTotalPage();
                List<MeetingBean> list1 = bean.getData().getRe_consultation_list();
                if (type.equals("onRefresh")) {
                    list.clear();
                    list.addAll(list1);
                    // Page 1 was just loaded, so the next load-more must ask for page 2.
                    currentPage = 2;
                    view.setList(list);
                    view.stopLoading();
                }
                if (type.equals("onLoadMore")) {
                    // The requested page is appended while it exists (currentPage <= totalPage); past the
                    // last page the footer shows that there is no more data.
                    if (currentPage <= totalPage) {
                        currentPage++;
                        list.addAll(list1);
                        view.setList(list);
                        view.stopLoading();

                    } else {
                        view.stopWithNoDate();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the list and currentPage stay unchanged; only the toast and spinner
                // stop happen.
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }
}
