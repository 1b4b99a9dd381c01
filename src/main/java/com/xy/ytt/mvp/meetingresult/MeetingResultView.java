/*
 * Lets the presenter push image URLs and their aligned file ids.
 */
package com.xy.ytt.mvp.meetingresult;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface MeetingResultView extends IBaseView {
    void setList(List<String> list, List<String> ids);
}
