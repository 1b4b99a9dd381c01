/*
 * Callback through which the presenter passes each loaded application list to the screen.
 */
package com.xy.ytt.mvp.groupapply;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface GroupApplyView extends IBaseView {
    void setList(List<GroupApplyBean> list);
}
