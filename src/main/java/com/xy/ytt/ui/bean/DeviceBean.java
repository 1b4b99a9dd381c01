/*
 * Holds string fields, a self-typed data field and a list of DeviceBean; the String getters and
 * getResult_list swap null for an empty string or a new empty ArrayList, while getData may return
 * null.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceBean extends BaseBean {

    private DeviceBean data;

    private List<DeviceBean> result_list;

    private String DEVICE_ID;

    private String NAME;
    private String DOCTOR_ID;
    private String IS_FROZEN;//是否冻结

    public String getDOCTOR_ID() {
        return DOCTOR_ID == null ? "" : DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getIS_FROZEN() {
        // A null IS_FROZEN reads as "", so a comparison against any specific flag value treats an
        // unset flag as not matching.
        return IS_FROZEN == null ? "" : IS_FROZEN;
    }

    public void setIS_FROZEN(String IS_FROZEN) {
        this.IS_FROZEN = IS_FROZEN;
    }

    public DeviceBean getData() {
        return data;
    }

    public void setData(DeviceBean data) {
        this.data = data;
    }

    public List<DeviceBean> getResult_list() {
        // The new list returned for null is not stored in result_list, so changes to it do not
        // persist.
        return result_list == null ? new ArrayList<>() : result_list;
    }

    public void setResult_list(List<DeviceBean> result_list) {
        this.result_list = result_list;
    }

    public String getDEVICE_ID() {
        return DEVICE_ID == null ? "" : DEVICE_ID;
    }

    public void setDEVICE_ID(String DEVICE_ID) {
        this.DEVICE_ID = DEVICE_ID;
    }

    public String getNAME() {
        return NAME == null ? "" : NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }
}
