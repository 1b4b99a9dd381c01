/*
 * Lets the test-details presenter hand the loaded questions to the screen.
 */
package com.xy.ytt.mvp.mytestdetails;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.createtest.TestBean;

import java.util.List;

public interface MyTestDetailsView extends IBaseView {

    void setList(List<TestBean> list);

}
