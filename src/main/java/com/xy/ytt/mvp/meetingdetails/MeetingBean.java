/*
 * Holds one consultation record as string and list fields with getters and setters, plus a nested
 * data field of the same type so one instance can wrap another. Every getter except getData
 * replaces null: strings come back as "" and lists as a fresh empty ArrayList, so callers can call
 * equals, isEmpty or size on the result without a null check. Setters store whatever they are
 * given, including null.
 */
package com.xy.ytt.mvp.meetingdetails;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.ui.bean.FileBean;
import com.xy.ytt.ui.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class MeetingBean extends BaseBean {


    /**
     * Nested record of the same type; getData returns it exactly as stored, so unlike every other
     * getter here it can yield null.
     */
    private MeetingBean data;

    public List<FileBean> getCONSULTATION_RESULT_IMAGES() {
        // A null field yields a new empty list on each call that is not stored back, so items
        // added to that returned list are lost and the field stays null; call the setter to keep
        // them.
        return CONSULTATION_RESULT_IMAGES == null ? new ArrayList<>() : CONSULTATION_RESULT_IMAGES;
    }

    public void setCONSULTATION_RESULT_IMAGES(List<FileBean> CONSULTATION_RESULT_IMAGES) {
        this.CONSULTATION_RESULT_IMAGES = CONSULTATION_RESULT_IMAGES;
    }

    public String getRESULT_CONTENT() {
        return this.RESULT_CONTENT == null ? "" : RESULT_CONTENT;
    }

    public void setRESULT_CONTENT(String RESULT_CONTENT) {
        this.RESULT_CONTENT = RESULT_CONTENT;
    }


    public String getCASES_ID() {
        return CASES_ID == null ? "" : CASES_ID;
    }

    public void setCASES_ID(String CASES_ID) {
        this.CASES_ID = CASES_ID;
    }

    public String getTITLE() {
        return TITLE == null ? "" : TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getBEGIN_TIME() {
        return BEGIN_TIME == null ? "" : BEGIN_TIME;
    }

    public void setBEGIN_TIME(String BEGIN_TIME) {
        this.BEGIN_TIME = BEGIN_TIME;
    }

    /**
     * An unset status comes back as "", which matches none of the "0" to "3" cases the details
     * screen switches on, so no status-specific views are shown for it.
     */
    public String getSTATUS() {
        return STATUS == null ? "" : STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID == null ? "" : DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getCONSULTATION_ID() {
        return CONSULTATION_ID == null ? "" : CONSULTATION_ID;
    }

    public void setCONSULTATION_ID(String CONSULTATION_ID) {
        this.CONSULTATION_ID = CONSULTATION_ID;
    }

    private String CASES_ID;
    private String TITLE;
    private String BEGIN_TIME;
    private String STATUS;
    private String DOCTOR_ID;
    private String CONSULTATION_ID;
    private List<FileBean> CONSULTATION_RESULT_IMAGES;
    private String RESULT_CONTENT;

    public String getHUANXIN_VIDEO_ID() {
        return HUANXIN_VIDEO_ID == null ? "" : HUANXIN_VIDEO_ID;
    }

    public void setHUANXIN_VIDEO_ID(String HUANXIN_VIDEO_ID) {
        this.HUANXIN_VIDEO_ID = HUANXIN_VIDEO_ID;
    }

    private String HUANXIN_VIDEO_ID;

    public String getDETAILS() {
        return DETAILS == null ? "" : DETAILS;
    }

    public void setDETAILS(String DETAILS) {
        this.DETAILS = DETAILS;
    }

    private String DETAILS;

    public List<FileBean> getCONSULTATION_IMAGES() {
        return CONSULTATION_IMAGES == null ? new ArrayList<>() : CONSULTATION_IMAGES;
    }

    public void setCONSULTATION_IMAGES(List<FileBean> CONSULTATION_IMAGES) {
        this.CONSULTATION_IMAGES = CONSULTATION_IMAGES;
    }

    private List<FileBean> CONSULTATION_IMAGES;

    public String getNAME() {
        return NAME == null ? "" : NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    private String NAME;

    public List<UserBean> getJOIN_DOCTORS() {
        // The details screen copies this list with addAll, so the empty default simply gives an
        // empty participant grid.
        return JOIN_DOCTORS == null ? new ArrayList<>() : JOIN_DOCTORS;
    }

    public void setJOIN_DOCTORS(List<UserBean> JOIN_DOCTORS) {
        this.JOIN_DOCTORS = JOIN_DOCTORS;
    }

    private List<UserBean> JOIN_DOCTORS;

    public MeetingBean getData() {
        return data;
    }

    public void setData(MeetingBean data) {
        this.data = data;
    }
}
