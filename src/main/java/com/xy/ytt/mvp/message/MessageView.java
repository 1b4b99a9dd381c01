package com.xy.ytt.mvp.message;

import com.xy.ytt.base.IBaseView;

/**
 * Implemented by MessageFragment: setPoint redraws the unread markers from MessageTable.
 */
public interface MessageView extends IBaseView {
    void setPoint();
}
