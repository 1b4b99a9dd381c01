/*
 * Parses the update check response; one class serves as both the outer body and its data object.
 * URL and VERSION are read from the inner object.
 */
package com.xy.ytt.mvp.main;

import com.xy.ytt.base.BaseBean;

public class UpdataBean extends BaseBean {

    // the response nests the version info in "data", which has the same shape
    private UpdataBean data;
    private String URL;

    public UpdataBean getData() {
        return data;
    }

    public void setData(UpdataBean data) {
        this.data = data;
    }

    public String getURL() {
        // Returns an empty string for a missing value, so callers can call equals directly without
        // a null check.
        return URL == null ? "" : URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    private String VERSION;

    public String getVERSION() {
        return VERSION == null ? "" : VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
