/*
 * Loads the doctor's cases page by page, plus the doctor's tag list, and pushes the results to a
 * CaseListView. casesSearch with "onRefresh" requests page 1, replaces the accumulated list and
 * sets currentPage to 2. "onLoadMore" requests currentPage and appends the page while it is within
 * totalPage. On failure, both requests show a toast and stop the loading indicator.
 */
package com.xy.ytt.mvp.caselist;

import android.app.Activity;

import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.mytips.TipsBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseListPresenter extends BasePresenter<CaseListView> {
    private Activity context;
    /**
     * The next page that a load-more request will fetch. It only advances on a successful
     * response.
     */
    private int currentPage = 1;
    /**
     * Accumulates every page loaded since the last refresh. The same instance is handed to
     * view.setList each time.
     */
    private List<CaseDetailsBean> list = new ArrayList<>();

    public CaseListPresenter(CaseListView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    /**
     * type is expected to be "onRefresh" or "onLoadMore". Any other value still sends the request,
     * but its success changes nothing. For example, after a refresh currentPage is 2; with
     * totalPage 3, two load-mores append pages 2 and 3. A third requests page 4, finds 4 > 3,
     * discards the result and calls stopWithNoDate.
     */
    public void casesSearch(final String type, String paramName, String paramFlags) {
        int page = currentPage;
        if (type.equals("onRefresh")) {
            page = 1;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("currentPage", page + "");
        map.put("showCount", AppConfig.SIZE);
        map.put("DOCTOR_ID", userId);
        map.put("NAME", paramName);
        map.put("FLAGS_ID", paramFlags);
        map.put("RISK_LEVEL", "");
        subscribe(apiService.casesSearch(map), new ApiCallBack<CaseListBean>() {
            @Override
            public void onSuccess(CaseListBean model) {
                int totalPage = model.getData().getTotalPage();
                List<CaseDetailsBean> t_list = model.getData().getResult_list();
                if (type.equals("onRefresh")) {
                    list.clear();
                    list.addAll(t_list);
                    currentPage = 2;
                    view.setList(list);
                    view.stopLoading();
                }
                if (type.equals("onLoadMore")) {
                    // The requested page is appended while it exists (currentPage <= totalPage); past the
                    // last page the footer shows that there is no more data.
                    if (currentPage <= totalPage) {
                        currentPage++;
                        list.addAll(t_list);
                        view.setList(list);
                        view.stopLoading();
                    } else {
                        view.stopWithNoDate();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // currentPage is left unchanged, so retrying a failed load-more requests the same
                // page again.
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }

    public void flagsFindByDoctorId() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("DOCTOR_ID", userId);
        // All of the doctor's tags are on the first page, however far the case list has been paged.
        map.put("currentPage", "1");
        map.put("showCount", AppConfig.SIZE);
        subscribe(apiService.flagsFindByDoctorId(map), new ApiCallBack<TipsBean>() {
            @Override
            public void onSuccess(TipsBean model) {
                view.setTips(model.getData().getResult_list());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }
}
