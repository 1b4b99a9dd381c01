/*
 * Callback the join-group presenter uses to hand loaded group details to the screen.
 */
package com.xy.ytt.mvp.groupadd;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.groupdetails.GroupBean;

public interface GroupAddView extends IBaseView {
    void setDetails(GroupBean bean);
}
