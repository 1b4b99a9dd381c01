/*
 * Callback the presenter uses to deliver loaded warning settings to the screen.
 */
package com.xy.ytt.mvp.warningsetting;

import com.xy.ytt.base.IBaseView;

/**
 * @任务描述: 预警设置
 */
public interface WarningSettingView extends IBaseView {

    void setData(WarningSettingBean warningSettingBean);


}
