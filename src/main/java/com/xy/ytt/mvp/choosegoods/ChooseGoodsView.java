/*
 * Receives the product list the presenter loads; the list may be empty but is never null.
 */
package com.xy.ytt.mvp.choosegoods;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface ChooseGoodsView extends IBaseView {

    void setList(List<GoodsBean> result_list);

}
