/*
 * Sends the SMS-code and registration requests for the WeChat binding screen. getCode stores the
 * code data from a successful response. register refuses to run without that data, adds its
 * session id and send time to the caller's map, and keeps the button blocked while the request
 * runs. On success it sets result 1001 and closes the activity.
 */
package com.xy.ytt.mvp.bingwx;

import android.app.Activity;
import android.widget.TextView;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.login.CodeBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.ToastUtils;

import java.util.Map;

public class BindWxPresenter extends BasePresenter<BindWXView> {

    private Activity context;


    public BindWxPresenter(BindWXView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    /**
     * getData() of the last successful code response; null until one arrives, and replaced only by
     * a later success, so register reuses it until then.
     */
    private CodeBean bean;

    public void getCode(String phone) {
        subscribe(apiService.getCode(phone, "0"), new ApiCallBack<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                BindWxPresenter.this.bean = bean.getData();
            }

            @Override
            public void onFail(String message) {
                ToastUtils.toast(message);

            }
        });
    }


    public void register(Map<String, String> map, TextView textView) {
        // Without code data nothing is sent and the button stays clickable.
        if (bean == null) {
            ToastUtils.toast("请重新获取验证码");
            view.stopLoading();
            return;
        }
        // Re-enabled in both callbacks below, so each outcome releases the button.
        textView.setClickable(false);
        map.put("VCODE_SID", bean.getVCODE_SID());
        map.put("VOCDE_SENDTIME", bean.getVOCDE_SENDTIME());
        subscribe(apiService.register(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                textView.setClickable(true);
                ToastUtils.toast("绑定成功");
                // Result 1001 reaches the launching activity's onActivityResult once finish
                // completes.
                context.setResult(1001);
                context.finish();
            }

            @Override
            public void onFail(String msg) {
                textView.setClickable(true);
                ToastUtils.toast(msg);
            }
        });
    }
}
