/*
 * Receives the payment callback string after the Alipay order request succeeds.
 */
package com.xy.ytt.mvp.pay;

import com.xy.ytt.base.IBaseView;

public interface PayView extends IBaseView{
    void aliSuccess(String callback);
}
