/*
 * Callbacks the presenter uses on its screen: replacing the case list, supplying the group's
 * doctors and marking the last page.
 */
package com.xy.ytt.mvp.groupcaselevel;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.ui.bean.UserBean;

import java.util.List;

public interface GroupCaseLevelView extends IBaseView {
    void stopWithNoDate();

    void setList(List<CaseDetailsBean> list);

    void setUsers(List<UserBean> users);
}
