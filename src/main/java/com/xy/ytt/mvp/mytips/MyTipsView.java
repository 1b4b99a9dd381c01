/*
 * Declares the one view callback the presenter uses to deliver a fetched tag list.
 */
package com.xy.ytt.mvp.mytips;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface MyTipsView extends IBaseView {
    //设置标签
    void setTips(List<TipsBean> list);
}
