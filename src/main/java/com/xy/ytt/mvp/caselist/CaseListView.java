/*
 * Callbacks the case list presenter drives: the accumulated case rows, the doctor's tags, and the
 * end-of-data signal for paging.
 */
package com.xy.ytt.mvp.caselist;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.mytips.TipsBean;

import java.util.List;

public interface CaseListView extends IBaseView {
    public void setList(List<CaseDetailsBean> list);

    public void setTips(List<TipsBean> list);

    public void stopWithNoDate();
}
