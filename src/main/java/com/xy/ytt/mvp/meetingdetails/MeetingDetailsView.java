/*
 * Callbacks through which the presenter pushes the loaded consultation, its shared case and its
 * record list into the screen.
 */
package com.xy.ytt.mvp.meetingdetails;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.meetingrecord.MeetingRecordBean;

import java.util.List;

public interface MeetingDetailsView extends IBaseView {

    void setData(MeetingBean bean);


    void setCase(CaseDetailsBean bean);

    void setList(List<MeetingRecordBean> list);

}
