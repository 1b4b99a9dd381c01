/*
 * Holds CASES_COUNT and RISK_LEVEL as strings and a list of its own type in data; the string
 * getters return "" for null and getData returns a new, unstored empty ArrayList.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SafeOverviewBean extends BaseBean {

    private String CASES_COUNT;

    private String RISK_LEVEL;

    private List<SafeOverviewBean> data;

    public List<SafeOverviewBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<SafeOverviewBean> data) {
        this.data = data;
    }

    public String getCASES_COUNT() {
        // CASES_COUNT is text, so counting or summing needs parsing by the caller.
        return CASES_COUNT == null ? "" : CASES_COUNT;
    }

    public void setCASES_COUNT(String CASES_COUNT) {
        this.CASES_COUNT = CASES_COUNT;
    }

    public String getRISK_LEVEL() {
        return RISK_LEVEL == null ? "" : RISK_LEVEL;
    }

    public void setRISK_LEVEL(String RISK_LEVEL) {
        this.RISK_LEVEL = RISK_LEVEL;
    }
}
