/*
 * Adds to the base view one callback that delivers the fetched question list to the marking
 * screen.
 */
package com.xy.ytt.mvp.testmarking;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.createtest.TestBean;

import java.util.List;

public interface TestMarkingView extends IBaseView {
    void setList(List<TestBean> data);
}
