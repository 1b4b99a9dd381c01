/*
 * Serves both as a single tag and as the API response wrapper: a response holds data, and data's
 * result_list holds the tag rows, all of the same type. Every String getter turns null into "",
 * and getResult_list turns null into an empty list, so callers can use equals or iterate without
 * null checks. getData has no such default and can return null.
 */
package com.xy.ytt.mvp.mytips;

import com.xy.ytt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TipsBean extends BaseBean {

    private String FLAGS_ID;
    private String DOCTOR_ID;
    private String FLAGS_NAME;


    private TipsBean data;
    private List<TipsBean> result_list;
    /**
     * Defaults to "0", so a bean built without this field reads "0" rather than "".
     */
    private String isChoose = "0";
    private String hasChoose = "0";
    /**
     * The screens compare this with "1" to allow editing and with "0" to hide delete; the getter
     * returns "" when it is absent.
     */
    private String IF_EDIT_DEL;
    private String CASES_FLAGS_ID;

    public String getIF_EDIT_DEL() {
        return IF_EDIT_DEL == null ? "" : IF_EDIT_DEL;
    }

    public void setIF_EDIT_DEL(String IF_EDIT_DEL) {
        this.IF_EDIT_DEL = IF_EDIT_DEL;
    }

    public String getHasChoose() {
        return hasChoose == null ? "" : hasChoose;
    }

    public void setHasChoose(String hasChoose) {
        this.hasChoose = hasChoose;
    }

    public String getIsChoose() {
        return isChoose == null ? "" : isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }

    public String getCASES_FLAGS_ID() {
        return CASES_FLAGS_ID == null ? "" : CASES_FLAGS_ID;
    }

    public void setCASES_FLAGS_ID(String CASES_FLAGS_ID) {
        this.CASES_FLAGS_ID = CASES_FLAGS_ID;
    }

    public TipsBean getData() {
        return data;
    }

    public void setData(TipsBean data) {
        this.data = data;
    }

    public List<TipsBean> getResult_list() {
        // Returns a new empty list when the field is absent, so adding to that list does not
        // change the bean.
        return result_list == null ? new ArrayList<>() : result_list;
    }

    public void setResult_list(List<TipsBean> result_list) {
        this.result_list = result_list;
    }

    public String getFLAGS_ID() {
        return FLAGS_ID == null ? "" : FLAGS_ID;
    }

    public void setFLAGS_ID(String FLAGS_ID) {
        this.FLAGS_ID = FLAGS_ID;
    }

    public String getDOCTOR_ID() {
        return DOCTOR_ID == null ? "" : DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getFLAGS_NAME() {
        return FLAGS_NAME == null ? "" : FLAGS_NAME;
    }

    public void setFLAGS_NAME(String FLAGS_NAME) {
        this.FLAGS_NAME = FLAGS_NAME;
    }
}
