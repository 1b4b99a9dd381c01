/*
 * Data holder extending BaseBean, with three string fields and a nested data object of its own
 * type.
 */
package com.xy.ytt.mvp.login;

import com.xy.ytt.base.BaseBean;

public class LoginBean extends BaseBean {
    /**
     * Same type as the enclosing class; getData returns null until setData has been called.
     */
    private LoginBean data;
    private String DOCTOR_ID;
    private String ACCESS_TOKEN;
    private String WEIXIN_ID;


    public LoginBean() {

    }

    /**
     * Returns "" instead of null, so callers can use the result without a null check;
     * getACCESS_TOKEN does the same.
     */
    public String getWEIXIN_ID() {
        if (WEIXIN_ID == null) {
            return "";
        } else {
            return WEIXIN_ID;
        }
    }

    public void setWEIXIN_ID(String WEIXIN_ID) {
        this.WEIXIN_ID = WEIXIN_ID;
    }

    public String getACCESS_TOKEN() {
        if (ACCESS_TOKEN == null) {
            return "";
        } else {
            return ACCESS_TOKEN;
        }
    }

    public void setACCESS_TOKEN(String ACCESS_TOKEN) {
        this.ACCESS_TOKEN = ACCESS_TOKEN;
    }

    public LoginBean getData() {
        return data;
    }

    public void setData(LoginBean data) {
        this.data = data;
    }

    /**
     * Unlike the other two string getters, this one returns null when the field is unset.
     */
    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }
}
