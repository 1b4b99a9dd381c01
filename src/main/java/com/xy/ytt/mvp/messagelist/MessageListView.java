/*
 * Callbacks the presenter uses to deliver rows, the end of paging and read state to the screen.
 */
package com.xy.ytt.mvp.messagelist;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.message.MessageBean;

import java.util.List;

public interface MessageListView extends IBaseView {

    void stopWithNoDate();

    void setList(List<MessageBean> data);

    void setRead(int pos);

}
