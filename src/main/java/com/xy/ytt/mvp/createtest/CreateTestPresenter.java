/*
 * Issues the network calls behind the question screen: listing an assessment's questions, deleting
 * one, and publishing the assessment, each keyed by the cid the activity assigns. Results go back
 * through the attached view or finish the activity; failures are logged and toasted.
 */
package com.xy.ytt.mvp.createtest;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CreateTestPresenter extends BasePresenter<CreateTestView> {
    public String cid;
    private Activity context;

    public CreateTestPresenter(CreateTestView iBaseView, Activity context) {
        attachView(iBaseView);
        this.context = context;
    }

    public void checkTitleSearch() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        // Page 1 with a page size of 9999 fetches all questions in one request.
        map.put("showCount", "9999");
        map.put("CHECK_ID", cid);
        subscribe(apiService.checkTitleSearch(map), new ApiCallBack<TestListBean>() {
            @Override
            public void onSuccess(TestListBean bean) {
                view.setList(bean.getData().getResult_list());
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e(msg);
                ToastUtils.toast(msg);
            }
        });
    }

    public void checkFinish() {
        subscribe(apiService.checkFinish(cid), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.toast("提交成功");
                // Closing the screen on success hands the caller the result code 1001 that the
                // activity preset.
                context.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    public void checkTitleDel(String id) {
        subscribe(apiService.checkTitleDel(id), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.toast("删除成功");
                // Re-querying after a delete refreshes the rows and the count on the publish
                // button.
                checkTitleSearch();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }
}
