/*
 * Callbacks through which the presenter hands product results to the detail screen.
 */
package com.xy.ytt.mvp.gooddetails;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.choosegoods.GoodsBean;

import java.util.List;

public interface GoodDetailsView extends IBaseView {
    void setGood(GoodsBean good);

    void setType(GoodsBean good);

    void setDetails(List<GoodsBean> list);
}
