/*
 * Fetches pages of cases shared to a group, filtered by a name, and keeps the accumulated results
 * for the view. mdgCasesList sends page 1 for "onRefresh" or the stored currentPage for
 * "onLoadMore". On success it replaces or extends its list and hands the list to the view.
 * Failures show a toast and stop the loading indicators. The public id must be set by the view
 * before the first call.
 */
package com.xy.ytt.mvp.groupcase;

import android.app.Activity;

import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.caselist.CaseListBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupCasePresenter extends BasePresenter<GroupCaseView> {
    private Activity context;
    public String id;
    public GroupCasePresenter(GroupCaseView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    /**
     * After a refresh this is 2. Example with totalPage 3: load-more requests page 2, appends and
     * becomes 3; it then requests page 3, appends and becomes 4; the request for page 4 finds 4 >
     * 3 and only marks that there is no more data.
     */
    private int currentPage = 1;
    private List<CaseDetailsBean> list = new ArrayList<>();
    public void mdgCasesList(String type, String name) {
        int page = currentPage;
        if (type.equals("onRefresh")) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", page + "");
        map.put("showCount", AppConfig.SIZE);
        map.put("SHAREMAN_ID", id);
        map.put("NAME", name);
        map.put("SOURCE", "2");
        map.put("DOCTOR_ID", "");
        map.put("HOSPITAL_ID", "");
        // A type other than the two known strings still sends a request, but its result is neither
        // stored nor shown.
        subscribe(apiService.casesShareSearch(map), new ApiCallBack<CaseListBean>() {
            @Override
            public void onSuccess(CaseListBean model) {
                int totalPage = model.getData().getTotalPage();
                List<CaseDetailsBean> result_list = model.getData().getResult_list();
                if (type.equals("onRefresh")) {
                    list.clear();
                    list.addAll(result_list);
                    currentPage = 2;
                    view.setList(list);
                    view.stopLoading();
                }
                if (type.equals("onLoadMore")) {
                    // The requested page is appended while it exists (currentPage <= totalPage); past the
                    // last page the footer shows that there is no more data.
                    if (currentPage <= totalPage) {
                        currentPage++;
                        list.addAll(result_list);
                        view.setList(list);
                        view.stopLoading();
                    } else {
                        view.stopWithNoDate();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }
}
