/*
 * Carries a set of string fields plus three nested references: a list of UserBean, a list of
 * CheckBean and one CheckBean held in data, so the type can describe both a single item and a
 * wrapper around one. Every String getter turns a null field into an empty string, both list
 * getters turn null into a new empty ArrayList, and getData alone returns its field as is. Setters
 * store whatever they are given, including null, with no checks.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CheckBean extends BaseBean {

    private String CHECK_ID;
    private String CHECK_TITLE;
    /**
     * BEGIN_DATE and END_DATE are kept as plain strings; nothing here parses, orders or compares
     * them, so any format checking falls to the caller.
     */
    private String BEGIN_DATE;
    private String MDG_ID;
    private String CHECK_STATUS;
    private String END_DATE;
    private String FINISH_STATUS_0;
    private List<UserBean> HEAD_LIST;
    /**
     * Self-typed wrapper field: an outer CheckBean can hold another one here, and this class puts
     * no limit on how deep that nesting goes.
     */
    private CheckBean data;
    private String MANUAL_MARK_DETAILS;
    private String DETAILS;
    private String MANUAL_MARK;
    /**
     * Each entry is itself a CheckBean, so a record list reuses the same getters and null-to-empty
     * rules as the outer bean.
     */
    private List<CheckBean> DOCTOR_RECORD;
    private String AUTO_MARK;

    private String AUTO_MARK_DETAILS;

    private String RECHECK_STATUS;

    private String CHECK_RECORD_ID;

    public String getAUTO_MARK_DETAILS() {
        // For example, if AUTO_MARK_DETAILS was never set or was set to null, this returns "", so
        // callers cannot tell an unset field from one set to an empty string.
        return AUTO_MARK_DETAILS == null ? "" : AUTO_MARK_DETAILS;
    }

    public void setAUTO_MARK_DETAILS(String AUTO_MARK_DETAILS) {
        this.AUTO_MARK_DETAILS = AUTO_MARK_DETAILS;
    }

    public String getCHECK_RECORD_ID() {
        return CHECK_RECORD_ID == null ? "" : CHECK_RECORD_ID;
    }

    public void setCHECK_RECORD_ID(String CHECK_RECORD_ID) {
        this.CHECK_RECORD_ID = CHECK_RECORD_ID;
    }

    public String getRECHECK_STATUS() {
        return RECHECK_STATUS == null ? "" : RECHECK_STATUS;
    }

    public void setRECHECK_STATUS(String RECHECK_STATUS) {
        this.RECHECK_STATUS = RECHECK_STATUS;
    }

    public String getAUTO_MARK() {
        return AUTO_MARK == null ? "" : AUTO_MARK;
    }

    public void setAUTO_MARK(String AUTO_MARK) {
        this.AUTO_MARK = AUTO_MARK;
    }

    public String getMANUAL_MARK_DETAILS() {
        return MANUAL_MARK_DETAILS == null ? "" : MANUAL_MARK_DETAILS;
    }

    public void setMANUAL_MARK_DETAILS(String MANUAL_MARK_DETAILS) {
        this.MANUAL_MARK_DETAILS = MANUAL_MARK_DETAILS;
    }

    public String getDETAILS() {
        return DETAILS == null ? "" : DETAILS;
    }

    public void setDETAILS(String DETAILS) {
        this.DETAILS = DETAILS;
    }

    public List<CheckBean> getDOCTOR_RECORD() {
        // A null list yields a new ArrayList on every call that is not stored in the field, so
        // adding to that result leaves DOCTOR_RECORD null; call setDOCTOR_RECORD to keep a list.
        return DOCTOR_RECORD == null ? new ArrayList<>() : DOCTOR_RECORD;
    }

    public void setDOCTOR_RECORD(List<CheckBean> DOCTOR_RECORD) {
        this.DOCTOR_RECORD = DOCTOR_RECORD;
    }

    public String getMANUAL_MARK() {
        return MANUAL_MARK == null ? "" : MANUAL_MARK;
    }

    public void setMANUAL_MARK(String MANUAL_MARK) {
        this.MANUAL_MARK = MANUAL_MARK;
    }

    public String getFINISH_STATUS_0() {
        return FINISH_STATUS_0 == null ? "" : FINISH_STATUS_0;
    }

    public void setFINISH_STATUS_0(String FINISH_STATUS_0) {
        this.FINISH_STATUS_0 = FINISH_STATUS_0;
    }

    public List<UserBean> getHEAD_LIST() {
        return HEAD_LIST == null ? new ArrayList<>() : HEAD_LIST;
    }

    public void setHEAD_LIST(List<UserBean> HEAD_LIST) {
        this.HEAD_LIST = HEAD_LIST;
    }

    public CheckBean getData() {
        // Unlike the other getters this has no default and may return null, so check it before
        // reading nested fields.
        return data;
    }

    public void setData(CheckBean data) {
        this.data = data;
    }

    public String getCHECK_ID() {
        return CHECK_ID == null ? "" : CHECK_ID;
    }

    public void setCHECK_ID(String CHECK_ID) {
        this.CHECK_ID = CHECK_ID;
    }

    public String getCHECK_TITLE() {
        return CHECK_TITLE == null ? "" : CHECK_TITLE;
    }

    public void setCHECK_TITLE(String CHECK_TITLE) {
        this.CHECK_TITLE = CHECK_TITLE;
    }

    public String getBEGIN_DATE() {
        return BEGIN_DATE == null ? "" : BEGIN_DATE;
    }

    public void setBEGIN_DATE(String BEGIN_DATE) {
        this.BEGIN_DATE = BEGIN_DATE;
    }

    public String getCHECK_STATUS() {
        return CHECK_STATUS == null ? "" : CHECK_STATUS;
    }

    public void setCHECK_STATUS(String CHECK_STATUS) {
        this.CHECK_STATUS = CHECK_STATUS;
    }

    public String getEND_DATE() {
        return END_DATE == null ? "" : END_DATE;
    }

    public void setEND_DATE(String END_DATE) {
        this.END_DATE = END_DATE;
    }

    public String getMDG_ID() {
        return MDG_ID == null ? "" : MDG_ID;
    }

    public void setMDG_ID(String MDG_ID) {
        this.MDG_ID = MDG_ID;
    }
}
