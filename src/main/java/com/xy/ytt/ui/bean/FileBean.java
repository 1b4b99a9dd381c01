/*
 * Holds FILES_URL, CREATE_TIME and FILES_ID as strings with a self-typed data field; each string
 * getter returns "" for null, and getData may return null.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

public class FileBean extends BaseBean {

    private String FILES_URL;
    private String CREATE_TIME;
    private String FILES_ID;
    private FileBean data;

    public FileBean getData() {
        return data;
    }

    public void setData(FileBean data) {
        this.data = data;
    }

    public String getFILES_URL() {
        return FILES_URL == null ? "" : FILES_URL;
    }

    public void setFILES_URL(String FILES_URL) {
        this.FILES_URL = FILES_URL;
    }

    public String getCREATE_TIME() {
        // CREATE_TIME is kept as text with no parsing, so its format is whatever the setter was
        // given.
        return CREATE_TIME == null ? "" : CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getFILES_ID() {
        return FILES_ID == null ? "" : FILES_ID;
    }

    public void setFILES_ID(String FILES_ID) {
        this.FILES_ID = FILES_ID;
    }
}
