/*
 * Serves both as the response envelope of the candidate-list requests and as each row inside it.
 * The outer object holds data, data holds result_list, and each element of result_list is a row
 * whose fields the adapter displays. Most string getters turn null into "" so callers can compare
 * with equals directly.
 */
package com.xy.ytt.mvp.checkanswerlist;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CheckAnswerListBean extends BaseBean {
    /**
     * HEAD, NAME, DOCTOR_ID, CHECK_RECORD_ID, IF_RECHECK and RECHECK_STATUS getters return "" for
     * null. DETAILS, AUTO_MARK and MANUAL_MARK return the raw value, which may be null, so the
     * adapter tests them with Utils.isEmpty.
     */
    private String HEAD,NAME,DETAILS,AUTO_MARK,DOCTOR_ID,CHECK_RECORD_ID,MANUAL_MARK,IF_RECHECK,RECHECK_STATUS;

    public String getIF_RECHECK() {
        return IF_RECHECK==null?"":IF_RECHECK;
    }

    public void setIF_RECHECK(String IF_RECHECK) {
        this.IF_RECHECK = IF_RECHECK;
    }

    public String getRECHECK_STATUS() {
        return RECHECK_STATUS==null?"":RECHECK_STATUS;
    }

    public void setRECHECK_STATUS(String RECHECK_STATUS) {
        this.RECHECK_STATUS = RECHECK_STATUS;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID==null?"":DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getCHECK_RECORD_ID() {
        return CHECK_RECORD_ID==null?"":CHECK_RECORD_ID;
    }

    public void setCHECK_RECORD_ID(String CHECK_RECORD_ID) {
        this.CHECK_RECORD_ID = CHECK_RECORD_ID;
    }

    public String getMANUAL_MARK() {
        return MANUAL_MARK;
    }

    public void setMANUAL_MARK(String MANUAL_MARK) {
        this.MANUAL_MARK = MANUAL_MARK;
    }

    /**
     * Envelope fields: the top-level response carries data, and data carries result_list of row
     * beans.
     */
    private CheckAnswerListBean data;
    private List<CheckAnswerListBean> result_list;
    /**
     * These ints stay 0 when the response omits them.
     */
    private int RIGHT_COUNTS,ALL_COUNTS,MARK;

    public CheckAnswerListBean getData() {
        return data;
    }

    public void setData(CheckAnswerListBean data) {
        this.data = data;
    }

    public List<CheckAnswerListBean> getResult_list() {
        // Returns a new empty list when none was set, so callers can iterate and remove without a
        // null check; changes made to that empty list are not stored on the bean.
        return result_list==null?new ArrayList<CheckAnswerListBean>():result_list;
    }

    public void setResult_list(List<CheckAnswerListBean> result_list) {
        this.result_list = result_list;
    }

    public String getAUTO_MARK() {
        return AUTO_MARK;
    }

    public void setAUTO_MARK(String AUTO_MARK) {
        this.AUTO_MARK = AUTO_MARK;
    }

    public int getRIGHT_COUNTS() {
        return RIGHT_COUNTS;
    }

    public void setRIGHT_COUNTS(int RIGHT_COUNTS) {
        this.RIGHT_COUNTS = RIGHT_COUNTS;
    }

    public int getALL_COUNTS() {
        return ALL_COUNTS;
    }

    public void setALL_COUNTS(int ALL_COUNTS) {
        this.ALL_COUNTS = ALL_COUNTS;
    }

    public int getMARK() {
        return MARK;
    }

    public void setMARK(int MARK) {
        this.MARK = MARK;
    }

    public String getHEAD() {
        return HEAD==null?"":HEAD;
    }

    public void setHEAD(String HEAD) {
        this.HEAD = HEAD;
    }

    public String getNAME() {
        return NAME==null?"":NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getDETAILS() {
        return DETAILS;
    }

    public void setDETAILS(String DETAILS) {
        this.DETAILS = DETAILS;
    }
}
