/*
 * One class models both the server response and each friend application. A response's data is
 * itself a bean whose result_list holds the applications, and each of those uses the name, avatar,
 * status and id fields. Every getter except getData returns an empty string or empty list in place
 * of null.
 */
package com.xy.ytt.mvp.friendmessage;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class FriendMessageBean extends BaseBean {

    private FriendMessageBean data;
    private List<FriendMessageBean> result_list;
    private String NAME;
    private String HEAD;
    private String APPLY_STATUS;
    private String APPLY_DOCTOR_ID;
    private String DOCTOR_APPLY_ID;

    public FriendMessageBean getData() {
        return data;
    }

    public void setData(FriendMessageBean data) {
        this.data = data;
    }

    /**
     * When unset, each call returns a new empty list, so adding to it stores nothing.
     */
    public List<FriendMessageBean> getResult_list() {
        return result_list == null ? new ArrayList<>() : result_list;
    }

    public String getDOCTOR_APPLY_ID() {
        return DOCTOR_APPLY_ID == null ? "" : DOCTOR_APPLY_ID;
    }

    public void setDOCTOR_APPLY_ID(String DOCTOR_APPLY_ID) {
        this.DOCTOR_APPLY_ID = DOCTOR_APPLY_ID;
    }

    public void setResult_list(List<FriendMessageBean> result_list) {
        this.result_list = result_list;
    }

    public String getAPPLY_DOCTOR_ID() {
        return APPLY_DOCTOR_ID == null ? "" : APPLY_DOCTOR_ID;
    }

    public void setAPPLY_DOCTOR_ID(String APPLY_DOCTOR_ID) {
        this.APPLY_DOCTOR_ID = APPLY_DOCTOR_ID;
    }

    /**
     * The adapter compares this with "1", "2" and "3". A null value reads as "" and falls to the
     * adapter's default case.
     */
    public String getAPPLY_STATUS() {
        return APPLY_STATUS == null ? "" : APPLY_STATUS;
    }

    public void setAPPLY_STATUS(String APPLY_STATUS) {
        this.APPLY_STATUS = APPLY_STATUS;
    }

    public String getHEAD() {
        return HEAD == null ? "" : HEAD;
    }

    public void setHEAD(String HEAD) {
        this.HEAD = HEAD;
    }

    public String getNAME() {
        return NAME == null ? "" : NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
