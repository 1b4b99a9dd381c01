/*
 * Callbacks the case-list presenter uses to show results and to signal the last page.
 */
package com.xy.ytt.mvp.mycase;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;

import java.util.List;

public interface MyCaseView extends IBaseView {

    void setList(List<CaseDetailsBean> list);

    void stopWithNoDate();

}
