/*
 * Holds one case-record entry: diagnose time, record numbers, detail text, type code and attached
 * files, plus a nested data bean and a COURSE list of records of the same type. Every String
 * getter turns null into an empty string, and both list getters turn null into a new empty list,
 * so a reader such as CaseRecordAdapter needs no null checks. getData is the only getter that can
 * return null.
 */
package com.xy.ytt.mvp.casedetails;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.ui.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

public class CaseRecordBean extends BaseBean {
    private String DIAGNOSE_TIME;
    private String HOSPITALIZATION_NO;
    private String CONSULTING_NO;
    private String COURSE_ID;
    /**
     * 详述
     */
    private String DETAIL;
    private String CASES_ID;

    private String YEAR_COURSE;
    /**
     * 类型
     */
    private String TYPE;
    /**
     * 图片
     */
    private List<FileBean> IMAGES;
    /**
     * 数据
     */
    private CaseRecordBean data;
    /**
     * Child records of the same type; getCOURSE returns an empty list rather than null.
     */
    private List<CaseRecordBean> COURSE;

    public String getCASES_ID() {
        return CASES_ID == null ? "" : CASES_ID;
    }

    public void setCASES_ID(String CASES_ID) {
        this.CASES_ID = CASES_ID;
    }

    public List<FileBean> getIMAGES() {
        // The fallback list is created on each call and never stored, so items added to it are
        // lost; use setIMAGES to attach files.
        return IMAGES == null ? new ArrayList<>() : IMAGES;
    }

    public void setIMAGES(List<FileBean> IMAGES) {
        this.IMAGES = IMAGES;
    }


    /**
     * Unlike every other getter, this one has no fallback and passes null through.
     */
    public CaseRecordBean getData() {
        return data;
    }

    public void setData(CaseRecordBean data) {
        this.data = data;
    }

    public List<CaseRecordBean> getCOURSE() {
        // Same fallback as getIMAGES: a fresh empty list that the bean does not keep.
        return COURSE == null ? new ArrayList<>() : COURSE;
    }

    public void setCOURSE(List<CaseRecordBean> COURSE) {
        this.COURSE = COURSE;
    }

    public String getHOSPITALIZATION_NO() {
        return HOSPITALIZATION_NO == null ? "" : HOSPITALIZATION_NO;
    }

    public void setHOSPITALIZATION_NO(String HOSPITALIZATION_NO) {
        this.HOSPITALIZATION_NO = HOSPITALIZATION_NO;
    }

    public String getCONSULTING_NO() {
        return CONSULTING_NO == null ? "" : CONSULTING_NO;
    }

    public void setCONSULTING_NO(String CONSULTING_NO) {
        this.CONSULTING_NO = CONSULTING_NO;
    }

    public String getCOURSE_ID() {
        return COURSE_ID == null ? "" : COURSE_ID;
    }

    public void setCOURSE_ID(String COURSE_ID) {
        this.COURSE_ID = COURSE_ID;
    }

    public String getDETAIL() {
        return DETAIL == null ? "" : DETAIL;
    }

    public void setDETAIL(String DETAIL) {
        this.DETAIL = DETAIL;
    }

    public String getYEAR_COURSE() {
        return YEAR_COURSE == null ? "" : YEAR_COURSE;
    }

    public void setYEAR_COURSE(String YEAR_COURSE) {
        this.YEAR_COURSE = YEAR_COURSE;
    }

    public String getDIAGNOSE_TIME() {
        return DIAGNOSE_TIME == null ? "" : DIAGNOSE_TIME;
    }

    public void setDIAGNOSE_TIME(String DIAGNOSE_TIME) {
        this.DIAGNOSE_TIME = DIAGNOSE_TIME;
    }

    /**
     * Returns "" for null because CaseRecordAdapter switches directly on this string, and a switch
     * on null would throw.
     */
    public String getTYPE() {
        return TYPE == null ? "" : TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
