/*
 * Callbacks the group case presenter uses to deliver a case list and to signal that paging is
 * exhausted.
 */
package com.xy.ytt.mvp.groupcase;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;

import java.util.List;

public interface GroupCaseView extends IBaseView {
    void setList(List<CaseDetailsBean> list);
    void stopWithNoDate();
}
