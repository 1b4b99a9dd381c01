/*
 * View contract for the recycle screen; it receives the loaded case list.
 */
package com.xy.ytt.mvp.caserecycle;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface CaseRecycleView extends IBaseView {
    public void setList(List<CaseRecycleBean> list);
}
