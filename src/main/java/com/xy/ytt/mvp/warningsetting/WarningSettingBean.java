/*
 * Holds the warning settings response. The request result wraps a nested object of the same class
 * in data, and that nested object carries the range id, the two flags and the ids. Each string
 * getter returns an empty string in place of null, so callers can call equals or isEmpty on the
 * result directly.
 */
package com.xy.ytt.mvp.warningsetting;

import com.xy.ytt.base.BaseBean;

public class WarningSettingBean extends BaseBean {


    private WarningSettingBean data;


    private String ALERT_RANGE_ID;
    private String IF_AUTO_REPLY;
    private String IF_PUSH;
    private String MDG_IDS;

    public String getALERT_RANGE_ID() {
        return ALERT_RANGE_ID == null ? "" : ALERT_RANGE_ID;
    }

    public void setALERT_RANGE_ID(String ALERT_RANGE_ID) {
        this.ALERT_RANGE_ID = ALERT_RANGE_ID;
    }


    public WarningSettingBean getData() {
        return data;
    }

    public void setData(WarningSettingBean data) {
        this.data = data;
    }

    public String getIF_AUTO_REPLY() {
        return IF_AUTO_REPLY == null?"":IF_AUTO_REPLY;
    }

    public void setIF_AUTO_REPLY(String IF_AUTO_REPLY) {
        this.IF_AUTO_REPLY = IF_AUTO_REPLY;
    }

    public String getIF_PUSH() {
        return IF_PUSH == null?"":IF_PUSH;
    }

    public void setIF_PUSH(String IF_PUSH) {
        this.IF_PUSH = IF_PUSH;
    }

    public String getMDG_IDS() {
        return MDG_IDS == null?"":MDG_IDS;
    }

    public void setMDG_IDS(String MDG_IDS) {
        this.MDG_IDS = MDG_IDS;
    }
}
