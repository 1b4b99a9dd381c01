/*
 * Base subscriber for API calls that turns each result into either onSuccess or onFail. onNext
 * checks the response's error code: 500 is the only success value, and getMsg maps any other code
 * to a message for onFail. Any error delivered to onError reaches onFail with a fixed
 * network-failure message. onCompleted does nothing, so subclasses implement only the two abstract
 * methods.
 */
package com.xy.ytt.network;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 用户需要管理返回值情况的
 */
public abstract class ApiCallBack<M extends BaseBean> extends Subscriber<M> {

    public abstract void onSuccess(M model);


    public abstract void onFail(String msg);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("onerror:" + e.toString());
        onFail("网络请求失败");
    }

    /**
     * For example, an error of 1012 reaches onFail with the wrong-password text, while 500 passes
     * the whole model to onSuccess.
     */
    @Override
    public void onNext(M model) {
        if (model.getError() != 500) {
            onFail(getMsg(model.getError()));
        } else {
            onSuccess(model);
        }
    }

    /**
     * Codes 1000, 1001, 1017 and 1018 yield an empty message, so onFail receives "" for them. Any
     * code not listed falls to the default and gets the unknown-error text.
     */
    private String getMsg(int error) {
        switch (error) {
            case 0:
                return "网络连接错误";
            case 1000:
            case 1001:
                return "";
            case 1002:
                return "手机号已注册";
            case 401:
                return "未授权";
            case 403:
                return "该成员不在此群组";
            case 404:
                return "未授权";
            case 1003:
                return "请求失败";
            case 1004:
                return "请求超时";
            case 1005:
                return "请求频率过快";
            case 1006:
                return "当前用户未注册";
            case 1007:
                return "订单状态错误";
            case 1008:
                return "验证码超时";
            case 1009:
                return "验证码错误";
            case 1010:
                return "两次输入的密码不一致";
            case 1011:
                return "当前手机号不存在";
            case 1012:
                return "密码错误";
            case 1014:
                return "已发送申请";
            case 1017:
            case 1018:
                return "";
            case 1041:
                return "该病历有相关会诊，不可删除";
            case 1025:
                return "申请已批准";
            case 1026:
                return "申请待批准";
            case 1027:
                return "申请成功";
            case 1034:
                return "该病历已分享过";
            case 1021:
                return "数据不存在";
            case 1036:
                return "当前小组中有进行中的考核或会诊，无法解散";
            case 10100:
                // Besides returning its text, code 10100 posts a LAYOUT MessageEvent on the
                // default EventBus, so every failure with this code also reaches any subscribers
                // to that event.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.LAYOUT));
                return "登录状态失效";
            case 400:
                return "小组信息错误";
            case 1022:
                return "不是创始人，不能解散小组";
            case 1023:
                return "您已是小组成员";
            case 1024:
                return "存在子级项，不准删除父级";
            case 1028:
                return "用户微信已经绑定手机号";
            case 1029:
                return "好友已在申请中";
            default:
                break;
        }
        return "未知错误";
    }


}
