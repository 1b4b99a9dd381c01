/*
 * Receives the uploaded image URLs and their file ids, with matching indexes, for the feedback
 * grid.
 */
package com.xy.ytt.mvp.feedback;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface FeedBackView extends IBaseView {
    void setList(List<String> list,List<String> ids);
}
