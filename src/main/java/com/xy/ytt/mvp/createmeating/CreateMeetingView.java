/*
 * Adds the call the presenter uses to send image URLs and their file ids to the screen.
 */
package com.xy.ytt.mvp.createmeating;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface CreateMeetingView extends IBaseView {
    void setList(List<String> list, List<String> ids);
}
