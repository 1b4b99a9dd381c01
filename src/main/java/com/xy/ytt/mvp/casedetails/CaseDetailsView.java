/*
 * Callbacks the presenter uses to give loaded case details, course records and tags to the screen.
 */
package com.xy.ytt.mvp.casedetails;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.mytips.TipsBean;

import java.util.List;

public interface CaseDetailsView extends IBaseView {
    void setDetails(CaseDetailsBean bean);

    void setList(List<CaseRecordBean> bean);

    void setTips(List<TipsBean> bean);
}
