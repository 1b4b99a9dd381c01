/*
 * Requests a verification code for a phone number and keeps the code data the server returns.
 * Registration attaches that data's session id and send time to the activity's map and submits it.
 * Registration is refused locally until a code response has arrived.
 */
package com.xy.ytt.mvp.register;

import android.app.Activity;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.login.CodeBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.ToastUtils;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private Activity context;
    /**
     * Null until getCode succeeds; a later success replaces it, so registration uses the most
     * recent code response.
     */
    private CodeBean bean;

    public RegisterPresenter(RegisterView view, Activity context) {
        this.attachView(view);
        this.context = context;
    }

    //获取验证码
    public void getCode(String phone) {
        subscribe(apiService.getCode(phone, "0"), new ApiCallBack<CodeBean>() {
            @Override
            public void onSuccess(CodeBean result) {
                bean = result.getData();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public void register(Map<String,String> params) {
        // If no code was requested or the request failed, it asks the user to request one again
        // and stops loading without a network call.
        if (bean == null) {
            ToastUtils.toast("请重新获取验证码");
            view.stopLoading();
            return;
        }
        params.put("VCODE_SID",bean.getVCODE_SID());
        params.put("VOCDE_SENDTIME",bean.getVOCDE_SENDTIME());
        subscribe(apiService.register(params), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.toast("注册成功");
                // Closes the registration screen after a successful registration.
                context.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }
}
