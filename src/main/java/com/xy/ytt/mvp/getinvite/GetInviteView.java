/*
 * Callbacks through which the presenter delivers the consultation details and then the case they
 * reference.
 */
package com.xy.ytt.mvp.getinvite;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;

public interface GetInviteView extends IBaseView {

    //会诊详情
    void setDetails(MeetingBean bean);
    //病历详情
    void setCase(CaseDetailsBean bean);
}
