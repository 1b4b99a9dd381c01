/*
 * Callbacks the presenter drives: setList receives the whole accumulated list, and stopWithNoDate
 * marks the last page.
 */
package com.xy.ytt.mvp.meetinglist;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;

import java.util.List;

public interface MeetingListView extends IBaseView {

    void setList(List<MeetingBean> list);

    void stopWithNoDate();

}
