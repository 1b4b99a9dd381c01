/*
 * Handles sign-in for one activity. It can request a verification code, then log in by password,
 * by that code, or through weixinLogin, all via apiService. On success it stores the access token
 * and user id in MyApplication, then replaces the activity with MainActivity. loginWithCode
 * depends on getCode having filled bean first. Every failure stops the view's loading state and
 * shows the server's message as a toast.
 */
package com.xy.ytt.mvp.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.bingwx.BindWXActivity;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {
    private Activity activity;
    /**
     * Data from the last successful getCode response. It stays null until then, and loginWithCode
     * reads its session fields.
     */
    private CodeBean bean;

    public LoginPresenter(LoginView view, Activity activity) {
        attachView(view);
        this.activity = activity;
    }

    public void getCode(String tel) {
        // A successful response only stores the code data and leaves the loading state unchanged.
        subscribe(apiService.getCode(tel, "1"), new ApiCallBack<CodeBean>() {
            @Override
            public void onSuccess(CodeBean codeBean) {
                bean = codeBean.getData();
            }

            @Override
            public void onFail(String errMsg) {
                view.stopLoading();
                ToastUtils.toast(errMsg);
            }
        });
    }

    public void loginWithPassword(Map<String, String> map) {
        subscribe(apiService.loginWithPassword(map), new ApiCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // The token is saved before loginSuccess, which starts MainActivity and finishes this
                // activity.
                MyApplication.getInstance().setStringValue("accessToken", loginBean.getData().getACCESS_TOKEN());
                loginSuccess(loginBean.getData().getDOCTOR_ID());
            }

            @Override
            public void onFail(String errMsg) {
                view.stopLoading();
                ToastUtils.toast(errMsg);
            }
        });
    }

    public void loginWithCode(Map<String, String> map) {
        // If no code response has arrived yet, the login request is not sent and loading is
        // stopped here.
        if (null == bean) {
            ToastUtils.toast("请重新获取验证码");
            view.stopLoading();
            return;
        }
            // The session id and send time from the getCode response are added to the caller's
            // map, so the server can match the code being checked.
            map.put("VCODE_SID", bean.getVCODE_SID());
            map.put("VOCDE_SENDTIME", bean.getVOCDE_SENDTIME());
        subscribe(apiService.loginWithCode(map), new ApiCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                MyApplication.getInstance().setStringValue("accessToken", loginBean.getData().getACCESS_TOKEN());
                loginSuccess(loginBean.getData().getDOCTOR_ID());
            }

            @Override
            public void onFail(String errMsg) {
                view.stopLoading();
                ToastUtils.toast(errMsg);
            }
        });
    }

    public void weixinLogin(String code, String deviceToken) {
        subscribe(apiService.weixinLogin(code, deviceToken), new ApiCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // An empty doctor id opens BindWXActivity with the weixin id, using request code
                // 1001. No token is stored, and the activity stays open, so loading must be
                // stopped here.
                if (Utils.isEmpty(loginBean.getData().getDOCTOR_ID())) {
                    Intent intent = new Intent(activity, BindWXActivity.class);
                    intent.putExtra("id", loginBean.getData().getWEIXIN_ID());
                    activity.startActivityForResult(intent, 1001);
                    view.stopLoading();
                } else {
                    MyApplication.getInstance().setStringValue("accessToken", loginBean.getData().getACCESS_TOKEN());
                    loginSuccess(loginBean.getData().getDOCTOR_ID());
                }
            }

            @Override
            public void onFail(String errMsg) {
                view.stopLoading();
                ToastUtils.toast(errMsg);
            }
        });
    }

    /**
     * Does the same as loginSuccess but reads the user id from msg.obj, which must be non-null
     * because toString is called on it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyApplication.getInstance().setBooleanValue("is_login", true);
            MyApplication.getInstance().setStringValue("userId", msg.obj.toString());
            view.stopLoading();
            ToastUtils.toast("登录成功");
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    };
    /**
     * Marks the user as logged in and records the doctor id as userId. It then opens MainActivity
     * and finishes this activity, so it must be the last step of a success path.
     */
    private void loginSuccess(String doctorId) {
        MyApplication.getInstance().setBooleanValue("is_login", true);
        MyApplication.getInstance().setStringValue("userId", doctorId);
        view.stopLoading();
        ToastUtils.toast("登录成功");
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
