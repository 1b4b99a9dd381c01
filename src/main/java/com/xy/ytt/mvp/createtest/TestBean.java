/*
 * Holds one question row of an assessment: its type, files, several ids, answer and title text.
 * Every getter returns an empty string in place of null, so callers such as TestAdapter can call
 * string methods on the result without checks.
 */
package com.xy.ytt.mvp.createtest;

import com.xy.ytt.base.BaseBean;

public class TestBean extends BaseBean {

    private String TYPE;
    private String FILES;
    private String DOCTOR_ID;
    private String CHECK_TITLE_ID;
    private String CHECK_ID;
    private String ANSWER;
    private String TITLE;

    public String getTYPE() {
        return null == TYPE ? "" : TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getFILES() {
        return null == FILES ? "" : FILES;
    }

    public void setFILES(String FILES) {
        this.FILES = FILES;
    }

    public String getDOCTOR_ID() {
        return null == DOCTOR_ID ? "" : DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    /**
     * This id is what a delete request sends for the row.
     */
    public String getCHECK_TITLE_ID() {
        return null == CHECK_TITLE_ID ? "" : CHECK_TITLE_ID;
    }

    public void setCHECK_TITLE_ID(String CHECK_TITLE_ID) {
        this.CHECK_TITLE_ID = CHECK_TITLE_ID;
    }

    public String getCHECK_ID() {
        return null == CHECK_ID ? "" : CHECK_ID;
    }

    public void setCHECK_ID(String CHECK_ID) {
        this.CHECK_ID = CHECK_ID;
    }

    public String getANSWER() {
        return null == ANSWER ? "" : ANSWER;
    }

    public void setANSWER(String ANSWER) {
        this.ANSWER = ANSWER;
    }

    /**
     * TITLE may hold a marker that TestAdapter replaces with ANSWER.
     */
    public String getTITLE() {
        return null == TITLE ? "" : TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }
}
