/*
 * The main screen's result callbacks: showPop receives a download URL, and showPower is called
 * when the app is current.
 */
package com.xy.ytt.mvp.main;

import com.xy.ytt.base.IBaseView;

public interface MainView extends IBaseView {

    void showPop(String url);

    void showPower();
}
