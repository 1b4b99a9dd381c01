/*
 * View contract through which the presenter hands the loaded question list to the screen.
 */
package com.xy.ytt.mvp.testdetails;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.createtest.TestBean;

import java.util.List;

public interface TestDetailsView extends IBaseView {

    void setList(List<TestBean> bean);
}
