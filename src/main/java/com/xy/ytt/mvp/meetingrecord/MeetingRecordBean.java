/*
 * Serves both as the response wrapper and as a single record. In a search reply, the outer bean's
 * data holds another bean whose re_consultationRecord_list holds the records. Each record fills
 * NAME, DETAILS, CREATE_TIME, CONSULTATION_ID and DOCTOR_ID. The getters turn null into "" or an
 * empty list.
 */
package com.xy.ytt.mvp.meetingrecord;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class MeetingRecordBean extends BaseBean {
    private List<MeetingRecordBean> re_consultationRecord_list;
    /**
     * The presenter reads the records as data.getData().getRe_consultationRecord_list().
     */
    private MeetingRecordBean data;
    public MeetingRecordBean getData() {
        return data;
    }
    public void setData(MeetingRecordBean data) {
        this.data = data;
    }
    private int totalPage;
    public int getTotalPage() {
        return totalPage;
    }
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
    public List<MeetingRecordBean> getRe_consultationRecord_list() {
        // A missing list yields a new empty list that is not stored, so items added to the
        // returned list are not kept in this bean.
        return re_consultationRecord_list == null ? new ArrayList<>() : re_consultationRecord_list;
    }
    public void setRe_consultationRecord_list(List<MeetingRecordBean> re_consultationRecord_list) {
        this.re_consultationRecord_list = re_consultationRecord_list;
    }

    private String NAME;
    private String DETAILS;
    private String CREATE_TIME;
    private String CONSULTATION_ID;
    private String DOCTOR_ID;
    public String getNAME() {
        // Each string getter maps null to "", so callers never need their own null checks.
        return NAME == null ? "" : NAME;
    }
    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
    public String getDETAILS() {
        return DETAILS == null ? "" : DETAILS;
    }
    public void setDETAILS(String DETAILS) {
        this.DETAILS = DETAILS;
    }
    public String getCREATE_TIME() {
        return CREATE_TIME == null ? "" : CREATE_TIME;
    }
    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }
    public String getCONSULTATION_ID() {
        return CONSULTATION_ID == null ? "" : CONSULTATION_ID;
    }
    public void setCONSULTATION_ID(String CONSULTATION_ID) {
        this.CONSULTATION_ID = CONSULTATION_ID;
    }
    public String getDOCTOR_ID() {
        return DOCTOR_ID == null ? "" : DOCTOR_ID;
    }
    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }
}
