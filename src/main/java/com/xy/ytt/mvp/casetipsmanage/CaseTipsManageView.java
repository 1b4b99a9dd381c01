/*
 * View contract for the tag picker; it receives the doctor's full tag list.
 */
package com.xy.ytt.mvp.casetipsmanage;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.mytips.TipsBean;

import java.util.List;

public interface CaseTipsManageView extends IBaseView {
    public void setTips(List<TipsBean> list);
}
