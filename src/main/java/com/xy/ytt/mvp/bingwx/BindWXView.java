/*
 * View contract for the WeChat binding screen, adding nothing to IBaseView.
 */
package com.xy.ytt.mvp.bingwx;

import com.xy.ytt.base.IBaseView;

public interface BindWXView extends IBaseView {

}
