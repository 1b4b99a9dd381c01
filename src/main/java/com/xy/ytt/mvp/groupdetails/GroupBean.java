/*
 * Holds group fields named as the server's keys, and it also serves as its own response wrapper:
 * the data field is another GroupBean, so callers read model.getData() and then the group fields.
 * Most getters turn a null field into an empty string, so callers can call equals without a null
 * check but cannot tell a missing value from an empty one. IS_CERTIFY defaults to "0" instead, the
 * doctor list defaults to a new empty list, and data has no default at all.
 */
package com.xy.ytt.mvp.groupdetails;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.ui.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class GroupBean extends BaseBean {


    private String MDG_ID;
    private String AREA;
    /**
     * Filled on the outer instance only; the inner instance carries the group values.
     */
    private GroupBean data;
    private String MDG_HX_ID;
    private String NAME;
    private String LOGO;
    private String HOSPITAL_ID;
    private String DOCTOR_ID;

    private String CREATE_DATE;
    private String REMARK;
    private String INMDG;
    private String MDG_TYPE;
    /**
     * Counts arrive as strings, so callers must parse them before doing arithmetic.
     */
    private String MEMBER_COUNT;
    private String IS_CERTIFY;
    private String isOwner;
    private String isjoined;
    private String isChoose;
    private String BRIEF;              //  	简介
    private String count_doctor;
    private List<UserBean> pd_doctor_list;

    public String getIsChoose() {
        return isChoose == null ? "" : isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }

    public String getMDG_TYPE() {
        return MDG_TYPE==null?"":MDG_TYPE;
    }

    public void setMDG_TYPE(String MDG_TYPE) {
        this.MDG_TYPE = MDG_TYPE;
    }

    public String getIsOwner() {
        return isOwner == null ? "" : isOwner;
    }

    public void setIsOwner(String isOwner) {
        this.isOwner = isOwner;
    }

    public String getIsjoined() {
        return isjoined == null ? "" : isjoined;
    }

    public void setIsjoined(String isjoined) {
        this.isjoined = isjoined;
    }

    public String getINMDG() {
        return INMDG == null ? "" : INMDG;
    }

    public void setINMDG(String INMDG) {
        this.INMDG = INMDG;
    }

    public String getLOGO() {
        return LOGO == null ? "" : LOGO;
    }

    public void setLOGO(String LOGO) {
        this.LOGO = LOGO;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE == null ? "" : CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getREMARK() {
        return REMARK == null ? "" : REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getHOSPITAL_ID() {
        return HOSPITAL_ID == null ? "" : HOSPITAL_ID;
    }

    public void setHOSPITAL_ID(String HOSPITAL_ID) {
        this.HOSPITAL_ID = HOSPITAL_ID;
    }

    public String getMEMBER_COUNT() {
        return MEMBER_COUNT == null ? "" : MEMBER_COUNT;
    }

    public void setMEMBER_COUNT(String MEMBER_COUNT) {
        this.MEMBER_COUNT = MEMBER_COUNT;
    }

    public String getIS_CERTIFY() {
        // Unlike the other string getters, a missing value reads as "0" rather than an empty
        // string.
        return IS_CERTIFY == null ? "0" : IS_CERTIFY;
    }

    public void setIS_CERTIFY(String IS_CERTIFY) {
        this.IS_CERTIFY = IS_CERTIFY;
    }


    /**
     * The only getter with no null fallback, so getData() returns null when the response has no
     * data.
     */
    public GroupBean getData() {
        return data;
    }

    public void setData(GroupBean data) {
        this.data = data;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID == null ? "" : DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getAREA() {
        return AREA == null ? "" : AREA;
    }

    public void setAREA(String AREA) {
        this.AREA = AREA;
    }

    public List<UserBean> getPd_doctor_list() {
        // The empty list returned for a null field is not stored, so anything added to it is lost;
        // the activity copies the entries into its own list anyway.
        return pd_doctor_list == null ? new ArrayList<>() : pd_doctor_list;
    }

    /**
     * Stores the caller's list object directly, so later changes to that list show through
     * getPd_doctor_list.
     */
    public void setPd_doctor_list(List<UserBean> pd_doctor_list) {
        this.pd_doctor_list = pd_doctor_list;
    }

    public String getBRIEF() {
        return BRIEF == null ? "" : BRIEF;
    }

    public void setBRIEF(String BRIEF) {
        this.BRIEF = BRIEF;
    }

    public String getCount_doctor() {
        return count_doctor == null ? "" : count_doctor;
    }

    public void setCount_doctor(String count_doctor) {
        this.count_doctor = count_doctor;
    }

    public String getMDG_HX_ID() {
        return MDG_HX_ID == null ? "" : MDG_HX_ID;
    }

    public void setMDG_HX_ID(String MDG_HX_ID) {
        this.MDG_HX_ID = MDG_HX_ID;
    }

    public String getMDG_ID() {
        return MDG_ID == null ? "" : MDG_ID;
    }

    public void setMDG_ID(String MDG_ID) {
        this.MDG_ID = MDG_ID;
    }

    public String getNAME() {
        return NAME == null ? "" : NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
