/*
 * Runs the two network calls of the join-group screen. mdgDetail fetches a group by id and hands
 * the result to the attached view. mdgApply submits an application with the current user's id and
 * finishes the hosting activity on success. Failures in either call show and log the server
 * message.
 */
package com.xy.ytt.mvp.groupadd;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class GroupAddPresenter extends BasePresenter<GroupAddView> {
    /**
     * Activity that is finished after a successful application.
     */
    private Activity context;

    public GroupAddPresenter(GroupAddView view, Activity context) {
        super();
        attachView(view);
        this.context = context;
    }

    /**
     * 详情
     */
    public void mdgDetail(String id) {
        Map<String, String> map = new HashMap<>();
        // The group id is sent under the key MDG_ID.
        map.put("MDG_ID", id);
        // On failure the server message is shown and logged, and setDetails is not called.
        subscribe(apiService.mdgDetail(map), new ApiCallBack<GroupBean>() {
            @Override
            public void onSuccess(GroupBean response) {
                view.setDetails(response.getData());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    /**
     * 申请
     */
    public void mdgApply(String id) {
        // userId comes from BasePresenter. On success a toast is shown and the activity is
        // finished; on failure the screen stays open.
        subscribe(apiService.mdgApply(id, userId), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                ToastUtils.toast("申请成功,等待审核");
                context.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

}
