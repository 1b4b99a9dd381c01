/*
 * Loads and saves the warning settings and passes the results to the view. getUserAlertStatus
 * fetches the status for userId and hands the nested data object to setData. alertSetSave adds
 * DOCTOR_ID to the given map and sends it; on success it reloads the status, so the view shows the
 * stored values.
 */
package com.xy.ytt.mvp.warningsetting;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.Map;

public class WarningSettingPresenter extends BasePresenter<WarningSettingView> {

    private Activity activity;

    public WarningSettingPresenter(Activity activity, WarningSettingView view) {
        attachView(view);
        this.activity = activity;

    }

    public void getUserAlertStatus() {
        subscribe(apiService.getUserAlertStatus(userId), new ApiCallBack<WarningSettingBean>() {
            @Override
            public void onSuccess(WarningSettingBean bean) {
                view.setData(bean.getData());
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public void alertSetSave(Map<String,String> map) {
        // Writes into the caller's map, so that map also carries DOCTOR_ID after this call.
        map.put("DOCTOR_ID", userId);
        subscribe(apiService.alertSetSave(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                getUserAlertStatus();
            }

            @Override
            public void onFail(String msg) {
                // A failed save logs and shows the message without reloading, so the view keeps
                // its last loaded icons.
                LogUtils.e(msg);
                ToastUtils.toast(msg);
            }
        });
    }


}
