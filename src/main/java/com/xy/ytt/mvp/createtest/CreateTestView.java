/*
 * Lets the presenter hand the fetched question list to the screen.
 */
package com.xy.ytt.mvp.createtest;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface CreateTestView extends IBaseView {
    public void setList(List<TestBean> list);
}
