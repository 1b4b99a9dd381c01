/*
 * Callbacks the presenter uses to hand the ungraded and graded lists to the screen.
 */
package com.xy.ytt.mvp.checkanswerlist;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface CheckAnswerListView extends IBaseView {
    public void setNoList(List<CheckAnswerListBean>list);
    public void setOverList(List<CheckAnswerListBean>list);
}
