package com.xy.ytt.mvp.orderlist;

import com.xy.ytt.base.IBaseView;

import java.util.List;

/**
 * Implemented by OrderListActivity. setList hands over the whole list shown so far.
 */
public interface OrderListView extends IBaseView {

    /**
     * Closes load-more with no further pages.
     */
    void stopWithNoDate();

    void setList(List<OrderListBean> list);
}
