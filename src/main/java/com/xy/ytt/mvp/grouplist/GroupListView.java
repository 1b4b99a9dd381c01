package com.xy.ytt.mvp.grouplist;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.mvp.groupdetails.GroupBean;

import java.util.List;

/**
 * Implemented by GroupListFragment: setList shows the doctor's groups.
 */
public interface GroupListView extends IBaseView {
    void setList(List<GroupBean> list);
}
