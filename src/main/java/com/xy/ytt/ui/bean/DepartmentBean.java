/*
 * Holds string fields and two nested references of its own type, data for a single wrapped bean
 * and result_list for many, so one class serves both as an item and as a list container. Each
 * String getter returns an empty string for a null field, getResult_list returns a new empty
 * ArrayList for a null list, and getData returns its field unchanged, possibly null.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class DepartmentBean extends BaseBean {

    /**
     * May hold another DepartmentBean, whose own data and result_list can nest further in the same
     * way.
     */
    private DepartmentBean data;

    private List<DepartmentBean> result_list;

    private String HOSPITAL_ID;

    private String RISK_TYPE_ID;

    private String AFCONTENT;

    private String AFDETAIL;

    private String BECONTENT;

    private String BEDETAIL;

    private String TITLE;

    private String DEPARTMENT_NAME;

    /**
     * PARENTID is a plain string; this class does not link it to any DEPARTMENT_ID or build a tree
     * from it.
     */
    private String PARENTID;

    private String DEPARTMENT_ID;

    private String REMARK;

    /**
     * The AFCONTENT, AFDETAIL, BECONTENT and BEDETAIL getters follow one pattern: an unset field
     * reads as "" rather than null.
     */
    public String getAFCONTENT() {
        return AFCONTENT == null ? "" : AFCONTENT;
    }

    public void setAFCONTENT(String AFCONTENT) {
        this.AFCONTENT = AFCONTENT;
    }

    public String getAFDETAIL() {
        return AFDETAIL == null ? "" : AFDETAIL;
    }

    public void setAFDETAIL(String AFDETAIL) {
        this.AFDETAIL = AFDETAIL;
    }

    public String getBECONTENT() {
        return BECONTENT == null ? "" : BECONTENT;
    }

    public void setBECONTENT(String BECONTENT) {
        this.BECONTENT = BECONTENT;
    }

    public String getBEDETAIL() {
        return BEDETAIL == null ? "" : BEDETAIL;
    }

    public void setBEDETAIL(String BEDETAIL) {
        this.BEDETAIL = BEDETAIL;
    }

    public String getRISK_TYPE_ID() {
        return RISK_TYPE_ID == null ? "" : RISK_TYPE_ID;
    }

    public void setRISK_TYPE_ID(String RISK_TYPE_ID) {
        this.RISK_TYPE_ID = RISK_TYPE_ID;
    }

    public String getTITLE() {
        return TITLE == null ? "" : TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public DepartmentBean getData() {
        return data;
    }

    public void setData(DepartmentBean data) {
        this.data = data;
    }

    public List<DepartmentBean> getResult_list() {
        // The empty list made for a null field is not saved back, so items added to it are lost;
        // use setResult_list to keep them.
        return result_list == null ? new ArrayList<>() : result_list;
    }

    public void setResult_list(List<DepartmentBean> result_list) {
        this.result_list = result_list;
    }

    public String getHOSPITAL_ID() {
        return HOSPITAL_ID == null ? "" : HOSPITAL_ID;
    }

    public void setHOSPITAL_ID(String HOSPITAL_ID) {
        this.HOSPITAL_ID = HOSPITAL_ID;
    }

    public String getDEPARTMENT_NAME() {
        return DEPARTMENT_NAME == null ? "" : DEPARTMENT_NAME;
    }

    public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
        this.DEPARTMENT_NAME = DEPARTMENT_NAME;
    }

    public String getPARENTID() {
        return PARENTID == null ? "" : PARENTID;
    }

    public void setPARENTID(String PARENTID) {
        this.PARENTID = PARENTID;
    }

    public String getDEPARTMENT_ID() {
        return DEPARTMENT_ID == null ? "" : DEPARTMENT_ID;
    }

    public void setDEPARTMENT_ID(String DEPARTMENT_ID) {
        this.DEPARTMENT_ID = DEPARTMENT_ID;
    }

    public String getREMARK() {
        return REMARK == null ? "" : REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }
}
