/*
 * Builds case search requests for the current doctor and keeps the pages loaded so far. A refresh
 * asks for page one and replaces the list; a load-more asks for currentPage and appends to it.
 * Each success hands the whole accumulated list to the view, then ends the loading state.
 */
package com.xy.ytt.mvp.mycase;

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

public class MyCasePresenter extends BasePresenter<MyCaseView> {

    private List<CaseDetailsBean> list = new ArrayList<>();
    /**
     * Next page for load-more to request. It is set to 2 after each refresh and incremented after
     * each appended page.
     */
    private int currentPage = 1;
    private Activity activity;

    public MyCasePresenter(Activity activity, MyCaseView view) {
        attachView(view);
        this.activity = activity;
    }

    /**
     * type must be exactly "onRefresh" or "onLoadMore"; any other value still sends a request for
     * currentPage, but its result is ignored. content is sent as NAME, and the activity always
     * passes an empty string.
     */
    public void casesSearch(final String type, String content, String level) {
        int page = currentPage;
        // A refresh forces page 1 without changing currentPage until the response succeeds.
        if (type.equals("onRefresh"))
            page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", page + "");
        map.put("showCount", AppConfig.SIZE);
        // userId comes from the base presenter and restricts the search to that doctor.
        map.put("DOCTOR_ID", userId);
        map.put("NAME", content);
        map.put("FLAGS_ID", "");
        map.put("RISK_LEVEL", level);
        subscribe(apiService.casesSearch(map), new ApiCallBack<CaseListBean>() {
            @Override
            public void onSuccess(CaseListBean bean) {
                int total = bean.getData().getTotalPage();
                List<CaseDetailsBean> result = bean.getData().getResult_list();
                if (type.equals("onRefresh")) {
                    list.clear();
                    list.addAll(result);
                    // Page one is now loaded, so the next load-more asks for page two.
                    currentPage = 2;
                    view.setList(list);
                    view.stopLoading();
                }
                if (type.equals("onLoadMore")) {
                    // The requested page is appended while it exists (currentPage <= totalPage); past the
                    // last page the footer shows that there is no more data.
                    if (currentPage <= total) {
                        // Example: with totalPage 3, a refresh leaves currentPage at 2. Load-more
                        // then fetches and appends pages 2 and 3, leaving currentPage at 4. The
                        // next request is for page 4, and since 4 > 3 nothing is appended.
                        currentPage++;
                        list.addAll(result);
                        view.setList(list);
                        view.stopLoading();
                    } else {
                        view.stopWithNoDate();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtils.toast(message);
                // A failure ends the skeleton and both spinners, whichever request type it was.
                view.stopLoading();
            }
        });
    }

}
