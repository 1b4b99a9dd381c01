/*
 * Holds paired name and ID strings and a list of its own type in data, so one instance can act as
 * a container whose items use the same fields. Each String getter returns "" for null, and getData
 * returns a new empty ArrayList when data is null.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class HospitalDepartmentJobBean extends BaseBean {

    /**
     * Each NAME field has a matching ID field; this class sets and reads them independently and
     * never checks that they agree.
     */
    private String HOSPITAL_NAME;
    private String HOSPITAL_ID;

    private String PROFESSIONAL_NAME;
    private String PROFESSIONAL_ID;
    private String DEPARTMENT_NAME;
    private String DEPARTMENT_ID;

    private String POST_NAME;
    private String POST_ID;

    /**
     * Here data is a list rather than a single bean, so callers iterate it instead of unwrapping
     * one level.
     */
    private List<HospitalDepartmentJobBean> data;

    public List<HospitalDepartmentJobBean> getData() {
        // The empty list made for null is not stored, so adding to it does not change data.
        return data == null ? new ArrayList<>() : data;
    }

    public String getPOST_NAME() {
        return POST_NAME == null ? "" : POST_NAME;
    }

    public void setPOST_NAME(String POST_NAME) {
        this.POST_NAME = POST_NAME;
    }

    public String getPOST_ID() {
        return POST_ID == null ? "" : POST_ID;
    }

    public void setPOST_ID(String POST_ID) {
        this.POST_ID = POST_ID;
    }

    public String getPROFESSIONAL_NAME() {
        return PROFESSIONAL_NAME == null ? "" : PROFESSIONAL_NAME;
    }

    public void setPROFESSIONAL_NAME(String PROFESSIONAL_NAME) {
        this.PROFESSIONAL_NAME = PROFESSIONAL_NAME;
    }

    public String getPROFESSIONAL_ID() {
        return PROFESSIONAL_ID == null ? "" : PROFESSIONAL_ID;
    }

    public void setPROFESSIONAL_ID(String PROFESSIONAL_ID) {
        this.PROFESSIONAL_ID = PROFESSIONAL_ID;
    }

    public String getDEPARTMENT_NAME() {
        return DEPARTMENT_NAME == null ? "" : DEPARTMENT_NAME;
    }

    public void setDEPARTMENT_NAME(String DEPARTMENT_NAME) {
        this.DEPARTMENT_NAME = DEPARTMENT_NAME;
    }

    public String getDEPARTMENT_ID() {
        return DEPARTMENT_ID == null ? "" : DEPARTMENT_ID;
    }

    public void setDEPARTMENT_ID(String DEPARTMENT_ID) {
        this.DEPARTMENT_ID = DEPARTMENT_ID;
    }

    public void setData(List<HospitalDepartmentJobBean> data) {
        this.data = data;
    }

    public String getHOSPITAL_NAME() {
        return HOSPITAL_NAME == null ? "" : HOSPITAL_NAME;
    }

    public void setHOSPITAL_NAME(String HOSPITAL_NAME) {
        this.HOSPITAL_NAME = HOSPITAL_NAME;
    }

    public String getHOSPITAL_ID() {
        return HOSPITAL_ID == null ? "" : HOSPITAL_ID;
    }

    public void setHOSPITAL_ID(String HOSPITAL_ID) {
        this.HOSPITAL_ID = HOSPITAL_ID;
    }
}
