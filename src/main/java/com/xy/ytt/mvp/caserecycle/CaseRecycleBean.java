/*
 * Carries one case entry's fields as strings; the same class also holds a data list of entries.
 * Every getter turns a missing value into an empty string, or data into a new empty list. Callers
 * such as the adapter can therefore call equals or switch on the values without null checks.
 */
package com.xy.ytt.mvp.caserecycle;

import com.xy.ytt.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaseRecycleBean extends BaseBean implements Serializable {

    private String CASES_ID;
    /**
     * ZDCS is shown unchanged in a row's count view.
     */
    private String ZDCS;
    private String NAME;
    private String SEX;
    private String AGE;
    /**
     * SOURCE and RISK_LEVEL hold digit strings the adapter switches on; values outside 1 to 4 and
     * 0 to 3 respectively hide the matching icon.
     */
    private String SOURCE;
    private String RISK_LEVEL;
    private String HOSPITALIZATION_NO;
    private String FIRST_DIAGNOSE_TIME;
    private String CASES_CONTEND;

    /**
     * When data is null, getData returns a new empty list each call, so anything added to it is
     * not stored back.
     */
    private List<CaseRecycleBean> data;

    public List<CaseRecycleBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<CaseRecycleBean> data) {
        this.data = data;
    }

    public String getZDCS() {
        return ZDCS == null ? "" : ZDCS;
    }

    public void setZDCS(String ZDCS) {
        this.ZDCS = ZDCS;
    }

    public String getCASES_ID() {
        return CASES_ID == null ? "" : CASES_ID;
    }

    public void setCASES_ID(String CASES_ID) {
        this.CASES_ID = CASES_ID;
    }

    public String getNAME() {
        return NAME == null ? "" : NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getSEX() {
        return SEX == null ? "" : SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getAGE() {
        return AGE == null ? "" : AGE;
    }

    public void setAGE(String AGE) {
        this.AGE = AGE;
    }

    public String getSOURCE() {
        return SOURCE == null ? "" : SOURCE;
    }

    public void setSOURCE(String SOURCE) {
        this.SOURCE = SOURCE;
    }

    public String getRISK_LEVEL() {
        return RISK_LEVEL == null ? "" : RISK_LEVEL;
    }

    public void setRISK_LEVEL(String RISK_LEVEL) {
        this.RISK_LEVEL = RISK_LEVEL;
    }

    public String getHOSPITALIZATION_NO() {
        return HOSPITALIZATION_NO == null ? "" : HOSPITALIZATION_NO;
    }

    public void setHOSPITALIZATION_NO(String HOSPITALIZATION_NO) {
        this.HOSPITALIZATION_NO = HOSPITALIZATION_NO;
    }

    public String getFIRST_DIAGNOSE_TIME() {
        return FIRST_DIAGNOSE_TIME == null ? "" : FIRST_DIAGNOSE_TIME;
    }

    public void setFIRST_DIAGNOSE_TIME(String FIRST_DIAGNOSE_TIME) {
        this.FIRST_DIAGNOSE_TIME = FIRST_DIAGNOSE_TIME;
    }

    public String getCASES_CONTEND() {
        return CASES_CONTEND == null ? "" : CASES_CONTEND;
    }

    public void setCASES_CONTEND(String CASES_CONTEND) {
        this.CASES_CONTEND = CASES_CONTEND;
    }
}
