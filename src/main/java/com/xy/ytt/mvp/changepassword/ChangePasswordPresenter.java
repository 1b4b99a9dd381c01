/*
 * Requests verification codes and submits the password reset for the activity. The CodeBean data
 * from a successful getCode is kept in bean and used to complete the forgetPWD request, so
 * forgetPWD refuses to send until a getCode call has succeeded.
 */
package com.xy.ytt.mvp.changepassword;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.login.CodeBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.ToastUtils;

import java.util.Map;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswprdView> {

    private CodeBean bean;
    private Activity context;

    public ChangePasswordPresenter(ChangePasswprdView v, Activity context) {
        attachView(v);
        this.context = context;
    }

    public void getCode(String phone) {

        subscribe(apiService.getCode(phone, "2"), new ApiCallBack<CodeBean>() {
            @Override
            public void onSuccess(CodeBean codeBean) {
                // Stores the code's session data, and a later successful call replaces it.
                bean = codeBean.getData();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public void forgetPWD(Map<String, String> map) {
        // Without stored code data the request can't carry the session id and send time, so the
        // user is told to fetch a code again.
        if (bean == null) {
            ToastUtils.toast("请重新获取验证码");
            view.stopLoading();
            return;
        }
        map.put("VCODE_SID", bean.getVCODE_SID());
        map.put("VOCDE_SENDTIME", bean.getVOCDE_SENDTIME());
        // The device token is the JPush registration ID for this context.
        map.put("DEVICE_TOKEN", JPushInterface.getRegistrationID(context));

        subscribe(apiService.forgetPWD(map), new ApiCallBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                ToastUtils.toast("修改成功");
                // On success, finishing the activity ends the flow. On failure the screen stays
                // open so the user can try again.
                context.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }

}
