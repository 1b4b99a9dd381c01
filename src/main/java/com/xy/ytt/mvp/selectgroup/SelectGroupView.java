/*
 * Callback the presenter uses to hand the loaded groups to the picker screen.
 */
package com.xy.ytt.mvp.selectgroup;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.groupdetails.GroupBean;

import java.util.List;

public interface SelectGroupView extends IBaseView {
    void setList(List<GroupBean> result);
}
