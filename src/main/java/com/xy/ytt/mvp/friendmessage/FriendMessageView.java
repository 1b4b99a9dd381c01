/*
 * The presenter hands the loaded applications to the screen through setList.
 */
package com.xy.ytt.mvp.friendmessage;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface FriendMessageView extends IBaseView {

    void setList(List<FriendMessageBean> resultList);
}
