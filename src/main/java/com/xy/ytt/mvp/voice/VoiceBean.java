/*
 * Serves as both the recording-search response and each recording row. The outer object carries
 * data, whose totalPage and recording_list drive paging, while each list item fills the file URL,
 * creation time, remark and id. Getters replace null with an empty string or list, so callers need
 * no null checks. It is Serializable, so it can be passed as an extra between Android components.
 */
package com.xy.ytt.mvp.voice;

import com.xy.ytt.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoiceBean extends BaseBean implements Serializable {


    /**
     * The payload is the same type, nesting a page's totals and rows inside the envelope.
     */
    private VoiceBean data;
    private int totalPage;
    private List<VoiceBean> recording_list;

    private String FILES_URL;
    private String CREATE_TIME;
    private String REMARK;
    private String RECORDING_ID;


    public VoiceBean getData() {
        return data;
    }

    public void setData(VoiceBean data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<VoiceBean> getRecording_list() {
        // A null list yields a fresh empty list each call. Adding to that list does not store
        // anything in the bean.
        return recording_list==null?new ArrayList<>():recording_list;
    }

    public void setRecording_list(List<VoiceBean> recording_list) {
        this.recording_list=recording_list;
    }

    public String getFILES_URL() {
        return FILES_URL==null?"":FILES_URL;
    }

    public void setFILES_URL(String FILES_URL) {
        this.FILES_URL = FILES_URL;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME==null?"":CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getREMARK() {
        // The fragment uses this value as the local file name and as the key in the local voice
        // table.
        return REMARK==null?"":REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getRECORDING_ID() {
        return RECORDING_ID==null?"":RECORDING_ID;
    }

    public void setRECORDING_ID(String RECORDING_ID) {
        this.RECORDING_ID = RECORDING_ID;
    }
}
