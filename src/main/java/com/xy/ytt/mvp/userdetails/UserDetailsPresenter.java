/*
 * Loads a doctor's profile and sends a contact application to the server, handing results to the
 * view attached in the constructor. Failures are shown as a toast and logged.
 */
package com.xy.ytt.mvp.userdetails;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.Map;

public class UserDetailsPresenter extends BasePresenter<UserDetailsView> {
    private Activity context;

    public UserDetailsPresenter(UserDetailsView view, Activity context) {
        // attachView makes the inherited view field point at the screen that setUser is called on.
        attachView(view);
        this.context = context;
    }

    public void getDoctor(String id) {
        subscribe(apiService.getDoctor(id), new ApiCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                // The response wrapper is unwrapped with getData before it reaches the screen.
                view.setUser(data.getData());
            }

            @Override
            public void onFail(String resultInfo) {
                ToastUtils.toast(resultInfo);
                LogUtils.e(resultInfo);
            }
        });
    }

    public void doctorApply(Map<String,String> map){
        // Adds userId into the caller's own map, next to the fields the caller set.
        map.put("APPLY_DOCTOR_ID",userId);
        subscribe(apiService.doctorApply(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                ToastUtils.toast("申请成功");
            }

            @Override
            public void onFail(String resultInfo) {
                ToastUtils.toast(resultInfo);
                LogUtils.e(resultInfo);
            }
        });
    }
}
