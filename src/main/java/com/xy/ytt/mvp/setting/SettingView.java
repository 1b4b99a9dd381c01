/*
 * View contract the settings presenter uses to show the bound weixin id.
 */
package com.xy.ytt.mvp.setting;

import com.xy.ytt.base.IBaseView;

public interface SettingView extends IBaseView {

    void setWX(String weixin);
}
