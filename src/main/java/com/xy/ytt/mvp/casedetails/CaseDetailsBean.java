/*
 * Holds one case record taken from a server response and passes it to the details screen. A
 * response arrives as this type with the case itself nested in data, so callers go through getData
 * first. Nearly every getter turns a null field into an empty string, or into an empty list for
 * IMAGES, so display code can use the values without null checks. Setters store the given value
 * unchanged.
 */
package com.xy.ytt.mvp.casedetails;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.ui.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

/*
 *病例详情 
 */
public class CaseDetailsBean extends BaseBean {
    /**
     * Nested object of this same type: the outer object is the response and the case fields are
     * read from data; getData returns it with no default, so it can be null.
     */
    private CaseDetailsBean data;
    private String CASES_ID;
    private String NAME;
    private String SEX;
    private String AGE;
    private String SOURCE;
    private String RISK_LEVEL;
    private String HOSPITALIZATION_NO;
    private String FIRST_DIAGNOSE_TIME;
    private String CASES_CONTEND;
    private String FILES;
    /**
     * The only list field; its getter supplies an empty list when the field is unset.
     */
    private List<FileBean> IMAGES;
    private String INITIAL_DIAGNOSIS;
    /**
     * Unlike the other string fields, its getter does not replace null.
     */
    private String ZDCS;
    private String TOTALITY;
    private String ATTENTION;
    private String DOCTOR_ID;
    private String SHAREMAN_ID;
    private String CREATE_DOCTOR_ID;
    private String CREATE_DOCTOR_HEAD;
    private String CREATE_DOCTOR_NAME;

    private String CONSULTING_NO;
    private String PHONE;
    private String ID_CARD;
    private String MARRIAGE_STATUS;
    private String BIRTHDAY;

    public CaseDetailsBean getData() {
        return data;
    }

    public void setData(CaseDetailsBean data) {
        this.data = data;
    }

    /**
     * Returns an empty string in place of null; the same rule holds for every other string getter
     * except getZDCS.
     */
    public String getCASES_ID() {
        return CASES_ID == null ? "" : CASES_ID;
    }

    /**
     * Setters store null as given; the empty-string default is applied only when the value is
     * read.
     */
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

    public String getFILES() {
        return FILES == null ? "" : FILES;
    }

    public void setFILES(String FILES) {
        this.FILES = FILES;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID == null ? "" : DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getCONSULTING_NO() {
        return CONSULTING_NO == null ? "" : CONSULTING_NO;
    }

    public void setCONSULTING_NO(String CONSULTING_NO) {
        this.CONSULTING_NO = CONSULTING_NO;
    }

    public String getPHONE() {
        return PHONE == null ? "" : PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getID_CARD() {
        return ID_CARD == null ? "" : ID_CARD;
    }

    public void setID_CARD(String ID_CARD) {
        this.ID_CARD = ID_CARD;
    }

    public String getMARRIAGE_STATUS() {
        return MARRIAGE_STATUS == null ? "" : MARRIAGE_STATUS;
    }

    public void setMARRIAGE_STATUS(String MARRIAGE_STATUS) {
        this.MARRIAGE_STATUS = MARRIAGE_STATUS;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY == null ? "" : BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public String getSHAREMAN_ID() {
        return SHAREMAN_ID == null ? "" : SHAREMAN_ID;
    }

    public void setSHAREMAN_ID(String SHAREMAN_ID) {
        this.SHAREMAN_ID = SHAREMAN_ID;
    }

    /**
     * A null list yields a new empty ArrayList on each call, and that list is not stored back, so
     * items added to it are lost; once a list is set, that same list is returned.
     */
    public List<FileBean> getIMAGES() {
        return IMAGES == null ? new ArrayList<>() : IMAGES;
    }

    public void setIMAGES(List<FileBean> IMAGES) {
        this.IMAGES = IMAGES;
    }

    public String getATTENTION() {
        return ATTENTION == null ? "" : ATTENTION;
    }

    public void setATTENTION(String ATTENTION) {
        this.ATTENTION = ATTENTION;
    }

    public String getTOTALITY() {
        return TOTALITY == null ? "" : TOTALITY;
    }

    public void setTOTALITY(String TOTALITY) {
        this.TOTALITY = TOTALITY;
    }

    /**
     * Returns the raw field, so unlike its neighbours this getter can return null.
     */
    public String getZDCS() {
        return ZDCS;
    }

    public void setZDCS(String ZDCS) {
        this.ZDCS = ZDCS;
    }

    public String getINITIAL_DIAGNOSIS() {
        return INITIAL_DIAGNOSIS == null ? "" : INITIAL_DIAGNOSIS;
    }

    public void setINITIAL_DIAGNOSIS(String INITIAL_DIAGNOSIS) {
        this.INITIAL_DIAGNOSIS = INITIAL_DIAGNOSIS;
    }

    public String getCREATE_DOCTOR_NAME() {
        return CREATE_DOCTOR_NAME == null ? "" : CREATE_DOCTOR_NAME;
    }

    public void setCREATE_DOCTOR_NAME(String CREATE_DOCTOR_NAME) {
        this.CREATE_DOCTOR_NAME = CREATE_DOCTOR_NAME;
    }

    public String getCREATE_DOCTOR_HEAD() {
        return CREATE_DOCTOR_HEAD == null ? "" : CREATE_DOCTOR_HEAD;
    }

    public void setCREATE_DOCTOR_HEAD(String CREATE_DOCTOR_HEAD) {
        this.CREATE_DOCTOR_HEAD = CREATE_DOCTOR_HEAD;
    }

    public String getCREATE_DOCTOR_ID() {
        return CREATE_DOCTOR_ID == null ? "" : CREATE_DOCTOR_ID;
    }

    public void setCREATE_DOCTOR_ID(String CREATE_DOCTOR_ID) {
        this.CREATE_DOCTOR_ID = CREATE_DOCTOR_ID;
    }
}
