/*
 * Plain data holder extending BaseBean, with four string fields and a nested data object of its
 * own type, each exposed through a getter and setter that store or return the field unchanged.
 */
package com.xy.ytt.mvp.login;

import com.xy.ytt.base.BaseBean;

public class CodeBean extends BaseBean {
    /**
     * Has the same type as the enclosing class, so one CodeBean can carry another under data;
     * getData returns null until setData has been called.
     */
    private CodeBean data;
    private String VCODE_ID;
    private String VCODE_CONTENT;
    /**
     * The accessor names follow this spelling exactly (getVOCDE_SENDTIME), so renaming the field
     * also means renaming its getter and setter.
     */
    private String VOCDE_SENDTIME;
    private String VCODE_SID;

    public CodeBean() {

    }

    public CodeBean getData() {
        return data;
    }

    public void setData(CodeBean data) {
        this.data = data;
    }

    public String getVCODE_ID() {
        return VCODE_ID;
    }

    public void setVCODE_ID(String VCODE_ID) {
        this.VCODE_ID = VCODE_ID;
    }

    public String getVCODE_CONTENT() {
        return VCODE_CONTENT;
    }

    public void setVCODE_CONTENT(String VCODE_CONTENT) {
        this.VCODE_CONTENT = VCODE_CONTENT;
    }

    public String getVOCDE_SENDTIME() {
        return VOCDE_SENDTIME;
    }

    public void setVOCDE_SENDTIME(String VOCDE_SENDTIME) {
        this.VOCDE_SENDTIME = VOCDE_SENDTIME;
    }

    public String getVCODE_SID() {
        return VCODE_SID;
    }

    public void setVCODE_SID(String VCODE_SID) {
        this.VCODE_SID = VCODE_SID;
    }
}
