/*
 * Loads a group's detail and then pages through its shared cases filtered by level, pushing the
 * results to the view. id and level are set by the activity before any call. A refresh always asks
 * for page 1 and replaces the accumulated list, while a load-more asks for currentPage and
 * appends. Both paths end in setList and stopLoading, or in stopWithNoDate once the pages run out.
 */
package com.xy.ytt.mvp.groupcaselevel;

import android.app.Activity;

import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.caselist.CaseListBean;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupCaseLevelPresenter extends BasePresenter<GroupCaseLevelView> {

    public String id;
    public String level;
    /**
     * The next page a load-more will request; a successful refresh sets it to 2.
     */
    private int currentPage = 1;
    /**
     * Accumulates every loaded page; the view copies it into its own list on each setList.
     */
    private List<CaseDetailsBean> list = new ArrayList<>();
    private Activity context;

    public GroupCaseLevelPresenter(GroupCaseLevelView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    public void mdgDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("MDG_ID", id);
        subscribe(apiService.mdgDetail(params), new ApiCallBack<GroupBean>() {
            @Override
            public void onSuccess(GroupBean model) {
                // getPd_doctor_list never returns null, so the view always gets a list to copy.
                view.setUsers(model.getData().getPd_doctor_list());
                mdgCasesList("onRefresh");
            }

            @Override
            public void onFail(String msg) {
                // Only this exact message closes the screen; any other failure gets no toast and
                // no stopLoading call.
                if (msg.equals("数据不存在")) {
                    context.finish();
                }
            }
        });
    }

    public void mdgCasesList(String type) {
        // Example: after a refresh currentPage is 2, so a load-more requests page 2 and a success
        // raises it to 3.
        int page = currentPage;
        if (type.equals("onRefresh")) {
            page = 1;
        }
        Map<String, String> param = new HashMap<>();
        param.put("currentPage", "" + page);
        param.put("showCount", AppConfig.SIZE);
        param.put("SHAREMAN_ID", id);
        param.put("NAME", "");
        param.put("SOURCE", "2");
        param.put("DOCTOR_ID", "");
        param.put("HOSPITAL_ID", "");
        param.put("RISK_LEVEL", level);
        subscribe(apiService.casesShareSearch(param), new ApiCallBack<CaseListBean>() {
            @Override
            public void onSuccess(CaseListBean model) {
                int totalPage = model.getData().getTotalPage();
                List<CaseDetailsBean> result_list = model.getData().getResult_list();
                if (type.equals("onRefresh")) {
                    list.clear();
                    list.addAll(result_list);
                    // Page 1 was just loaded, so the next load-more asks for page 2.
                    currentPage = 2;
                    view.setList(list);
                    view.stopLoading();
                }

                if (type.equals("onLoadMore")) {
                    // The requested page is appended while it exists (currentPage <= totalPage); past the
                    // last page the footer shows that there is no more data.
                    if (currentPage <= totalPage) {
                        // Example: with totalPage 2 and currentPage 2, page 2 is appended and
                        // currentPage becomes 3; the next load-more requests page 3, 3 > 2, so
                        // nothing is appended.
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
                // Runs for refresh and load-more failures alike, so the skeleton and both
                // indicators stop.
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }
}
