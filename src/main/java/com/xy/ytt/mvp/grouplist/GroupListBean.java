/*
 * Gson-style response holder for one page of groups, read through getData().
 */
package com.xy.ytt.mvp.grouplist;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.mvp.groupdetails.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of groups: {data:{mdg_List:[GroupBean], totalPage}}.
 */
public class GroupListBean extends BaseBean {

    /**
     * The nested object is the same class; the page fields are filled on it, not on the outer
     * object.
     */
    private GroupListBean data;

    private int totalPage;

    private List<GroupBean> mdg_List;

    public GroupListBean getData() {
        return data;
    }

    public void setData(GroupListBean data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Never returns null; when the field is missing, the caller gets a new empty list that is not
     * stored in the bean.
     */
    public List<GroupBean> getMdg_List() {
        return mdg_List == null ? new ArrayList<>() : mdg_List;
    }

    public void setMdg_List(List<GroupBean> mdg_List) {
        this.mdg_List = mdg_List;
    }
}
