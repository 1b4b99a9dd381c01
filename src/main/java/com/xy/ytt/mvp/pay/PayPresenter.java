/*
 * Creates a product order on the server, then requests an Alipay payment for that order and hands
 * the returned callback string to the view. The order id is kept in a public field between the two
 * requests. ammount must be set by the caller before the chain runs. On either failure the message
 * is toasted and loading stops.
 */
package com.xy.ytt.mvp.pay;

import android.app.Activity;

import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.mvp.gooddetails.OrderBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.Map;

public class PayPresenter extends BasePresenter<PayView> {

    private Activity activity;
    /**
     * ammount is read by aliPay() and is never set in this class; orderId is filled in by a
     * successful productOrderSave().
     */
    public String ammount, orderId;

    public PayPresenter(Activity activity, PayView view) {
        this.attachView(view);
        this.activity = activity;
    }

    //保存订单后发起支付宝下单
    public void productOrderSave(Map<String, Object> params) {
        // The caller's map is changed in place: the inherited userId goes in as DOCTOR_ID and
        // HOSPITAL_ID is sent empty.
        params.put("DOCTOR_ID", userId);
        params.put("HOSPITAL_ID", "");
        LogUtils.e(params.toString());
        subscribe(apiService.productOrderSave(params), new ApiCallBack<OrderBean>() {
            @Override
            public void onSuccess(OrderBean bean) {
                orderId = bean.getData().getPRODUCT_ORDER_ID();
                aliPay();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e("productOrderSave=" + msg);
                view.stopLoading();
            }
        });
    }

    //支付宝下单
    public void aliPay() {
        subscribe(apiService.aliPay(ammount, orderId), new ApiCallBack<OrderBean>() {
            @Override
            public void onSuccess(OrderBean bean) {
                // Only this success path hands the callback to the view; neither failure branch
                // reaches aliSuccess.
                view.aliSuccess(bean.getData().getCALLBACK());
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("aliPay=" + msg);
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }


}
