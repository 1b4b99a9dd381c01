/*
 * Holds a single MARK string, read back as "" when null, and a self-typed data field whose getter
 * may return null.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

public class SafeAssessmentBean extends BaseBean {

    private String MARK;
    private SafeAssessmentBean data;

    public SafeAssessmentBean getData() {
        return data;
    }

    public void setData(SafeAssessmentBean data) {
        this.data = data;
    }

    public String getMARK() {
        return MARK == null ? "" : MARK;
    }

    public void setMARK(String MARK) {
        this.MARK = MARK;
    }
}
