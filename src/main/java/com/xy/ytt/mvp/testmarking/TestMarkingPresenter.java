/*
 * Handles the two network calls of the marking screen, loading the questions for a check id and
 * sending the manual marks. Each result goes back to the attached view or activity. A successful
 * submit closes the activity with result code 1001.
 */
package com.xy.ytt.mvp.testmarking;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.createtest.TestListBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class TestMarkingPresenter extends BasePresenter<TestMarkingView> {
    public String cid;
    private Activity context;

    public TestMarkingPresenter(TestMarkingView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    public void checkTitleSearch() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        // Asks for page 1 with a size of 9999, so all questions up to that count come back in one
        // request.
        map.put("showCount", "9999");
        map.put("CHECK_ID", cid);
        subscribe(apiService.checkTitleSearch(map), new ApiCallBack<TestListBean>() {

            @Override
            public void onSuccess(TestListBean data) {
                // Hands the result list to the view, which replaces its own list with it.
                view.setList(data.getData().getResult_list());
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e(msg);
                ToastUtils.toast(msg);
            }
        });
    }

    public void checkRecordChecker(Map<String, String> map) {
        // Adds the marker's user id from the base presenter to the caller's map; the map is
        // changed in place.
        map.put("MANUAL_MARKER", userId);
        subscribe(apiService.checkRecordChecker(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                view.stopLoading();
                ToastUtils.toast("提交成功");
                // Result 1001 with finish returns control to the screen that started marking.
                context.setResult(1001);
                context.finish();
            }

            @Override
            public void onFail(String msg) {
                // On failure the loading dialog is dismissed and the screen stays open, so the
                // user can submit again.
                view.stopLoading();
                LogUtils.e(msg);
                ToastUtils.toast(msg);
            }
        });
    }
}
