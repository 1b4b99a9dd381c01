/*
 * Lets the presenter clear the input after a save and show the loaded records.
 */
package com.xy.ytt.mvp.meetingrecord;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface MeetingRecordView extends IBaseView {
    void setEmpty();
    void setList(List<MeetingRecordBean> eList);
}
