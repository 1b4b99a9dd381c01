/*
 * Callbacks the group-details presenter uses to deliver loaded details and the leave/dissolve
 * outcome.
 */
package com.xy.ytt.mvp.groupdetails;

import com.xy.ytt.base.IBaseView;

public interface GroupDetailsView extends IBaseView {
    void setDetails(GroupBean data);
    void setResult(String s);
}
