/*
 * Serves as both the list response and a single list entry. The outer object carries data, and
 * each element carries its application id, status and doctor details. getData and the string
 * getters turn null into an empty value, so callers can compare or iterate without null checks;
 * getDOCTOR_DETAIL may return null.
 */
package com.xy.ytt.mvp.groupapply;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.ui.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyBean extends BaseBean {

    private List<GroupApplyBean> data;

    private String MDG_APPLY_ID;
    private String APPLY_STATUS;
    private UserBean DOCTOR_DETAIL;

    public List<GroupApplyBean> getData() {
        // Returns a new empty list when data is absent, so items added to it are not kept.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<GroupApplyBean> data) {
        this.data = data;
    }

    public String getAPPLY_STATUS() {
        return APPLY_STATUS == null ? "" : APPLY_STATUS;
    }

    public void setAPPLY_STATUS(String APPLY_STATUS) {
        this.APPLY_STATUS = APPLY_STATUS;
    }

    public String getMDG_APPLY_ID() {
        return MDG_APPLY_ID == null ? "" : MDG_APPLY_ID;
    }

    public void setMDG_APPLY_ID(String MDG_APPLY_ID) {
        this.MDG_APPLY_ID = MDG_APPLY_ID;
    }

    public UserBean getDOCTOR_DETAIL() {
        return DOCTOR_DETAIL;
    }

    public void setDOCTOR_DETAIL(UserBean DOCTOR_DETAIL) {
        this.DOCTOR_DETAIL = DOCTOR_DETAIL;
    }
}
