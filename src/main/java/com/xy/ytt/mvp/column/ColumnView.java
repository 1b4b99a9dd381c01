/*
 * Callback the presenter uses to deliver the column list to the screen.
 */
package com.xy.ytt.mvp.column;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface ColumnView extends IBaseView {
    void setList(List<ColumnBean> listBean);
}
